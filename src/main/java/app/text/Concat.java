package app.text;

/** Joins values into one string, each through String.valueOf (null gives "null"). */
public final class Concat {
    private Concat() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String of(Object... parts) {
        return concat(parts);
    }

    public static String plus(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String prefix(Object... parts) {
        return concat(parts);
    }
}
