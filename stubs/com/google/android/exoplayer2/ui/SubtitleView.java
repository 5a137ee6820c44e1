// Stand-in for ExoPlayer's SubtitleView: shows the texts of the current cues; k is the text size
// type, l the size.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

public class SubtitleView extends TextView {
    public int k;
    public float l;
    public boolean applyEmbeddedStyles = true;
    public boolean applyEmbeddedFontSizes = true;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApplyEmbeddedStyles(boolean apply) {
        this.applyEmbeddedStyles = apply;
    }

    public void setApplyEmbeddedFontSizes(boolean apply) {
        this.applyEmbeddedFontSizes = apply;
    }

    /** Applies the text size (updateOutput). */
    public void p() {
        if (this.l > 0) {
            setTextSize(this.k == 2 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, this.l);
        }
    }

    /** Applies a caption style's colours and typeface. */
    public void setStyle(v4.a_2 style) {
        setTextColor(style.foregroundColor);
        setBackgroundColor(style.backgroundColor);
        if (style.typeface != null) {
            setTypeface(style.typeface);
        }
    }

    /** Shows the cues' texts, one a line; null or empty clears. */
    public void setCues(List<?> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Object cue : cues) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(cue);
            }
        }
        setText(text);
    }
}
