/*
 * Shows MediaPlayer timed-text cues on the subtitle view taken from the engine's player surfaces,
 * or clears that view when a cue has no text.
 */
package app.media;

import android.media.MediaPlayer;
import android.media.TimedText;
import app.display.PlaybackState;
import java.util.Collections;
import java.util.List;
import subtitle.SubtitleItem;

public final class TimedTextListener implements MediaPlayer.OnTimedTextListener {
    public final GuideCallback player;

    public TimedTextListener(GuideCallback nativePlaybackEngine) {
        this.player = nativePlaybackEngine;
    }

    @Override
    public final void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
        PlaybackState playbackState = this.player.playbackState;
        List list;
        app.tasks.SubtitleStackView player2;

        // A null TimedText, or a null result from ba.v_2.Q, becomes an empty string, which clears
        // the view instead of showing a blank item.
        String text = ba.v_2.Q(timedText != null ? timedText.getText() : null);
        if (text == null) {
            text = "";
        }
        if (text.length() > 0) {
            player2 = ((PlaybackState.PlayerSurfaces) playbackState.surfaceHolder.getValue()).getPlayer();
            // Each non-empty cue is passed as a one-item list holding a single SubtitleItem.
            list = Collections.singletonList(new SubtitleItem(text, null, 30));
            player2.showItems(list);
        } else {
            player2 = ((PlaybackState.PlayerSurfaces) playbackState.surfaceHolder.getValue()).getPlayer();
            player2.clear();
        }
    }
}
