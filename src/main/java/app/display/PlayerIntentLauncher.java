/*
 * Builds an explicit intent for PlayerActivity from a channel, show, breadcrumb, time shift, flags
 * and optional string extras. It then starts the activity and may finish the caller. Everything
 * runs inside one try block, so any failure is reported and the player is not started.
 */
package app.display;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerIntentLauncher implements Runnable {
    public final Activity activity;
    public final int mode;
    public final Channel2 channel;
    public final Show show;
    public final Bread breadcrumb;
    public final long shift;
    public final int flags;
    public final Map extras;
    public final boolean finishAfter;

    public PlayerIntentLauncher(final Activity activity, final int mode, final Channel2 channel, final Show show, final Bread breadcrumb, final long shift, final int flags, final Map extras, final boolean finishAfter) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.breadcrumb = breadcrumb;
        this.shift = shift;
        this.flags = flags;
        this.extras = extras;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        try {
            final Intent intent = new Intent(activity, PlayerActivity.class);
            // The "mode" extra is a boolean, true only when mode is 0.
            intent.putExtra("mode", this.mode == 0);
            intent.putExtra("channel", this.channel.id);
            intent.putExtra("show", this.show);
            intent.putExtra("bread", (Parcelable)this.breadcrumb);
            // The shift is given in milliseconds but sent as whole seconds with the remainder
            // dropped. For example, 90,500 ms becomes 90.
            intent.putExtra("shift", (int)(this.shift / 1000L));
            intent.putExtra("flags", this.flags);
            final Map extras = this.extras;
            if (extras != null) {
                // Every key and value must be a String. Any other type fails the cast before
                // startActivity is reached, and the exception is reported instead.
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }
            }
            activity.startActivity(intent);
            // Finishing comes after startActivity so the caller closes only once the player launch
            // has been requested.
            if (this.finishAfter) {
                activity.finish();
            }
        }
        catch (Exception ex) {
            NetworkUtils.reportException(ex, (String)null);
        }
    }
}
