package core;

/** A count kept under its lock. */
public class Counter {
    public final Object lock = new Object();
    public int count;

    public void increment() {
        synchronized (lock) {
            count++;
        }
    }
}
