/*
 * Places a subtitle label inside its anchor stack view by measuring the label and turning relative
 * positions into pixel margins. As a Runnable it can run after layout, once the anchor has a size.
 * With a zero-size anchor it returns without touching the label.
 */
package app.tasks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ranges.MathUtils;

import subtitle.SubtitleItem;

public final class OverlayPositionTask implements Runnable {

    public final SubtitleStackView anchor;
    public final FrameLayout.LayoutParams layoutParams;
    public final TextView label;
    public final SubtitleItem position;
    public final float verticalBias;

    public OverlayPositionTask(
            SubtitleStackView anchor,
            TextView label,
            SubtitleItem position,
            float verticalBias,
            FrameLayout.LayoutParams layoutParams
    ) {
        this.anchor = anchor;
        this.label = label;
        this.position = position;
        this.verticalBias = verticalBias;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        int maxLeft;
        int maxTop;
        View view = this.anchor;
        int offsetLeft = view.getWidth();
        int offsetTop = view.getHeight();
        if (offsetLeft <= 0 || offsetTop <= 0) {
            return;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the label sizes to its text but never
        // beyond the anchor.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(offsetLeft, Integer.MIN_VALUE);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(offsetTop, Integer.MIN_VALUE);
        TextView textView = this.label;
        textView.measure(widthSpec, heightSpec);
        int labelWidth = textView.getMeasuredWidth();
        int labelHeight = textView.getMeasuredHeight();
        // Free space around the label, distributed by the relative position.
        maxLeft = offsetLeft - labelWidth;
        maxTop = offsetTop - labelHeight;
        // For example, an anchor 1000 wide with a label 200 wide and horizontalPos 0.5 leaves 800
        // free and gives a left margin of 400. The vertical margin uses verticalBias the same way.
        offsetLeft = (int) (maxLeft * this.position.horizontalPos);
        offsetTop = (int) (maxTop * this.verticalBias);
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        // Clamping keeps margins within the free space when a bias lies outside 0 to 1. For
        // example, 1.2 on 800 free gives 960, which is clamped to 800.
        layoutParams.leftMargin = MathUtils.clamp(offsetLeft, 0, maxLeft);
        layoutParams.topMargin = MathUtils.clamp(offsetTop, 0, maxTop);
        textView.setLayoutParams(layoutParams);
        // The item's alignment sets how text sits within the measured label.
        textView.setGravity(this.position.alignment);
    }
}
