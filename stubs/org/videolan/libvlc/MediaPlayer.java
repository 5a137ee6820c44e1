// Stand-in for org.videolan.libvlc.MediaPlayer: takes the media's address and reports the states
// and positions of playing it to its listener (Opening, Buffering 100 %, Playing, then the time
// every 250 ms; Paused, Stopped), as the engine does. It decodes and renders nothing, so the
// length stays 0 (as for a live stream) and there are no tracks.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer {
    public final LibVLC libVLC;
    public final IVLCVout.Output vout = new IVLCVout.Output();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Media media;
    public EventListener listener;
    public boolean playing;
    public boolean released;
    /** Position in ms when the clock last started, and the uptime then. */
    public long baseTime;
    public long startedAt;
    public float rate = 1f;
    public int volume = 100;
    public long audioDelay;
    public int audioTrack = -1;
    public int videoTrack = -1;
    public int spuTrack = -1;

    public interface EventListener {
        void onEvent(AbstractVLCEvent event);
    }

    public static class Event extends AbstractVLCEvent {
        public static final int MediaChanged = 256;
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int PositionChanged = 268;
        public static final int SeekableChanged = 269;
        public static final int PausableChanged = 270;
        public static final int LengthChanged = 273;
        public static final int Vout = 274;
        public static final int ESAdded = 276;
        public static final int ESDeleted = 277;
        public static final int ESSelected = 278;

        public Event(int type, long arg1, float argf1) {
            super(type, arg1, argf1);
        }

        public long getTimeChanged() {
            return this.arg1;
        }

        public long getLengthChanged() {
            return this.arg1;
        }

        public float getPositionChanged() {
            return this.argf1;
        }

        public float getBuffering() {
            return this.argf1;
        }

        public boolean getSeekable() {
            return this.arg1 != 0;
        }

        public boolean getPausable() {
            return this.arg1 != 0;
        }

        public int getVoutCount() {
            return (int) this.arg1;
        }

        public int getEsChangedType() {
            return (int) this.arg1;
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || released) {
                return;
            }
            emit(Event.TimeChanged, getTime(), 0f);
            emit(Event.PositionChanged, 0, 0f);
            handler.postDelayed(this, 250);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    final void emit(int type, long arg1, float argf1) {
        EventListener target = this.listener;
        if (target != null) {
            target.onEvent(new Event(type, arg1, argf1));
        }
    }

    public IVLCVout getVLCVout() {
        return this.vout;
    }

    public void setMedia(Media media) {
        this.media = media;
        this.baseTime = 0;
        emit(Event.MediaChanged, 0, 0f);
    }

    public Media getMedia() {
        return this.media;
    }

    public void play() {
        if (this.media == null || this.playing || this.released) {
            return;
        }
        emit(Event.Opening, 0, 0f);
        emit(Event.Buffering, 0, 100f);
        emit(Event.SeekableChanged, 1, 0f);
        emit(Event.PausableChanged, 1, 0f);
        this.playing = true;
        this.startedAt = SystemClock.uptimeMillis();
        emit(Event.Playing, 0, 0f);
        emit(Event.Vout, 1, 0f);
        this.handler.postDelayed(this.tick, 250);
    }

    public void pause() {
        if (this.playing) {
            this.baseTime = getTime();
            this.playing = false;
            this.handler.removeCallbacks(this.tick);
            emit(Event.Paused, 0, 0f);
        }
    }

    public void stop() {
        boolean was = this.playing || this.baseTime != 0;
        this.playing = false;
        this.baseTime = 0;
        this.handler.removeCallbacks(this.tick);
        if (was || this.media != null) {
            emit(Event.Stopped, 0, 0f);
        }
    }

    public void release() {
        this.handler.removeCallbacks(this.tick);
        this.playing = false;
        this.released = true;
        this.listener = null;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isSeekable() {
        return true;
    }

    public long getTime() {
        if (!this.playing) {
            return this.baseTime;
        }
        return this.baseTime + (long) ((SystemClock.uptimeMillis() - this.startedAt) * this.rate);
    }

    public void setTime(long time) {
        this.baseTime = Math.max(0, time);
        this.startedAt = SystemClock.uptimeMillis();
        emit(Event.TimeChanged, this.baseTime, 0f);
    }

    public long getLength() {
        return 0;
    }

    public float getPosition() {
        return 0f;
    }

    public void setPosition(float position) {
    }

    public float getRate() {
        return this.rate;
    }

    public void setRate(float rate) {
        this.baseTime = getTime();
        this.startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public int getVolume() {
        return this.volume;
    }

    public int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public long getAudioDelay() {
        return this.audioDelay;
    }

    public boolean setAudioDelay(long delay) {
        this.audioDelay = delay;
        return true;
    }

    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public TrackDescription[] getVideoTracks() {
        return null;
    }

    public TrackDescription[] getSpuTracks() {
        return null;
    }

    public boolean setAudioTrack(int index) {
        this.audioTrack = index;
        return false;
    }

    public boolean setVideoTrack(int index) {
        this.videoTrack = index;
        return false;
    }

    public boolean setSpuTrack(int index) {
        this.spuTrack = index;
        return false;
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public void setActive(boolean active) {
        if (!active) {
            pause();
        }
    }

    public void setAspectRatio(String aspect) {
    }

    public void setScale(float scale) {
    }
}
