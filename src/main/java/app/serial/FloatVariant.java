/*
 * Wraps one float as a variant with type code 3; non-zero reads as true and the integer getters
 * use Java casts, which truncate and clamp, so 3e10f gives Integer.MAX_VALUE from asInt.
 */
package app.serial;

public final class FloatVariant extends Variant {
	
	public float value;
	
	public FloatVariant (int index, float value) {
		super.index = index;
		this.value = value;
	}
	
	@Override
	public final byte getType() {
		return 3;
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
		return (int)value;
	}
	
	@Override
	public final long asLong() {
		return (long)value;
	}

    @Override
    public final String asString() {
        return String.valueOf(value);
    }

}
