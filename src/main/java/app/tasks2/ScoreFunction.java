package app.tasks2;

/**
 * Orders two values for KeyComparator: negative, zero or positive, as a Comparator does.
 */
public interface ScoreFunction {
    Object j(Object first, Object second);
}
