// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout: a row with the message
// text and an action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public TextView messageView;
    public Button actionView;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    final void ensureViews() {
        if (this.messageView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof Button) {
                    this.actionView = (Button) getChildAt(i);
                } else if (getChildAt(i) instanceof TextView && this.messageView == null) {
                    this.messageView = (TextView) getChildAt(i);
                }
            }
        }
        if (this.messageView == null) {
            this.messageView = new TextView(getContext());
            addView(this.messageView, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public TextView getMessageView() {
        ensureViews();
        return this.messageView;
    }

    public Button getActionView() {
        return this.actionView;
    }
}
