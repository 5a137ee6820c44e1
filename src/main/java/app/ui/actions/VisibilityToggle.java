package app.ui.actions;

import app.model2.Channel2;
import app.tasks2.BottomSheet;
import app.functions.Callback;
import app.util.ObjectUtils;
import kotlin.Unit;

/**
 * Kind 0 checks the item when the channel is hidden; any other kind checks it when the channel is
 * not hidden.
 */
public final class VisibilityToggle implements Callback {
    public final int kind;

    @Override
    public final Object invoke(Object item) {
        Unit model;
        BottomSheet.Item item2 = (BottomSheet.Item) item;
        if (this.kind == 0) {
            // Comparing against Boolean.TRUE treats a null flag as unset instead of throwing on
            // unboxing.
            item2.setChecked(ObjectUtils.areEqual(this.channel.settings().hidden, Boolean.TRUE));
            model = Unit.INSTANCE;
        } else {
            item2.setChecked(!ObjectUtils.areEqual(this.channel.settings().hidden, Boolean.TRUE));
            model = Unit.INSTANCE;
        }

        return model;
    }

    public final Channel2 channel;

    public VisibilityToggle(int kind, Channel2 channel) {
        this.kind = kind;
        this.channel = channel;
    }
}
