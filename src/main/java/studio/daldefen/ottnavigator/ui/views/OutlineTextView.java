/*
 * Draws text with an outline by painting it twice, first as a stroke in the outline colour and
 * then as the normal fill. The outline width, outline colour and extra-width flag come from lazily
 * computed values. The outline is skipped for empty or Spannable text, for widths under 1, and
 * when the device storage flag is set outside the editor. invalidate is suppressed while the
 * outline pass swaps colours, and onMeasure can widen the view by one average character.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.DeviceInfo;

import app.lang.Lazy;

import app.tasks.ActionTask;
import tasks.PlaybackController;
import app.tasks.UiActionTask;

public class OutlineTextView extends AppCompatTextView {
	public boolean drawingOutline;
	public final Lazy extraWidthEnabled;
	public final Lazy outlineColor;
	public final Lazy outlineWidth;

	public OutlineTextView(Context context, AttributeSet attrs) {
		// 4 & 2 is 0, so this path keeps attrs.
		this(context, attrs, 4, 0);
	}

	// bit 2 of the mask means attrs was left out
	public OutlineTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		this(context, (defStyle & 2) != 0 ? null : attrs, 0);
	}

	public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
		extraWidthEnabled = new Lazy<>(new ActionTask(0, this));
		outlineColor = new Lazy<>(new UiActionTask(0, this));
		outlineWidth = new Lazy<>(new PlaybackController(0, this));
	}

	@Override
	public final void invalidate() {
		// setTextColor calls invalidate. Without this guard, changing colours inside onDraw would
		// schedule another draw and loop.
		if (drawingOutline) return;
		super.invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (getText().length() == 0 || (((Number) outlineWidth.getValue()).floatValue() < 1f)) {
			super.onDraw(canvas);
			return;
		}
		// The storage flag is read only outside the editor, since the layout editor draws with the
		// outline.
		if (!isInEditMode() && (Boolean) DeviceInfo.storageFlag.getValue()) {
			super.onDraw(canvas);
			return;
		}

		if (getText() instanceof Spannable) {
			super.onDraw(canvas);
			return;
		}

		drawingOutline = true;

		// stroke pass with the outline color, then the normal fill pass on top
		ColorStateList textColors = getTextColors();
		TextPaint textPaint = getPaint();
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setStrokeJoin(Paint.Join.ROUND); 
		textPaint.setStrokeMiter(10.0F); 
		// The outline colour is set after the paint is switched to stroke, so the first pass draws
		// only the glyph edges in that colour.
		setTextColor(((ColorStateList) outlineColor.getValue()));
		textPaint.setStrokeWidth(((Number) outlineWidth.getValue()).floatValue());

		super.onDraw(canvas);

		textPaint.setStyle(Paint.Style.FILL);
		// The original colours are restored while drawingOutline is still true, so this colour
		// change does not schedule another draw either.
		setTextColor(textColors);
		drawingOutline = false;

		super.onDraw(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (((Boolean) extraWidthEnabled.getValue())) {
			int measuredWidth = getMeasuredWidth();
			int length = getText().length();

			if (length <= 0) return;

			// Widens the view by one average character width. For example, 200 px with 10
			// characters gives 220 px, and the second measure fixes both sizes exactly.
			super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth + (int) (1 * ((float) measuredWidth / length)), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	public static final int DEFAULT_STYLE = 0;
}
