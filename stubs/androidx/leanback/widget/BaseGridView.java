// Stand-in for androidx.leanback.widget.BaseGridView (also written d_2): the RecyclerView stand-in
// plus a selected position that follows focus, listeners for selection and keys, and spacing.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseGridView extends RecyclerView {
    public int selectedPosition = -1;
    public t_2 childSelectedListener;
    public OnKeyInterceptListener keyInterceptListener;
    public OnUnhandledKeyListener unhandledKeyListener;
    public float smoothScrollSpeedFactor = 1f;
    public int smoothScrollMaxPendingMoves;
    public View zoomedChild;

    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    public interface OnUnhandledKeyListener {
        boolean onUnhandledKey(KeyEvent event);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildSelectedListener(t_2 listener) {
        this.childSelectedListener = listener;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        this.keyInterceptListener = listener;
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        this.unhandledKeyListener = listener;
    }

    public void setAnimateChildLayout(boolean animate) {
        this.animateChildLayout = animate;
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    public void setItemSpacing(int spacing) {
        setVerticalSpacing(spacing);
        setHorizontalSpacing(spacing);
    }

    public void setSmoothScrollSpeedFactor(float factor) {
        this.smoothScrollSpeedFactor = factor;
    }

    public void setSmoothScrollMaxPendingMoves(int moves) {
        this.smoothScrollMaxPendingMoves = moves;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        rebuild();
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && hasFocus()) {
            holder.itemView.requestFocus();
        }
        select(position);
    }

    /** Records the selection and tells the listener when it changes. */
    public final void select(int position) {
        if (position == this.selectedPosition) {
            return;
        }
        this.selectedPosition = position;
        if (this.childSelectedListener != null) {
            this.childSelectedListener.b(position);
        }
    }

    @Override
    public void rebuild() {
        boolean wasDirty = this.dirty;
        super.rebuild();
        if (wasDirty) {
            int count = this.adapter != null ? this.adapter.getItemCount() : 0;
            if (this.selectedPosition >= count) {
                select(count - 1);
            } else if (this.selectedPosition < 0 && count > 0) {
                select(0);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = RecyclerView.M(child);
        if (holder != null) {
            zoom(child);
            select(holder.c());
        }
    }

    /** Zooms the focused item as FocusHighlightHelper set on the adapter. */
    public final void zoom(View child) {
        if (this.zoomedChild != null) {
            h_2.onFocus(this.zoomedChild, false, 1f);
        }
        float scale = this.adapter instanceof androidx.leanback.widget.p_2 ? ((androidx.leanback.widget.p_2) this.adapter).focusZoom : 1f;
        if (scale != 1f) {
            h_2.onFocus(child, true, scale);
            this.zoomedChild = child;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.keyInterceptListener != null && this.keyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return this.unhandledKeyListener != null && this.unhandledKeyListener.onUnhandledKey(event);
    }
}
