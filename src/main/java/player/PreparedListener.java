/*
 * Runs when the VideoView's MediaPlayer is prepared. It hands that MediaPlayer to the owner so the
 * owner's track, size and volume methods can use it, mutes it when the owner is enabled, then
 * fires the owner's pendingCallback.
 */
package player;

import android.media.MediaPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewPlayer owner;

    public PreparedListener(VideoViewPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        VideoViewPlayer owner = this.owner;
        owner.mediaPlayer = mp;
        if (owner.enabled) {
            mp.setVolume(0.0F, 0.0F);
            // Setting muted keeps destroy()'s mute toggle in step with the actual volume.
            owner.muted = true;
        }

        Function0<Unit> pendingCallback = owner.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.invoke();
        }

    }
}
