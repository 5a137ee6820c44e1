/*
 * Shows a list of items in a leanback grid view, and keeps that grid's selection, focus, scrolling
 * and key handling in step with the list. The constructor fills in defaulted arguments from a bit
 * mask and builds an adapter bound to the shared item list. When touch fallback applies, it also
 * hides the grid and adds a plain RecyclerView in its place. The field recyclerView then points at
 * whichever view is active, and most methods branch on whether it equals gridView: the grid's own
 * selection calls apply when it does, and focused-child lookups or RecyclerView calls apply
 * otherwise. Every item change goes through the list in items, so selection and range updates
 * index the same entries the views show.
 */
package app.grid;

import app.tasks.DispatchingListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.b_2;
import androidx.leanback.widget.h_2;
import androidx.leanback.widget.p_2;
import androidx.leanback.widget.p_2$a;
import androidx.leanback.widget.r_2;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DeviceInfo;
import app.core.UiHelper;

import app.core2.NetworkUtils;

import app.actions.ChoiceSupplier;

import app.settings.AppSettings;

import app.ui.actions.FirstUnresolvedIndex;

import app.input.KeyInterceptListener;
import app.input.UnhandledKeyListener;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.common.Equivalence;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

/**
 * T is the item type; selection and lookup methods return items of this type from the shared list.
 */
public final class GridPresenter<T> {
    public final BaseGridView gridView;
    public final Presenter presenter;
    /**
     * When non-null, the leanback grid gets a KeyInterceptListener built on this object, while a
     * replacement RecyclerView gets this listener directly.
     */
    public final View.OnKeyListener keyListener;
    public final Callback<T, Unit> itemListener;
    public final Function2<Integer, Integer, Unit> positionListener;
    public final int spacing;
    /**
     * A ConstantFunction over touchFallback when bit 0x200 of defaults is set, otherwise the
     * caller's predicate.
     */
    public final Callback<T, Boolean> itemPredicate;
    /**
     * 1 means a single row or column (isGrid false); 0 still counts as a grid and makes the
     * leanback grid use itemSize as column width or row height.
     */
    public final int spanCount;
    public final int itemSize;
    /**
     * Its list b holds the entries; every read, change and range check in this class goes through
     * it, and the adapter built in the constructor observes it.
     */
    public final b_2 items;
    /**
     * Built lazily by a FlagInitializer from whether bit 0x80 of defaults was set.
     */
    public final Lazy optionFlag;
    public final boolean isGrid;
    /**
     * Built lazily from ChoiceSupplier(20); configureScroll treats its values -1, 0 and anything
     * else as three separate scroll settings.
     */
    public final Lazy scrollSpeed;
    public final boolean isVertical;
    /**
     * Starts as gridView and becomes the added RecyclerView in the touch fallback; comparing it
     * with gridView tells every method which view is active.
     */
    public RecyclerView recyclerView;
    // The same members under the names that the grid's listeners use.
    public final b_2 adapter;
    public final Presenter listener;
    public final Callback<T, Unit> onItemSelected;
    public final Function2<Integer, Integer, Unit> onItemRangeSelected;
    public final Callback<T, Boolean> itemFilter;
    public final int columnWidth;

    /**
     * The bits of defaults map to arguments as follows: 2 presenter, 4 presenterSelector, 8
     * keyListener, 0x10 itemListener, 0x20 positionListener, 0x40 spacing, 0x80 the flag, 0x100
     * touchFallback, 0x200 itemPredicate, 0x400 columns, 0x800 columnSize.
     */
    public GridPresenter(BaseGridView gridView, Presenter presenter, PresenterSelector presenterSelector, View.OnKeyListener keyListener,
            Callback itemListener, Function2 positionListener, boolean touchFallback, Callback itemPredicate, int columns,
            int columnSize, int defaults) {
        // each set bit of defaults makes the matching argument take its default value
        PresenterSelector selector;
        if ((defaults & 4) != 0) {
            selector = null;
        } else {
            selector = presenterSelector;
        }
        int spacing;
        // There is no spacing argument: spacing is 2 dp converted to pixels when bit 0x40 is set
        // and the padding setting is enabled, and 0 otherwise.
        if ((defaults & 0x40) != 0 && AppSettings.paddingEnabled.isEnabled()) {
            boolean initialized = UiHelper.initialized;
            spacing = UiHelper.dpToPx(2);
        } else {
            spacing = 0;
        }
        if ((defaults & 0x100) != 0) {
            touchFallback = false;
        }
        // This runs after bit 0x100 may have forced touchFallback to false, so with both bits set
        // the predicate always answers false.
        Callback predicate = (defaults & 0x200) != 0 ? new ConstantFunction(touchFallback) : itemPredicate;
        Integer spanOrNull = null;
        Presenter rowPresenter = (defaults & 2) != 0 ? null : presenter;
        View.OnKeyListener listener = (defaults & 8) != 0 ? null : keyListener;
        Callback onItem = (defaults & 0x10) != 0 ? null : itemListener;
        Function2 onPosition = (defaults & 0x20) != 0 ? null : positionListener;
        boolean flagDefault = (defaults & 0x80) != 0;
        // Bit 0x400 gives one span, making the view a list rather than a grid; bit 0x800 gives an
        // item size of 0.
        int spans = (defaults & 0x400) != 0 ? 1 : columns;
        int size = (defaults & 0x800) != 0 ? 0 : columnSize;
        this.gridView = gridView;
        this.presenter = rowPresenter;
        this.keyListener = listener;
        this.itemListener = onItem;
        this.positionListener = onPosition;
        this.spacing = spacing;
        this.itemPredicate = predicate;
        this.spanCount = spans;
        this.itemSize = size;
        this.items = new b_2();
        this.adapter = this.items;
        this.listener = rowPresenter;
        this.onItemSelected = onItem;
        this.onItemRangeSelected = onPosition;
        this.itemFilter = predicate;
        this.columnWidth = size;
        Lazy lazy = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        System.currentTimeMillis();
        FlagInitializer initializer = new FlagInitializer(flagDefault);
        this.optionFlag = new Lazy<>(initializer);
        boolean grid;
        if (this.spanCount != 1) {
            grid = true;
        } else {
            grid = false;
        }
        this.isGrid = grid;
        ChoiceSupplier choiceSupplier = new ChoiceSupplier(20);
        this.scrollSpeed = new Lazy<>(choiceSupplier);
        boolean vertical = this.isVertical = gridView instanceof VerticalGridView;
        this.recyclerView = gridView;
        // Without a selector, a ShowRowPresenterSelector over this object is used when a presenter
        // exists; with neither, the adapter's selector stays null.
        if (selector == null) {
            if (this.presenter != null) {
                selector = new ShowRowPresenterSelector((GridPresenter<Object>) this);
            } else {
                new Throwable();
                selector = null;
            }
        }
        // The adapter starts with an empty list. Here it is attached to items: its observer is
        // unregistered from any previous source and registered on items.a. Stable IDs are then
        // switched off, which throws if observers are already registered.
        p_2 adapter = new p_2(0);
        adapter.g = new ArrayList<>();
        p_2$a observer = new p_2$a(adapter);
        r_2 previous = adapter.d;
        if (this.items != previous) {
            if (previous != null) {
                previous.a.unregisterObserver(observer);
            }
            adapter.d = this.items;
            this.items.a.registerObserver(observer);
            boolean stableIds = adapter.b;
            adapter.d.getClass();
            if (stableIds) {
                adapter.d.getClass();
                if (adapter.a.a()) {
                    throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                }
                adapter.b = false;
            }
            adapter.e();
        }
        adapter.e = selector;
        if (touchFallback) {
            Lazy lazy2 = DeviceInfo.app;
            // in touch mode the leanback grid is hidden and a plain RecyclerView takes its place
            if (DeviceInfo.isDebugBuild() || gridView.isInTouchMode()) {
                gridView.setVisibility(8);
                RecyclerView replacement = new RecyclerView(gridView.getContext(), null);
                LinearLayoutManager manager;
                // For a grid, span count 0 falls back to one column. A one-column
                // GridLayoutManager also gets a GridWidthListener on layout changes. Example:
                // spanCount 0 gives count 1 and adds the listener, while spanCount 3 gives three
                // columns and no listener.
                if (grid) {
                    Integer spanValue = this.spanCount;
                    if (this.spanCount != 0) {
                        spanOrNull = spanValue;
                    }
                    int count;
                    if (spanOrNull != null) {
                        count = spanOrNull;
                    } else {
                        count = 1;
                    }
                    gridView.getContext();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(count);
                    manager = gridLayoutManager;
                    if (count == 1) {
                        replacement.addOnLayoutChangeListener(new GridWidthListener(this, gridLayoutManager));
                    }
                } else if (gridView instanceof VerticalGridView) {
                    ((VerticalGridView) gridView).getContext();
                    manager = new LinearLayoutManager(1);
                } else {
                    gridView.getContext();
                    manager = new LinearLayoutManager(0);
                }
                replacement.setLayoutManager(manager);
                replacement.setPadding(gridView.getPaddingLeft(), gridView.getPaddingTop(), gridView.getPaddingRight(), gridView.getPaddingBottom());
                this.recyclerView = replacement;
                // Focusable in touch mode, so that focusGrid, moveFocus and the key listener can
                // still put focus on the replacement.
                replacement.setFocusable(true);
                replacement.setFocusableInTouchMode(true);
                // The replacement takes the grid's layout params with the scrolling side set to
                // MATCH_PARENT (-1), and is added to the same parent as the grid.
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                if (gridView instanceof VerticalGridView) {
                    layoutParams.height = -1;
                } else if (gridView instanceof HorizontalGridView) {
                    layoutParams.width = -1;
                }
                ((ViewGroup) gridView.getParent()).addView(replacement, layoutParams);
            }
        }
        this.recyclerView.setAdapter(adapter);
        // Grid setup runs only when the leanback grid is the active view. A span count of 0 also
        // passes itemSize as the column width or row height, and a one-span list gets exactly one
        // column or row.
        if (gridView == this.recyclerView) {
            if (grid) {
                gridView.setAnimateChildLayout(false);
                if (gridView instanceof VerticalGridView) {
                    VerticalGridView verticalGridView = (VerticalGridView) gridView;
                    verticalGridView.setNumColumns(this.spanCount);
                    if (this.spanCount == 0) {
                        verticalGridView.setColumnWidth(this.itemSize);
                    }
                } else if (gridView instanceof HorizontalGridView) {
                    HorizontalGridView horizontalGridView = (HorizontalGridView) gridView;
                    horizontalGridView.setNumRows(this.spanCount);
                    if (this.spanCount == 0) {
                        horizontalGridView.setRowHeight(this.itemSize);
                    }
                }
            } else if (vertical) {
                ((VerticalGridView) gridView).setNumColumns(1);
            } else if (gridView instanceof HorizontalGridView) {
                ((HorizontalGridView) gridView).setNumRows(1);
            }
            gridView.setVerticalSpacing(this.spacing);
            gridView.setHorizontalSpacing(this.spacing);
            this.recyclerView.setItemViewCacheSize(10);
        }
        RecyclerView current = this.recyclerView;
        if (gridView == current) {
            // The leanback grid reports selection through its child-selected listener; the
            // replacement gets a ClickTouchListener added to its z list instead.
            gridView.setOnChildSelectedListener(new DispatchingListener(8, this));
        } else {
            ClickTouchListener selectionListener = new ClickTouchListener((GridPresenter<Object>) this);
            current.z.add(selectionListener);
        }
        // Applies the starting scroll setup with zoom 1 and no dimmer; it changes nothing when the
        // replacement view is active.
        configureScroll(1, false);
        if (this.keyListener != null) {
            View view = this.recyclerView;
            if (gridView == view) {
                gridView.setOnKeyInterceptListener(new KeyInterceptListener(this));
            } else {
                view.setOnKeyListener(this.keyListener);
            }
        }
        // The unhandled-key listener exists only on the leanback grid.
        if (gridView == this.recyclerView) {
            gridView.setOnUnhandledKeyListener(new UnhandledKeyListener(5, this));
        }
    }

    public GridPresenter() {
        throw null;
    }

    /**
     * Adds the set's entries after the current last item, in the set's iteration order, then
     * passes the start index and count to items.a.d; an empty set changes nothing. Example: 5
     * items plus a 3-entry set fill indices 5 to 7 and call d(5, 3).
     */
    public final void appendItems(LinkedHashSet set) {
        Lazy lazy = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        b_2 adapter = this.items;
        int size = adapter.b.size();
        int count = set.size();
        if (count == 0) {
            return;
        }
        adapter.b.addAll(size, set);
        adapter.a.d(size, count);
    }

    /**
     * Empties items.b and passes 0 and the former size to items.a.e; an already empty list skips
     * both steps.
     */
    public final void clearItems() {
        Lazy lazy = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        b_2 adapter = this.items;
        ArrayList list = adapter.b;
        int size = list.size();
        if (size != 0) {
            list.clear();
            adapter.a.e(0, size);
        }
    }

    /**
     * Moves the selection forward by the number of attached child views minus 2, capped at the
     * last item. It counts from the grid's selected position, or from the focused child's adapter
     * position in the replacement, and does nothing when neither is known. Example: position 4, 8
     * children and 20 items select 10.
     */
    public final void pageDown() {
        int position;
        ViewGroup recyclerView = this.recyclerView;
        int childCount = recyclerView.getChildCount();
        BaseGridView gridView = this.gridView;
        if (gridView == recyclerView) {
            position = gridView.getSelectedPosition();
        } else {
            View focusedChild = recyclerView.getFocusedChild();
            if (focusedChild != null) {
                RecyclerView.ViewHolder holder = RecyclerView.M(focusedChild);
                if (holder != null) {
                    position = holder.c();
                } else {
                    position = -1;
                }
            } else {
                position = -1;
            }
        }
        if (position != -1) {
            selectPosition(Math.min(this.items.b.size() - 1, (position + childCount) - 2));
        }
    }

    /**
     * Mirrors pageDown backwards, floored at 0. Example: position 12 with 8 children selects 6,
     * while position 4 gives max(0, -2), which is 0.
     */
    public final void pageUp() {
        int position;
        ViewGroup recyclerView = this.recyclerView;
        int childCount = recyclerView.getChildCount();
        BaseGridView gridView = this.gridView;
        if (gridView == recyclerView) {
            position = gridView.getSelectedPosition();
        } else {
            View focusedChild = recyclerView.getFocusedChild();
            if (focusedChild != null) {
                RecyclerView.ViewHolder holder = RecyclerView.M(focusedChild);
                if (holder != null) {
                    position = holder.c();
                } else {
                    position = -1;
                }
            } else {
                position = -1;
            }
        }
        if (position != -1) {
            selectPosition(Math.max(0, (position - childCount) + 2));
        }
    }

    /**
     * Asks the active view for the next focusable view in a View.FOCUS_* direction and focuses it;
     * returns false when there is none.
     */
    public final boolean moveFocus(int direction) {
        View view = this.recyclerView.focusSearch(direction);
        if (view != null) {
            view.requestFocus(direction);
            return true;
        }
        return false;
    }

    /**
     * Before the list changes, a grid selection at or past the new size moves to the new last
     * index; for example, selection 7 with a 5-item list becomes 4. Both old and new sizes count
     * toward the 1000 limit, so 1200 items replaced by 10 still go through replaceItems.
     */
    public final void setItems(List<? extends T> list) {
        // large lists are replaced directly instead of being diffed
        if (Math.max(list.size(), this.items.b.size()) >= 1000) {
            replaceItems(list);
            return;
        }
        Lazy lazy = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        if (!list.isEmpty()) {
            RecyclerView recyclerView = this.recyclerView;
            BaseGridView gridView = this.gridView;
            if (gridView == recyclerView && gridView != null && gridView.getSelectedPosition() >= list.size()) {
                gridView.setSelectedPosition(list.size() - 1);
            }
        }
        // items.a receives an ItemEquality here and null in replaceItems; an empty list skips the
        // selection step but still reaches this call.
        this.items.a(list, new ItemEquality());
    }

    /**
     * Rebinds the items from "from" up to "to" (null: from the first, up to the last), so their
     * views read the items' current state again.
     */
    public final void refresh(Integer from, Integer to) {
        b_2 adapter = this.items;
        int start = from != null ? from : 0;
        int end = to != null ? to : adapter.b.size();
        // An empty or reversed range passes nothing on. Example: from 3 and to null with 10 items
        // calls c(3, 7).
        if (end > start) {
            adapter.a.c(start, end - start);
        }
    }

    /** Rebinds the row of one item (when it is in the list), so it shows the item's new state. */
    public final void update(Object item, Object payload) {
        // indexOf matches with equals, so only the first equal entry is rebound; index 2 becomes
        // refresh(2, 3), which calls c(2, 1).
        int index = this.items.b.indexOf(item);
        if (index != -1) {
            refresh(index, index + 1);
        }
    }

    public final void focusGrid() {
        this.recyclerView.requestFocus();
    }

    /**
     * Finds obj by equals. A null or missing item falls back to the index returned by
     * firstUnresolvedIndex, which is used only when it lies inside the list; with no fallback, the
     * selection stays as it is.
     */
    public final void selectItem(Object obj, FirstUnresolvedIndex firstUnresolvedIndex) {
        int index;
        b_2 adapter = this.items;
        if (obj == null) {
            index = -1;
        } else {
            index = adapter.b.indexOf(obj);
        }
        if (index != -1) {
            selectPosition(index);
            return;
        }
        if (firstUnresolvedIndex != null) {
            int fallback = ((Number) firstUnresolvedIndex.invoke()).intValue();
            if (fallback >= 0 && fallback < adapter.b.size()) {
                selectPosition(fallback);
            }
        }
    }

    /**
     * Positions outside the list are ignored. The replacement RecyclerView gets h0(position), and
     * the leanback grid gets setSelectedPosition.
     */
    public final void selectPosition(int position) {
        if (position >= 0 && position < this.items.b.size()) {
            Lazy lazy = NetworkUtils.sharedLogger;
            System.currentTimeMillis();
            BaseGridView gridView = this.gridView;
            RecyclerView recyclerView = this.recyclerView;
            if (gridView != recyclerView) {
                recyclerView.h0(position);
            } else {
                gridView.setSelectedPosition(position);
            }
        }
    }

    /**
     * Reads the grid's selected position, or the focused child's adapter position in the
     * replacement, and returns the item there; returns null when nothing is selected or focused.
     */
    public final T getSelectedItem() {
        b_2 adapter = this.items;
        BaseGridView gridView = this.gridView;
        ViewGroup recyclerView = this.recyclerView;
        if (gridView != recyclerView) {
            View focusedChild = recyclerView.getFocusedChild();
            if (focusedChild != null) {
                RecyclerView.ViewHolder holder = RecyclerView.M(focusedChild);
                int position = -1;
                if (holder != null) {
                    position = holder.c();
                }
                if (position != -1) {
                    return (T) adapter.b.get(position);
                }
            }
            return null;
        }
        int selectedPosition = gridView.getSelectedPosition();
        if (selectedPosition != -1) {
            return (T) adapter.b.get(selectedPosition);
        }
        return null;
    }

    /**
     * Uses the same selection step as setItems, then passes the list to items.a with no
     * equivalence.
     */
    public final void replaceItems(List<? extends T> list) {
        Lazy lazy = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        if (!list.isEmpty()) {
            RecyclerView recyclerView = this.recyclerView;
            BaseGridView gridView = this.gridView;
            if (gridView == recyclerView && gridView != null && gridView.getSelectedPosition() >= list.size()) {
                gridView.setSelectedPosition(list.size() - 1);
            }
        }
        this.items.a(list, null);
    }

    /** The zoom and dimmer setting under the name that the VOD screen uses: see configureScroll. */
    public final void setColumns(int zoom, boolean useDimmer) {
        configureScroll(zoom, useDimmer);
    }

    /** Empties the grid: see clearItems. */
    public final void clear() {
        clearItems();
    }

    /**
     * Only the leanback grid is configured. The scrollSpeed value sets the speed factor, the
     * pending-move limit and child animation. It also decides the zoom: -1 forces zoom 0 without
     * dimmer, 0 caps zoom at 1 without dimmer, and any other value keeps both arguments.
     */
    public final void configureScroll(int zoom, boolean useDimmer) {
        Pair pair;
        RecyclerView recyclerView = this.recyclerView;
        BaseGridView gridView = this.gridView;
        if (gridView == recyclerView) {
            // the scroll speed setting also limits the focus zoom
            int intValue = ((Number) this.scrollSpeed.getValue()).intValue();
            if (intValue == -1) {
                gridView.setSmoothScrollSpeedFactor(0.05f);
                gridView.setSmoothScrollMaxPendingMoves(2);
                gridView.setAnimateChildLayout(false);
                pair = new Pair<>(0, Boolean.FALSE);
            } else if (intValue != 0) {
                gridView.setSmoothScrollSpeedFactor(0.75f);
                gridView.setSmoothScrollMaxPendingMoves(8);
                gridView.setAnimateChildLayout(true);
                pair = new Pair<>(Integer.valueOf(zoom), Boolean.valueOf(useDimmer));
            } else {
                gridView.setSmoothScrollSpeedFactor(0.25f);
                gridView.setSmoothScrollMaxPendingMoves(4);
                gridView.setAnimateChildLayout(true);
                pair = new Pair<>(Integer.valueOf(Math.min(1, zoom)), Boolean.FALSE);
            }
            // Zoom level maps to the second argument of h_2.a as 0 to 0, 1 to 4, 2 to 1, 3 to 2,
            // and any other value, negatives included, to 3. Example: scroll speed 0 with zoom 3
            // caps the zoom at 1 and passes 4 with dimmer false.
            int intValue2 = ((Number) pair.first).intValue();
            boolean booleanValue = ((Boolean) pair.second).booleanValue();
            if (intValue2 != 0) {
                if (intValue2 != 1) {
                    if (intValue2 != 2) {
                        if (intValue2 != 3) {
                            h_2.a((p_2) gridView.getAdapter(), 3, booleanValue);
                        } else {
                            h_2.a((p_2) gridView.getAdapter(), 2, booleanValue);
                        }
                    } else {
                        h_2.a((p_2) gridView.getAdapter(), 1, booleanValue);
                    }
                } else {
                    h_2.a((p_2) gridView.getAdapter(), 4, booleanValue);
                }
            } else {
                h_2.a((p_2) gridView.getAdapter(), 0, booleanValue);
            }
        }
    }

    /**
     * Same as selectItem, under a second name.
     */
    public final void select(Object obj, FirstUnresolvedIndex firstUnresolvedIndex) {
        selectItem(obj, firstUnresolvedIndex);
    }

    /**
     * Returns a new list with the items in order, so later changes to the grid's list leave it as
     * it is; the item objects themselves are shared.
     */
    public final ArrayList copyItems() {
        ArrayList arrayList = new ArrayList<>();
        b_2 adapter = this.items;
        int size = adapter.b.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(adapter.b.get(index));
        }
        return arrayList;
    }
}
