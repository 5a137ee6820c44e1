package app.tasks;

import app.tasks2.FilterToggle;
import kotlin.jvm.functions.Function0;

/**
 * Presenters that the channel browser's rows make lazily, by kind. Kind 5: the channel cell
 * presenter of the browser's controller.
 */
public final class DismissAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (kind == 5) {
            return ((FilterToggle) target).controller.new ChannelItem();
        }
        return null;
    }
}
