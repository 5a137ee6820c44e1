package app.media;

import app.display.PlaybackState;
import app.model2.Show;
import app.notify.MediaNotificationManager;

/** The playback notification's texts: the playing channel's name and the programme on now. */
public final class NotificationDescriptionAdapter implements MediaNotificationManager.DescriptionAdapter {
    public final ExoPlaybackEngine engine;

    public NotificationDescriptionAdapter(ExoPlaybackEngine engine) {
        this.engine = engine;
    }

    @Override
    public final CharSequence getCurrentContentTitle(d5.e1_2 player) {
        return this.engine.state.channel.name;
    }

    @Override
    public final CharSequence getCurrentContentText(d5.e1_2 player) {
        PlaybackState state = this.engine.state;
        Show show = state.show;
        return show != null ? show.title : null;
    }
}
