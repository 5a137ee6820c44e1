package app.integrity;

/**
 * Set when a run of the app's self checks found the build altered; startup reads it after the
 * checks. Nothing sets it on a clean run.
 */
public final class IntegrityFlag {
    public static final IntegrityFlag instance = new IntegrityFlag();

    private volatile boolean set;

    public final void set() {
        this.set = true;
    }

    public final boolean isSet() {
        return this.set;
    }
}
