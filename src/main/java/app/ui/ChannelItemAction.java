package app.ui;

import android.app.Activity;

import app.model2.Channel;
import app.model2.Channel2;
import app.core.PlayerLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A click on a page's entry, by kind. Kind 0: the clicked channel plays in the category. */
public final class ChannelItemAction implements Function2<Activity, Object, Unit> {
    public final Channel category;
    public final int kind;

    public ChannelItemAction(Channel category, int kind) {
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Activity activity, Object item) {
        if (this.kind == 0 && item instanceof Channel2) {
            PlayerLauncher.startPlayback(activity, (Channel2) item, this.category);
        }
        return Unit.INSTANCE;
    }
}
