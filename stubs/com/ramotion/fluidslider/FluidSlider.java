// Stand-in for com.ramotion.fluidslider.FluidSlider: a horizontal slider of a position from 0 to
// 1 with a bubble text, drawn as a plain bar and knob; touch moves the position and calls the
// listeners (Kotlin function fields as in the library).
package com.ramotion.fluidslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FluidSlider extends View {
    public float position;
    public String bubbleText = "";
    public String startText = "";
    public String endText = "";
    public Function1 positionListener;
    public Function0 beginTrackingListener;
    public Function0 endTrackingListener;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FluidSlider(Context context) {
        this(context, null);
    }

    public FluidSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.barPaint.setColor(0xFF3F51B5);
        this.knobPaint.setColor(0xFFFFFFFF);
        this.textPaint.setColor(0xFF000000);
        this.textPaint.setTextSize(28f);
        setFocusable(true);
    }

    public float getPosition() {
        return this.position;
    }

    public void setPosition(float value) {
        this.position = Math.max(0f, Math.min(1f, value));
        if (this.positionListener != null) {
            this.positionListener.invoke(this.position);
        }
        invalidate();
    }

    public String getBubbleText() {
        return this.bubbleText;
    }

    public void setBubbleText(String text) {
        this.bubbleText = text;
        invalidate();
    }

    public void setStartText(String text) {
        this.startText = text;
        invalidate();
    }

    public void setEndText(String text) {
        this.endText = text;
        invalidate();
    }

    public void setPositionListener(Function1 listener) {
        this.positionListener = listener;
    }

    public void setBeginTrackingListener(Function0 listener) {
        this.beginTrackingListener = listener;
    }

    public void setEndTrackingListener(Function0 listener) {
        this.endTrackingListener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(96, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        canvas.drawRect(0f, h / 3f, w, 2f * h / 3f, this.barPaint);
        float x = this.position * w;
        canvas.drawCircle(x, h / 2f, h / 3f, this.knobPaint);
        canvas.drawText(this.bubbleText, Math.max(0f, x - h / 3f), h / 2f + 10f, this.textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.beginTrackingListener != null) {
                    this.beginTrackingListener.invoke();
                }
                setPosition(event.getX() / getWidth());
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getX() / getWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPosition(event.getX() / getWidth());
                if (this.endTrackingListener != null) {
                    this.endTrackingListener.invoke();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
