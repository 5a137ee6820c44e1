package app.tasks2;

import android.app.Activity;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Callback taking a show and a channel; the host activity must be a PlayerActivity, otherwise the
 * cast in invoke throws ClassCastException.
 */
public final class PlayerInvoker implements kotlin.jvm.functions.Function2 {
    public final Activity activity;

    public PlayerInvoker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerActivity playerActivity = (PlayerActivity) this.activity;
        int i = PlayerActivity.DEFAULT_MODE;
        playerActivity.markUserActivity(true);
        app.model2.Channel event = ((app.model2.Channel2) obj2).category;
        // The second argument must be a Channel2. The breadcrumb carries the channel's category
        // id, or null when the channel has no category.
        PlayerActivity.startPlayback(playerActivity, 1, (app.model2.Show) obj, (app.model2.Channel2) obj2, new app.ui.Bread(event != null ? event.id : null, ((app.model2.Channel2) obj2).id), 0, 0L, false, 112);
        return kotlin.Unit.INSTANCE;
    }
}
