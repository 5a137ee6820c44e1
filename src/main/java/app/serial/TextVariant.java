/*
 * An object variant with type code 6 whose inherited value is read as a String; asString turns
 * null into "", asBoolean accepts only "true" in any letter case, and the numeric getters return 0
 * for null, empty or unparsable text instead of throwing.
 */
package app.serial;

public final class TextVariant extends ObjectVariant {
	
	public TextVariant (int index, int length, Object source, int offset, boolean clone) {
		super(index, length, source, offset, clone);
	}
	
	@Override
	public final byte getType() {
		return 6;
	}

	@Override
	public final boolean asBoolean() {
        String str = (String) value;
        if (str == null) return false;

        return "true".equalsIgnoreCase(str);
	}
	@Override
	public final float asFloat() {
        String str = (String) value;
        if (str == null || str.isEmpty()) return 0f;

        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
	}

	@Override
	public final int asInt() {
        String str = (String) value;
        if (str == null || str.isEmpty()) return 0;

        try {
            // Text with a dot is parsed as a double and truncated toward zero, so "3.7" gives 3
            // and "-3.7" gives -3; "1e3" has no dot, fails Integer.parseInt and returns 0.
            if (str.contains(".")) return (int) Double.parseDouble(str);
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
	}

	@Override
	public final long asLong() {
        String str = (String) value;
        if (str == null || str.isEmpty()) return 0L;

        try {
            if (str.contains(".")) return (long) Double.parseDouble(str);
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
	}

	@Override
	public final String asString() {
		if (value != null) {
			return (String)value;
		}
		return "";
	}
}
