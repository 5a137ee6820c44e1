package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One account value to change (key and new value) and what runs once the server has answered.
 */
public final class UpdateRequest {
    public final String key;
    public final String value;
    public final app.functions.Callback<Object, Unit> callback;

    /** The mask is not used. */
    public UpdateRequest(String key, String value, Function0 onAnswered, int mask) {
        this.key = key;
        this.value = value;
        this.callback = answer -> {
            if (onAnswered != null) {
                onAnswered.invoke();
            }
            return Unit.INSTANCE;
        };
    }
}
