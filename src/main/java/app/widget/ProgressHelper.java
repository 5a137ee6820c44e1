/*
 * A constraint-layout helper that reads two boolean style attributes and keeps a progress value.
 * setProgress stores the value and then, when j is above zero, fills o from the parent's e lookup
 * using ids from e and keeps that array in views. When j is not above zero, it walks the parent's
 * children instead.
 */
package app.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.styles.Styleable;

public final class ProgressHelper extends androidx.constraintlayout.widget.c_2 implements MotionContainer.HelperListener {

    public boolean autoStart = false;
    public boolean reverseOrder = false;
    public float progress;
    public View[] views;


    @Override
    public final void g(AttributeSet attrs) {
        super.g(attrs);
        // Without attributes both flags keep their false defaults.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.helper);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                // getIndex gives the attribute's index within Styleable.helper: index 1 sets
                // autoStart, index 0 sets reverseOrder, and any other index is ignored.
                int attr = a.getIndex(i);
                if (attr == 1) {
                    autoStart = a.getBoolean(attr, autoStart);
                } else if (attr == 0) {
                    reverseOrder = a.getBoolean(attr, reverseOrder);
                }
            }
            // The TypedArray is given back to the framework here, after the last read from it.
            a.recycle();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (j > 0) {
            ConstraintLayout container = (ConstraintLayout) getParent();
            // The array is reallocated only when it is missing or its length differs from j, so
            // repeated calls reuse it.
            if (o == null || o.length != j) {
                o = new View[j];
            }
            for (int i = 0; i < j; i++) {
                int id = e[i];
                o[i] = container.e.get(id);
            }
            views = o;
            // the referenced views are collected but not changed here
            for (int i = 0; i < j; i++) {
                View view = views[i];
            }
        } else {
            // The parent is cast and used directly, so setProgress needs the helper to be attached
            // to a ViewGroup.
            ViewGroup container = (ViewGroup) getParent();
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                container.getChildAt(i);
            }
        }
    }

    protected ProgressHelper() {
        super(null);
    }
}
