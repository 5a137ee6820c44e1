package windowing;

/**
 * Argument checks of a sliding window over a sequence (chunking a text into pieces of a size).
 */
public final class WindowChecks {
    private WindowChecks() {
    }

    /**
     * Both the window size and the step must be positive.
     */
    public static void checkSizeStep(int size, int step) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException(size != step
                    ? "Both size " + size + " and step " + step + " must be greater than zero."
                    : "size " + size + " must be greater than zero.");
        }
    }
}
