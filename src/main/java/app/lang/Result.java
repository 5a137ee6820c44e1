package app.lang;

import java.io.Serializable;

/**
 * A success-or-failure value kept as one Object: a failure is a Result.Failure holding the
 * exception, anything else is the successful value itself. Kotlin's own boxed failures are
 * recognised too.
 */
public final class Result {
    private Result() {
    }

    /** The exception of a failed value, or null for a successful one. */
    public static Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        if (value instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) value).exception;
        }
        return null;
    }

    public static Throwable exceptionOf(Object value) {
        return exceptionOrNull(value);
    }

    /** A failed value. */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && exception.equals(((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
