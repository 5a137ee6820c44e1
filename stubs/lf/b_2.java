// Stand-in for the vendor cloud client's request call, which can't be had (see RequestRunner): a
// call and its outcome, a_2, with the success flag (a) and the answer's text (b).
package lf;

/** A cloud request call; its outcome is an a_2. */
public final class b_2 {

    /** The outcome of a cloud request: whether it succeeded and the answer's text. */
    public static final class a_2 {
        public final boolean a;
        public final String b;

        public a_2(boolean success, String body) {
            this.a = success;
            this.b = body;
        }
    }
}
