package app.util;

/**
 * Null-safe equality and comparison helpers.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when both texts hold the same characters, whatever their CharSequence classes.
     */
    public static boolean sameText(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().contentEquals(b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * Null sorts before any value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compare(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Rounds to the nearest int, halves up.
     */
    public static int toInt(float value) {
        return Math.round(value);
    }

    /** The same rounding for a double. */
    public static int toInt(double value) {
        return toInt((float) value);
    }

    /**
     * The last value that start, start + step, … reaches without passing end (step > 0): for 1,
     * 9999 and 50 it is 9951.
     */
    public static int progressionRange(int start, int end, int step) {
        if (start >= end) {
            return end;
        }
        return end - Math.floorMod(end - start, step);
    }

    /**
     * The first step of the suspending block on receiver, not yet started: resuming it runs the
     * block, and its end resumes completion.
     */
    public static kotlin.coroutines.Continuation createCoroutine(Object receiver, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
