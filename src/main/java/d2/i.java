package d2;

/**
 * String concatenation under the short name that the code calls.
 */
public final class i {
    private i() {
    }

    /** The five parts joined in order. */
    public static String g(String first, String second, String third, String fourth, String fifth) {
        return android.support.v4.media.a_2.k(first, second, third, fourth, fifth);
    }
}
