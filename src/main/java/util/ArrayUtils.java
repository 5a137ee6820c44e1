package util;

import java.util.Arrays;

/** Binary searches over sorted time arrays. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The index of the last element below value (or equal to it when inclusive), or -1. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else if (inclusive) {
            while (index + 1 < array.length && array[index + 1] == value) {
                index++;
            }
        } else {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            index--;
        }
        return index;
    }

    /** The index of the first element above value (or equal to it when inclusive), or -1. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else if (inclusive) {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
        } else {
            while (index + 1 < array.length && array[index + 1] == value) {
                index++;
            }
            index++;
        }
        return index < array.length ? index : -1;
    }
}
