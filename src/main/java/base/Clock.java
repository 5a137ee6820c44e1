package base;

/**
 * Gives the current time in ms; MiscUtils is the clock that reads the system time.
 */
public interface Clock {
    long now();
}
