/*
 * Wraps one double as a variant with type code 5; any non-zero value, NaN included, reads as true,
 * and the numeric getters narrow by Java casts, so 2.9 gives 2.
 */
package app.serial;

public final class DoubleVariant extends Variant {
	
	public double value;
	
	public DoubleVariant (int index, double value) {
		super.index = index;
		this.value = value;
	}
	
	@Override
	public final byte getType() {
		return 5;
	}

	@Override
	public final boolean asBoolean() {
		return value != 0;
	}

	@Override
	public final float asFloat() {
		return (float)value;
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
