// Stand-in for AndroidSVG's parser helpers (obfuscated o3.i): s parses a length such as "100%",
// "12px" or "3.5".
package o3;

public final class i {
    private i() {
    }

    public static f_2.o_2 s(String text) {
        String value = text.trim();
        boolean percent = value.endsWith("%");
        int end = value.length();
        while (end > 0 && !Character.isDigit(value.charAt(end - 1)) && value.charAt(end - 1) != '.') {
            end--;
        }
        float number = end == 0 ? 0.0f : Float.parseFloat(value.substring(0, end));
        return new f_2.o_2(number, percent);
    }
}
