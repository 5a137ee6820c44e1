// Stand-in for Kotlin's platform implementation of addSuppressed (package pa).
package pa;

public class ThrowableHelper {
    public static final ThrowableHelper instance = new ThrowableHelper();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
