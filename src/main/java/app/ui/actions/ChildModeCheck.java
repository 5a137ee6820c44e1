package app.ui.actions;

import app.model2.Channel2;
import app.tasks2.BottomSheet;

/**
 * Keeps the check mark of the child-mode row in step with the channel after its action ran.
 */
public final class ChildModeCheck implements ua.l_2<BottomSheet.Item, kotlin.Unit> {
    public final int kind;
    public final Channel2 channel;

    public ChildModeCheck(int kind, Channel2 channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final kotlin.Unit a(BottomSheet.Item item) {
        item.setChecked(Boolean.TRUE.equals(this.channel.settings().child));
        return kotlin.Unit.INSTANCE;
    }
}
