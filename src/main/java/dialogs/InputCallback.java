package dialogs;

import kotlin.jvm.functions.Function1;

/**
 * A check of entered text by kind, under the name that ActionMenu uses; it hands on to
 * app.tasks2.Callback, whose kind 11 compares the child-mode code and unlocks.
 */
public final class InputCallback implements Function1<String, Boolean> {
    public final app.tasks2.Callback target;

    public InputCallback(int kind, Object captured) {
        this.target = new app.tasks2.Callback(kind, captured);
    }

    @Override
    public final Boolean invoke(String text) {
        return (Boolean) this.target.invoke(text);
    }
}
