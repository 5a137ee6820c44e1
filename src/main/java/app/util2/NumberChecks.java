package app.util2;

public final class NumberChecks {
    /** True for a non-empty text of ASCII digits only, such as the "2" of "News +2". */
    public static boolean isNumber(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
