// Stand-in for ExoPlayer's Assertions (obfuscated g7.a_2).
package g7;

public final class a_2 {
    private a_2() {
    }

    /** checkArgument. */
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkState. */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
