package device;

import android.content.Context;
import android.media.AudioManager;

import studio.daldefen.ottnavigator.BaseApplication;

/** The device's own settings as the player reads them. */
public final class Device {
    private Device() {
    }

    /** The media volume on a 0 to 100 scale; null when it cannot be read. */
    public static Integer getVolume() {
        BaseApplication app = BaseApplication.AppAccess.get();
        if (app == null) {
            return null;
        }
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return null;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) {
            return null;
        }
        return Integer.valueOf(Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max));
    }
}
