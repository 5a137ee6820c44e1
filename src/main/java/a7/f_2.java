package a7;

/**
 * Kotlin's exception helpers under the short name that the code calls them by.
 */
public final class f_2 {
    private f_2() {
    }

    /** addSuppressed: records the second failure on the first. */
    public static void d(Throwable cause, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
    }
}
