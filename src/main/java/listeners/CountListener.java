package listeners;

/** Told a counter's current count. */
public interface CountListener {
    void onCount(int count);
}
