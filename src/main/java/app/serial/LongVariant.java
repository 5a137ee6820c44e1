/*
 * Wraps one long as a variant with type code 4; non-zero reads as true, and asInt keeps only the
 * low 32 bits, so 4294967297L gives 1.
 */
package app.serial;

public final class LongVariant extends Variant {
	
	public long value;
	
	public LongVariant (int index, long value) {
		super.index = index;
		this.value = value;
	}
	
	@Override
	public final byte getType() {
		return 4;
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
		return value;
	}

    @Override
    public final String asString() {
        return String.valueOf(value);
    }

}
