package app.display;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Opens the live player for a channel, posted by PlayerLauncher.launch. The player reads its
 * intent extras: "channel" (the channel id), "show" and "bread", "mode" (true for live), "shift"
 * (seconds) and "flags"; the extra map's entries are passed on as they are. An open player screen
 * gets the intent as a new one and switches to it. With finishCaller set, another calling
 * screen closes once the player is started.
 */
public final class DelayedPlayerLaunch implements Runnable {
    public final Activity activity;
    public final int mode;
    public final Channel2 channel;
    public final Show show;
    public final Bread bread;
    public final long shift;
    public final int startFlags;
    public final Map extras;
    public final boolean finishCaller;

    public DelayedPlayerLaunch(Activity activity, int mode, Channel2 channel, Show show, Bread bread, long shift,
            int startFlags, Map extras, boolean finishCaller) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.bread = bread;
        this.shift = shift;
        this.startFlags = startFlags;
        this.extras = extras;
        this.finishCaller = finishCaller;
    }

    @Override
    public final void run() {
        try {
            if (activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("channel", channel.id);
            if (show != null) {
                intent.putExtra("show", show);
            }
            if (bread != null) {
                intent.putExtra("bread", (android.os.Parcelable) bread);
            }
            // Mode 0 is live; any other mode plays the show from the archive.
            intent.putExtra("mode", mode == 0);
            intent.putExtra("shift", (int) (shift / 1000L));
            intent.putExtra("flags", startFlags);
            if (extras != null) {
                for (Object item : extras.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    Object value = entry.getValue();
                    if (value instanceof Serializable) {
                        intent.putExtra(String.valueOf(entry.getKey()), (Serializable) value);
                    }
                }
            }
            if (activity instanceof PlayerActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.startActivity(intent);
            // An open player screen takes the new intent itself and stays.
            if (finishCaller && !(activity instanceof PlayerActivity)) {
                activity.finish();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
