package app.actions;

import app.display.PlayerKeyHandler;
import app.model2.Channel;
import app.model2.Channel2;
import app.refs.CategoryHolder;
import app.ui.Bread;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A channel chosen in the channel browser over the player: kind 1 plays it in that player, with
 * the category it was chosen in as its way back. The holder keeps the loader that opened the
 * browser.
 */
public final class RegistryAction implements Function2<Channel, Channel2, Unit> {
    public final PlayerKeyHandler owner;
    public final int kind;
    public final CategoryHolder holder;

    public RegistryAction(PlayerKeyHandler owner, int kind, CategoryHolder holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(Channel category, Channel2 channel) {
        if (this.kind == 1 && channel != null) {
            Bread bread = new Bread(category != null ? category.id : null, channel.id);
            this.owner.activity.playChannel(channel, null, bread, 0L, false);
        }
        return Unit.INSTANCE;
    }
}
