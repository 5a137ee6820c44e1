package tasks;

import app.core.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a notice's text on the main thread (kind 12: a toast, as no activity is at hand), then
 * runs what follows it.
 */
public final class NoticeTask implements Function0<Unit> {
    public final String text;
    public final int kind;
    public final Function0 after;

    public NoticeTask(String text, int kind, Function0 after) {
        this.text = text;
        this.kind = kind;
        this.after = after;
    }

    @Override
    public final Unit invoke() {
        UiHelper.showMessage(null, this.text, null);
        if (this.after != null) {
            this.after.invoke();
        }
        return Unit.INSTANCE;
    }
}
