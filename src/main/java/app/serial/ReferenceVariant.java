/*
 * An object variant with type code 8 that adds a public DataObject reference field; every
 * constructor argument passes straight to ObjectVariant.
 */
package app.serial;

import app.codec.DataObject;

public final class ReferenceVariant extends ObjectVariant {
	
	public DataObject reference;
	
	public ReferenceVariant (int index, int length, Object source, int offset, boolean clone) {
		super(index, length, source, offset, clone);
	}

	@Override
	public final byte getType() {
		return 8;
	}

}
