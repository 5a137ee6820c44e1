// Stand-in for Coil's MovieDrawable: plays an android.graphics.Movie (a GIF), scaled into its
// bounds, redrawing itself while it runs; repeatCount -1 repeats forever.
package app.image.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.image.size.Scale;
import app.image.transform.PixelOpacity;

public final class AnimatedMovieDrawable extends Drawable implements Animatable {
    public final Movie movie;
    public final Bitmap.Config config;
    public final Scale scale;
    public int repeatCount = -1;
    public Object transformation;
    public PixelOpacity pixelOpacity = PixelOpacity.UNCHANGED;
    public boolean softwareScaling;
    private boolean running;
    private long startTime;
    private int alpha = 255;

    public AnimatedMovieDrawable(Movie movie, Bitmap.Config config, Scale scale) {
        this.movie = movie;
        this.config = config;
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        int duration = this.movie.duration();
        long elapsed = this.running ? SystemClock.uptimeMillis() - this.startTime : 0L;
        int played = duration > 0 ? (int) (elapsed / duration) : 0;
        boolean finished = this.repeatCount >= 0 && played > this.repeatCount;
        this.movie.setTime(duration <= 0 ? 0 : finished ? duration : (int) (elapsed % duration));
        Rect bounds = getBounds();
        float scaleX = bounds.width() > 0 ? bounds.width() / (float) this.movie.width() : 1f;
        float scaleY = bounds.height() > 0 ? bounds.height() / (float) this.movie.height() : 1f;
        float factor = this.scale == Scale.FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int save = canvas.save();
        canvas.translate(bounds.left + (bounds.width() - this.movie.width() * factor) / 2f,
                bounds.top + (bounds.height() - this.movie.height() * factor) / 2f);
        canvas.scale(factor, factor);
        this.movie.draw(canvas, 0f, 0f);
        canvas.restoreToCount(save);
        if (this.running && !finished) {
            invalidateSelf();
        } else {
            this.running = false;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return this.alpha == 255 && this.pixelOpacity == PixelOpacity.OPAQUE ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.movie.height();
    }

    @Override
    public void start() {
        if (!this.running) {
            this.running = true;
            this.startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        this.running = false;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }
}
