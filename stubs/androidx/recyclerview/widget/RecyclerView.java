// Stand-in for androidx.recyclerview.widget.RecyclerView (names as the app's code uses them, some
// obfuscated): a ViewGroup that makes one view holder for each of its adapter's items and lays
// them out in a list or grid as its layout manager says. It does not recycle or scroll lazily.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class RecyclerView extends ViewGroup {
    static final WeakHashMap<View, ViewHolder> HOLDERS = new WeakHashMap<>();

    public Adapter adapter;
    public LayoutManager layoutManager;
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    /** Item touch listeners. */
    public final ArrayList<p_2> z = new ArrayList<>();
    /** The child helper: e() counts the children, d(i) gives one. */
    public final ChildHelper n = new ChildHelper();
    public int verticalSpacing;
    public int horizontalSpacing;
    public int itemViewCacheSize;
    public boolean animateChildLayout = true;
    public boolean dirty = true;

    final Observer observer = new Observer();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public final class ChildHelper {
        public final int e() {
            return getChildCount();
        }

        public final View d(int index) {
            return getChildAt(index);
        }
    }

    /** Rebuilds the children when the adapter's data changes. */
    final class Observer extends AdapterDataObserver {
        @Override
        public void onChanged() {
            dirty = true;
            rebuild();
        }
    }

    /** getChildViewHolder of any child view. */
    public static ViewHolder M(View child) {
        return child == null ? null : HOLDERS.get(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = M(child);
        return holder != null ? holder.position : -1;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : this.holders) {
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.registerObserver(this.observer);
        }
        this.dirty = true;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setItemViewCacheSize(int size) {
        this.itemViewCacheSize = size;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void addOnItemTouchListener(p_2 listener) {
        this.z.add(listener);
    }

    public void scrollToPosition(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()));
        }
    }

    /** scrollToPosition. */
    public void h0(int position) {
        scrollToPosition(position);
    }

    /** fling: the stand-in does not fling, so nothing is consumed. */
    public boolean I(int velocityX, int velocityY) {
        return false;
    }

    /** The largest scroll in each direction that keeps the content in view. */
    final int maxScrollX() {
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            right = Math.max(right, getChildAt(i).getRight());
        }
        return Math.max(0, right + getPaddingRight() - getWidth());
    }

    final int maxScrollY() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    /** Scrolls so that a focused child is wholly in view. */
    @Override
    public boolean requestChildRectangleOnScreen(View child, android.graphics.Rect rect, boolean immediate) {
        int left = child.getLeft() + rect.left;
        int top = child.getTop() + rect.top;
        int right = left + rect.width();
        int bottom = top + rect.height();
        int viewLeft = getScrollX() + getPaddingLeft();
        int viewTop = getScrollY() + getPaddingTop();
        int viewRight = getScrollX() + getWidth() - getPaddingRight();
        int viewBottom = getScrollY() + getHeight() - getPaddingBottom();
        int dx = left < viewLeft ? left - viewLeft : right > viewRight ? Math.min(right - viewRight, left - viewLeft) : 0;
        int dy = top < viewTop ? top - viewTop : bottom > viewBottom ? Math.min(bottom - viewBottom, top - viewTop) : 0;
        if (dx != 0 || dy != 0) {
            scrollBy(dx, dy);
            return true;
        }
        return false;
    }

    private float lastTouchX;
    private float lastTouchY;

    /** Dragging scrolls the content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = isHorizontal() ? (int) (this.lastTouchX - event.getX()) : 0;
                int dy = isHorizontal() ? 0 : (int) (this.lastTouchY - event.getY());
                scrollBy(dx, dy);
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (p_2 listener : this.z) {
            if (listener.b(this, event)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Makes and binds one holder per item, in order. */
    public void rebuild() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        for (ViewHolder holder : this.holders) {
            if (this.adapter != null) {
                this.adapter.onViewRecycled(holder);
            }
            HOLDERS.remove(holder.itemView);
        }
        this.holders.clear();
        removeAllViews();
        Adapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            holder.owner = this;
            HOLDERS.put(holder.itemView, holder);
            adapter.onBindViewHolder(holder, i);
            this.holders.add(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView, params != null ? params : new LayoutParams(-2, -2));
        }
        requestLayout();
    }

    /** Columns for a vertical layout, or rows for a horizontal one. */
    public int spanCount() {
        return this.layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) this.layoutManager).spanCount) : 1;
    }

    public boolean isHorizontal() {
        return this.layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) this.layoutManager).orientation == 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        rebuild();
        int width = MeasureSpec.getSize(widthSpec);
        int spans = spanCount();
        boolean horizontal = isHorizontal();
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int cell = spans > 1 ? (inner - this.horizontalSpacing * (spans - 1)) / spans : inner;
        int used = 0;
        int lineHeight = 0;
        int lineWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = horizontal
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width)
                    : spans > 1 ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY), 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            if (horizontal) {
                lineWidth += child.getMeasuredWidth() + this.horizontalSpacing;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                if ((i + 1) % spans == 0 || i == count - 1) {
                    used += lineHeight + this.verticalSpacing;
                    lineHeight = 0;
                }
            }
        }
        int contentHeight = horizontal ? lineHeight : used;
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec);
        int measuredWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? lineWidth + getPaddingLeft() + getPaddingRight() : width;
        setMeasuredDimension(measuredWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        boolean horizontal = isHorizontal();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int column = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x, y, x + w, y + h);
            if (horizontal) {
                x += w + this.horizontalSpacing;
            } else {
                lineHeight = Math.max(lineHeight, h);
                column++;
                if (column >= spans) {
                    column = 0;
                    x = getPaddingLeft();
                    y += lineHeight + this.verticalSpacing;
                    lineHeight = 0;
                } else {
                    x += w + this.horizontalSpacing;
                }
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(-2, -2);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** The holder of one item's view. */
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;
        public RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** getAbsoluteAdapterPosition. */
        public final int c() {
            return this.position;
        }

        public final int getAdapterPosition() {
            return this.position;
        }

        public final int getBindingAdapterPosition() {
            return this.position;
        }

        public final int getLayoutPosition() {
            return this.position;
        }
    }

    /** Told when an adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }

        public void onItemRangeMoved(int from, int to, int count) {
            onChanged();
        }
    }

    /** The adapter's observers; a() tells whether there are any. */
    public static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        public final boolean a() {
            return !this.mObservers.isEmpty();
        }

        public final void b() {
            for (int i = this.mObservers.size() - 1; i >= 0; i--) {
                this.mObservers.get(i).onChanged();
            }
        }

        public final void c(int start, int count) {
            for (int i = this.mObservers.size() - 1; i >= 0; i--) {
                this.mObservers.get(i).onItemRangeChanged(start, count);
            }
        }

        public final void d(int start, int count) {
            for (int i = this.mObservers.size() - 1; i >= 0; i--) {
                this.mObservers.get(i).onItemRangeInserted(start, count);
            }
        }

        public final void e(int start, int count) {
            for (int i = this.mObservers.size() - 1; i >= 0; i--) {
                this.mObservers.get(i).onItemRangeRemoved(start, count);
            }
        }
    }

    /** Makes and binds view holders for a RecyclerView. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();
        /** Has stable ids. */
        public boolean b;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void onViewRecycled(VH holder) {
        }

        public void setHasStableIds(boolean stable) {
            if (this.a.a()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.b = stable;
        }

        public final void notifyDataSetChanged() {
            this.a.b();
        }

        /** notifyDataSetChanged. */
        public final void e() {
            this.a.b();
        }

        public final void notifyItemChanged(int position) {
            this.a.c(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            this.a.c(start, count);
        }

        public final void notifyItemInserted(int position) {
            this.a.d(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            this.a.d(start, count);
        }

        public final void notifyItemRemoved(int position) {
            this.a.e(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            this.a.e(start, count);
        }
    }

    /** Places the items: see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
    }

    /** OnItemTouchListener: b() may take the event, a() gets it then. */
    public interface p_2 {
        void a(MotionEvent event);

        boolean b(RecyclerView recyclerView, MotionEvent event);
    }
}
