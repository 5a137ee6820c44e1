package imageutil;

import java.util.List;

import l3.Transformations;

/**
 * Transformation lists for image requests: an unmodifiable copy of the given list.
 */
public final class TransformationLists {
    private TransformationLists() {
    }

    public static List of(List transformations) {
        return Transformations.copyOf(transformations);
    }
}
