package app.tasks2;

import app.display.PlaybackState.PlayerLauncher;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

/**
 * What the future-show sheet's archive search does with a picked result (kind 0): the show plays
 * from the archive of its channel.
 */
public final class ShowSheetAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final FutureShowSheet sheet;

    public ShowSheetAction(int kind, FutureShowSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object item, Object owner) {
        Show show = (Show) item;
        Channel2 channel = (Channel2) owner;
        Channel category = channel.category;
        Bread bread = new Bread(category != null ? category.id : null, channel.id);
        // 1 plays the given programme rather than the live stream.
        PlayerLauncher.launch(this.sheet.activity, 1, channel, show, bread, 0L, null, false, false, 992);
        return kotlin.Unit.INSTANCE;
    }
}
