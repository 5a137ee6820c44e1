/*
 * Wraps one boolean as a variant with type code 1; true converts to 1, 1L, 1.0f and "true", false
 * to 0, 0L, 0.0f and "false".
 */
package app.serial;

public final class BooleanVariant extends Variant {
	
	public boolean value;
	
	public BooleanVariant (int index, boolean value) {
		super.index = index;
		this.value = value;
	}
	
	@Override
	public final byte getType() {
		return 1;
	}

	@Override
	public final boolean asBoolean() {
		return value;
	}

	@Override
	public final float asFloat() {
		return (value) ? 1f : 0f;
	}

	@Override
	public final int asInt() {
		return (value) ? 1 : 0;
	}
	
	@Override
	public final long asLong() {
		return (value) ? 1 : 0;
	}

    @Override
    public final String asString() {
        return (value) ? "true" : "false";
    }

}
