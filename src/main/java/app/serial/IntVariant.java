/*
 * Wraps one int as a variant with type code 2; non-zero reads as true, asLong widens exactly, and
 * asFloat may round, turning 16777217 into 16777216.
 */
package app.serial;

public final class IntVariant extends Variant {
	
	public int value;
	
	public IntVariant (int index, int value) {
		super.index = index;
		this.value = value;
	}
	
	@Override
	public final byte getType() {
		return 2;
	}

	@Override
	public final boolean asBoolean() {
		return value != 0;
	}

	@Override
	public final float asFloat() {
		return value;
	}

	@Override
	public final int asInt() {
		return value;
	}
	
	@Override
	public final long asLong() {
		return value;
	}

    @Override
    public final String asString() {
        return String.valueOf(value);
    }

}
