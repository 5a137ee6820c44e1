/*
 * Draws a run of text as a rounded pill. getSize reserves the measured text width plus padding on
 * both sides. draw fills a rounded rectangle of that same width from top to bottom in the
 * background color, then draws the text inset by the padding in the text color. Both colors get
 * their alpha from the fractions passed to the constructor.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.serial.StringUtils;

import app.util.ObjectUtils;

public final class PillSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;
    public final int paddingPx = 4;

    public PillSpan(int backgroundColor, int textColor, double bgAlpha, double fgAlpha) {
        // The low 24 bits (RGB) of the given color are kept and any alpha it carried is dropped;
        // bgAlpha, expected in 0..1, is scaled to 0..255 and becomes the top byte.
        this.backgroundColor = ObjectUtils.toInt(bgAlpha * 255) << 24 | (backgroundColor & 16777215);
        this.textColor = ObjectUtils.toInt(fgAlpha * 255) << 24 | (textColor & 16777215);
    }


    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The width matches getSize, so the pill fills exactly the space the layout reserved.
        RectF rect = new RectF(x, (float) top, paint.measureText(text, start, end) + (float) (paddingPx * 2) + x, (float) bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, 2.0F, 2.0F, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + (float) paddingPx, (float) y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, android.graphics.Paint.FontMetricsInt fm) {
        return StringUtils.ceilToInt(paint.measureText(text, start, end) + (float) (this.paddingPx * 2));
    }
}
