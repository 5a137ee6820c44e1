/*
 * Base of the typed values: subclasses return a type code and override conversions, and any
 * conversion not overridden gives false, 0 or "".
 */
package app.serial;

public abstract class Variant {

	public int index;

	abstract public byte getType();

	public boolean asBoolean () {
		return false;
	}

	public float asFloat () {
		return 0;
	}
	
	public int asInt () {
		return 0;
	}
	
	public long asLong () {
		return 0;
	}

    public String asString () {
        return "";
    }
	
}
