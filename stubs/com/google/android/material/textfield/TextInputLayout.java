// Stand-in for com.google.android.material.textfield.TextInputLayout: a LinearLayout with the
// inner frame (field m) that holds the edit text.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final FrameLayout m;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.m = new FrameLayout(context);
        super.addView(this.m, -1, new LayoutParams(-1, -2));
    }
}
