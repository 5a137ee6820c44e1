package tokens;

/** The stored access tokens that an unlock check compares with; this copy makes none. */
public final class Tokens {
    private Tokens() {
    }

    /** One stored token as the check reads it. */
    public static final class Entry {
        public final String value;

        public Entry(String value) {
            this.value = value;
        }
    }
}
