package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * Builds a drawable that shows one glyph of the icon font. The builder holds the glyph index, the
 * paint (colour, alpha) and the size in pixels; IconDrawable draws the glyph centred in its bounds.
 */
public final class IconBuilder {
    /** The icon font's glyphs start at this code point; glyph index 0 is this character. */
    public static final int FIRST_GLYPH = 0xF001;

    public Integer glyph;
    public final TextPaint paint;
    public int width;
    public int height;

    public IconBuilder(Context context) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setUnderlineText(false);
        this.paint.setColor(0xFF000000);
        // Default size: 24 dp, the standard icon size.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        this.width = size;
        this.height = size;
    }

    /** Sets the glyph colour; the colour's own alpha becomes the paint's alpha. */
    public void setColor(int color) {
        this.paint.setColor(color);
        this.paint.setAlpha(color >>> 24);
    }

    /** The drawable for one glyph, drawn with the builder's paint. */
    public static final class IconDrawable extends Drawable {
        public final String text;
        public final TextPaint paint;
        public final int width;
        public final int height;

        public IconDrawable(int glyph, TextPaint paint, int width, int height) {
            this.text = new String(Character.toChars(FIRST_GLYPH + glyph));
            this.paint = paint;
            this.width = width;
            this.height = height;
        }

        @Override
        public int getIntrinsicWidth() {
            return this.width;
        }

        @Override
        public int getIntrinsicHeight() {
            return this.height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            this.paint.setTextSize(bounds.height());
            Rect textBounds = new Rect();
            this.paint.getTextBounds(this.text, 0, 1, textBounds);
            // Centre the glyph vertically on its own ink bounds.
            float y = bounds.exactCenterY() - textBounds.exactCenterY();
            canvas.drawText(this.text, bounds.exactCenterX(), y, this.paint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
