package app.results;

/** A result listing whose entries carry a label and may be switched off. */
public final class ResultInfo {

    /** One labelled entry; a disabled one is passed on as no choice. */
    public static final class Entry {
        public final String label;
        public final boolean enabled;

        public Entry(String label, boolean enabled) {
            this.label = label;
            this.enabled = enabled;
        }
    }
}
