package outline;

/** How a shape's corner is drawn (cut or rounded). */
public abstract class CornerShape {
    /** True for a rounded corner, false for a cut one. */
    public abstract boolean isRounded();
}
