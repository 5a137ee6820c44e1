package elevation;

/** The elevation overlay settings of a surface: whether ancestors' elevation tints it. */
public class ElevationOverlay {
    public boolean enabled;

    public ElevationOverlay(boolean enabled) {
        this.enabled = enabled;
    }
}
