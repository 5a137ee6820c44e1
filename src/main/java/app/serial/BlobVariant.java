package app.serial;

/**
 * Raw binary payload; adds only its type code to ObjectVariant and keeps the base conversions.
 */
public final class BlobVariant extends ObjectVariant {
	/** The bytes, once read; null while dirty. */
	public Object data;
	/** Set while the bytes are still in the store's file for long values (see BlobLoader). */
	public boolean dirty;
	
	public BlobVariant (int index, int length, Object source, int offset, boolean clone) {
		super(index, length, source, offset, clone);
	}

	@Override
	public final byte getType() {
		// Type code 7; keep distinct from the other variant codes.
		return 7;
	}

}
