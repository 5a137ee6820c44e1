package enums;

/** Maps enum constants to the numbers that the player code switches on. */
public final class Ints {
    private Ints() {
    }

    /** The constant's position in its enum, or -1 for null. */
    public static int ordinal(Enum<?> value) {
        return value == null ? -1 : value.ordinal();
    }
}
