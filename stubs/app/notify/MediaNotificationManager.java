// Stand-in for ExoPlayer's PlayerNotificationManager under the name that the app's engine uses. It
// keeps the settings that the engine makes (control handler, small icon, next and previous actions,
// session token) and, while a player is set, shows the playing item's title from the description
// adapter as an ongoing notification on the given channel.
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import app.engine.ControlHandler;

public class MediaNotificationManager {
    /** The texts of the notification, from the player that plays. */
    public interface DescriptionAdapter {
        CharSequence getCurrentContentTitle(d5.e1_2 player);

        CharSequence getCurrentContentText(d5.e1_2 player);
    }

    public static final int NOTIFICATION_ID = 1001;

    public final Context context;
    public final String channelId;
    public final DescriptionAdapter descriptionAdapter;
    public ControlHandler controlHandler;
    public int smallIconResId = android.R.drawable.ic_media_play;
    public boolean useNextAction = true;
    public boolean usePreviousAction = true;
    public MediaSessionCompat.Token sessionToken;
    public d5.e1_2 player;

    public MediaNotificationManager(Context context, String channelId, DescriptionAdapter descriptionAdapter) {
        this.context = context;
        this.channelId = channelId;
        this.descriptionAdapter = descriptionAdapter;
    }

    public final void setPlayer(d5.e1_2 player) {
        this.player = player;
        invalidate();
    }

    /** Shows the notification again with the current settings, or takes it away without a player. */
    public final void invalidate() {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        d5.e1_2 p = this.player;
        if (p == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.context, this.channelId) : new Notification.Builder(this.context);
        Notification notification = builder
                .setSmallIcon(this.smallIconResId)
                .setContentTitle(this.descriptionAdapter.getCurrentContentTitle(p))
                .setContentText(this.descriptionAdapter.getCurrentContentText(p))
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
