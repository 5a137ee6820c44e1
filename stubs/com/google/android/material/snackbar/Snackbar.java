// Stand-in for com.google.android.material.snackbar.Snackbar: a bar (view i) at the bottom of its
// parent with a message; the manager g_2 shows it through its callback t and hides it after its
// duration k.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    /** Styled attributes that tell the material layout from the design one. */
    public static final int[] B = {android.R.attr.colorBackground, android.R.attr.textColorPrimary};

    public final ViewGroup parent;
    public final FrameLayout i;
    public final SnackbarContentLayout content;
    /** Duration: -2 indefinite, -1 short, 0 long, or milliseconds. */
    public int k;
    public final BaseTransientBottomBar$e t;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, Object contentViewCallback) {
        this.parent = parent;
        this.content = content;
        this.i = new FrameLayout(context);
        this.i.addView(content);
        this.t = new BaseTransientBottomBar$e(this);
    }

    /** The managed duration. */
    public final int h() {
        return this.k;
    }

    /** Adds the bar to the bottom of the parent. */
    public final void showView() {
        if (this.i.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
            this.parent.addView(this.i, params);
        }
    }

    public final void hideView() {
        if (this.i.getParent() != null) {
            this.parent.removeView(this.i);
        }
    }
}
