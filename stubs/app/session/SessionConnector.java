// Stand-in for ExoPlayer's MediaSessionConnector under the name that the app's engine uses: it joins
// a media session to the player. Play, pause, stop and seek from the session reach the player, and
// skip to next or previous go to the queue callback; the session's playback state shows the
// player's state with the enabled actions.
package app.session;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.support.v4.media.session.MediaSessionCompat;

public class SessionConnector {
    /** The queue navigation that the app sets: skip to the next or previous item. */
    public interface QueueCallback {
        void onSkipToNext(d5.e1_2 player);

        void onSkipToPrevious(d5.e1_2 player);
    }

    public final MediaSessionCompat mediaSession;
    public long enabledActions = PlaybackState.ACTION_PLAY_PAUSE;
    public QueueCallback callback;
    public d5.e1_2 player;

    public SessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.a.session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
            }

            @Override
            public void onPause() {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }

            @Override
            public void onStop() {
                if (player != null) {
                    player.stop(false);
                }
            }

            @Override
            public void onSeekTo(long position) {
                if (player != null) {
                    player.seekTo(position);
                }
            }

            @Override
            public void onSkipToNext() {
                if (player != null && callback != null) {
                    callback.onSkipToNext(player);
                }
            }

            @Override
            public void onSkipToPrevious() {
                if (player != null && callback != null) {
                    callback.onSkipToPrevious(player);
                }
            }
        });
    }

    public final void setPlayer(d5.e1_2 player) {
        this.player = player;
        refreshPlaybackState();
    }

    /** Publishes the player's state, position and speed with the enabled actions. */
    public final void refreshPlaybackState() {
        int state;
        d5.e1_2 p = this.player;
        if (p == null) {
            state = PlaybackState.STATE_NONE;
        } else if (p.getPlaybackState() == 2) {
            state = PlaybackState.STATE_BUFFERING;
        } else if (p.getPlaybackState() == 3) {
            state = p.getPlayWhenReady() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        } else {
            state = PlaybackState.STATE_STOPPED;
        }
        long actions = this.enabledActions;
        if (this.callback != null) {
            actions |= PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS;
        }
        this.mediaSession.a.session.setPlaybackState(new PlaybackState.Builder()
                .setActions(actions)
                .setState(state, p != null ? p.getCurrentPosition() : 0L, p != null ? p.getPlaybackParameters().speed : 1f)
                .build());
    }

    /** The queue has no items of its own here; the skip actions follow the callback. */
    public final void refreshQueue() {
        refreshPlaybackState();
    }
}
