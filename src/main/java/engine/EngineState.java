package engine;

/**
 * The player engine's state kept across a playback start (the last source it prepared); an
 * archive replay clears it so the next start prepares its source afresh.
 */
public final class EngineState {
    public static volatile Object current;

    private EngineState() {
    }
}
