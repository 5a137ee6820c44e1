package app.core;

import java.util.Collections;
import java.util.List;

import app.lang.Lazy;

/**
 * Labels that a stored decimal index picks. Their list is hidden text that the first commit does
 * not hold, so it is empty here and every index is out of range.
 */
public final class IndexedLabels {
    public static final Lazy<List<String>> labels = new Lazy<>(Collections::emptyList);

    private IndexedLabels() {
    }
}
