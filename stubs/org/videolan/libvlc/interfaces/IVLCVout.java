// Stand-in for org.videolan.libvlc.interfaces.IVLCVout: the video output that views attach to.
// Nothing is drawn; attaching reports the surfaces as created.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;
import android.view.TextureView;

import java.util.ArrayList;

public interface IVLCVout {
    interface Callback {
        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }

    void setVideoView(SurfaceView view);

    void setVideoView(TextureView view);

    void setSubtitlesView(SurfaceView view);

    void setSubtitlesView(TextureView view);

    void setWindowSize(int width, int height);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews(OnNewVideoLayoutListener listener);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();

    /** The one output of a MediaPlayer stand-in. */
    class Output implements IVLCVout {
        public Object videoView;
        public Object subtitlesView;
        public int width;
        public int height;
        public boolean attached;
        public final ArrayList<Callback> callbacks = new ArrayList<>();

        @Override
        public void setVideoView(SurfaceView view) {
            this.videoView = view;
        }

        @Override
        public void setVideoView(TextureView view) {
            this.videoView = view;
        }

        @Override
        public void setSubtitlesView(SurfaceView view) {
            this.subtitlesView = view;
        }

        @Override
        public void setSubtitlesView(TextureView view) {
            this.subtitlesView = view;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void addCallback(Callback callback) {
            this.callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            this.callbacks.remove(callback);
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener listener) {
            attachViews();
        }

        @Override
        public void attachViews() {
            this.attached = true;
            for (Callback callback : new ArrayList<>(this.callbacks)) {
                callback.onSurfacesCreated(this);
            }
        }

        @Override
        public void detachViews() {
            this.attached = false;
            for (Callback callback : new ArrayList<>(this.callbacks)) {
                callback.onSurfacesDestroyed(this);
            }
        }

        @Override
        public boolean areViewsAttached() {
            return this.attached;
        }
    }
}
