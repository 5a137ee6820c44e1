// Stand-in for androidx.core's ColorUtils (package g0): mix blends two ARGB colours, ratio 0 giving
// the first and 1 the second.
package g0;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int mix(float ratio, int first, int second) {
        float inverse = 1.0f - ratio;
        int a = Math.round(((first >>> 24) & 0xFF) * inverse + ((second >>> 24) & 0xFF) * ratio);
        int r = Math.round(((first >> 16) & 0xFF) * inverse + ((second >> 16) & 0xFF) * ratio);
        int g = Math.round(((first >> 8) & 0xFF) * inverse + ((second >> 8) & 0xFF) * ratio);
        int b = Math.round((first & 0xFF) * inverse + (second & 0xFF) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
