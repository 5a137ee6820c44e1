package app.serial;

import java.util.Arrays;

/**
 * Base of the variants that hold an object in value (text, binary data, a reference). The value
 * is the part of source from offset that is length long: bytes are copied out when clone is set
 * or when only part of the array is meant, text is cut to that part, other objects are kept as
 * they are.
 */
public abstract class ObjectVariant extends Variant {
	public Object value;

	public ObjectVariant(int index, int length, Object source, int offset, boolean clone) {
		super.index = index;
		if (source instanceof byte[]) {
			byte[] bytes = (byte[]) source;
			value = clone || offset != 0 || length != bytes.length ? Arrays.copyOfRange(bytes, offset, offset + length) : bytes;
		} else if (source instanceof CharSequence) {
			CharSequence text = (CharSequence) source;
			value = offset != 0 || length != text.length() ? text.subSequence(offset, offset + length).toString() : text.toString();
		} else {
			value = source;
		}
	}
}
