package app.serial;

/**
 * Raw binary payload; adds only its type code to ObjectVariant and keeps the base conversions.
 */
public final class BlobVariant extends ObjectVariant {
	
	public BlobVariant (int index, int length, Object source, int offset, boolean clone) {
		super(index, length, source, offset, clone);
	}

	@Override
	public final byte getType() {
		// Type code 7; keep distinct from the other variant codes.
		return 7;
	}

}
