package app.tasks2;

import kotlin.jvm.functions.Function0;

/**
 * The error to describe for a player failure, made lazily: kind 18 gives the failure's cause, or the
 * failure itself when it has none.
 */
public final class ErrorCauseProvider implements Function0<Throwable> {
    public final Throwable cause;
    public final int kind;
    public final Throwable error;

    public ErrorCauseProvider(Throwable cause, int kind, Throwable error) {
        this.cause = cause;
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Throwable invoke() {
        switch (this.kind) {
            case 18:
                return this.cause != null ? this.cause : this.error;
            default:
                return this.error;
        }
    }
}
