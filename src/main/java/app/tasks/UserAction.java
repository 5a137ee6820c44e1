package app.tasks;

import kotlin.jvm.functions.Function0;

/**
 * A user-set value handed on as a supplier, by kind; kind 12 is the user agent that the settings
 * give for every HTTP request.
 */
public final class UserAction implements Function0<String> {
    public final int kind;
    public final String value;

    public UserAction(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 12:
            default:
                return this.value;
        }
    }
}
