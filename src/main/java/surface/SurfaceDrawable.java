package surface;

import elevation.ElevationOverlay;

/** A shaped surface whose z (own elevation plus its ancestors') sets how deep its overlay tint is. */
public class SurfaceDrawable {
    public final State state = new State();
    public float z;

    /** The surface's shared state: its overlay and its ancestors' summed elevation. */
    public static final class State {
        public ElevationOverlay overlay;
        public float elevation;
        public float parentElevation;
    }

    /** Takes the elevation and the ancestors' elevation together as the surface's z. */
    public void updateZ() {
        this.z = state.elevation + state.parentElevation;
    }
}
