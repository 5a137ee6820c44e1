/*
 * Drives a browse screen of up to four rows of cells, kept in rowHolders under the keys 1
 * (categories), 2 (channels), 3 (shows) and 4 (days). The constructor reads the style and
 * view-mode preferences once and uses them to pick every cell layout and to decide whether the
 * rows sit side by side as columns. In those side-by-side styles, relayoutRows shares totalWidth
 * among the columns using the weights for the selected row. updateSelection is called when a list
 * is loaded. It works out the selected row from which of category and channel are given, then
 * fills, selects and focuses that row, and may schedule follow-up row updates. Several fields
 * alias one controller, one counter, the activity and one map under the names that the presenters
 * and posted tasks read.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;

import appnovatica.tv.R;

import app.actions.StreamFilter;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core.ViewAnimations;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.grid.ItemPresenter;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.receiver.Config;
import androidx.leanback.widget.PresenterSelector;
import app.settings.AppSettings;
import app.tasks.ClickListener;
import app.tasks.ActionClickListener;
import app.tasks.ConfigValueSupplier;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.OverlayActionTask;
import app.units.UnitLabels;
import player.StringFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class FilterToggle {
    public final Activity activity;
    /**
     * The controller passed to the constructor; its selection, descriptionView and applied() are
     * used here.
     */
    public final ModalController browseState;
    /** The controller, as the presenters and description updater name it. */
    public final ModalController loader;
    public final ModalController controller;
    /** The controller, as the back and day cell presenters name it. */
    public final ModalController panel;
    /**
     * Supplies the grid whose width is watched, the progress arrow given to each row, and the list
     * heading views that updateSelection shows or hides.
     */
    public final ListWDesc listWithDesc;

    /**
     * True only for the four names that SbsStyles accepts; only then do the rows act as weighted
     * columns and relayoutRows change anything.
     */
    public final boolean sbsStyle;
    /**
     * Value of pref33, or "sbs" when it is unset, so it is never null; it picks every cell layout
     * below.
     */
    public final String styleName;
    /**
     * Value of pref34; createRowPresenter uses a nonzero value as the column count of row type -1,
     * and the value 1 always turns listMode off.
     */
    public final int viewMode;
    /**
     * Map from row key to GridPresenter, starting as app.collections.EmptyMaps.e; every reader in
     * this class skips a key with no row.
     */
    public Object rowHolders;

    /**
     * Key of the row that holds the selection: 1, 2 or 3 from updateSelection. It starts at 1,
     * picks the weights in relayoutRows, and column selectedIndex - 1 is drawn raised.
     */
    public int selectedIndex;

    /**
     * Pixel width shared among the columns; while it is 0, every column gets width 0.
     */
    public int totalWidth;
    /**
     * Only non-side-by-side styles with pref35 on show the category heading above the list.
     */
    public final boolean showListHeading;
    public Channel selectedCategory;

    /**
     * False for any side-by-side style and whenever viewMode is 1; otherwise it depends on
     * db.k_2.a0 applied to the style name and "list", or on viewMode lying outside 0..1.
     */
    public final boolean listMode;
    public long timestamp;
    public final HashMap<Channel, Channel2> channelBySection;

    /**
     * These five layout ids are fixed in the constructor from styleName, and a style name not
     * matched below falls back to the plain row layouts.
     */
    public final int channelLayout;
    public final int categoryLayout;
    public final int showLayout;

    public final int backLayout;
    public final int dayLayout;

    /**
     * Read on every relayout, so column changes animate only while the supplier yields true.
     */
    public final app.lang.Lazy animationEnabled;
    /**
     * Read as a map from selected row key to four fractions of totalWidth, one per column in row
     * order; each list sums to 1.0.
     */
    public final Object widthWeights;
    /**
     * Stays false until relayoutRows finishes once, so the first layout places the columns without
     * animation.
     */
    public boolean widthsApplied;
    /**
     * One counter shared with requestId and generation, so a bump through any of these names is
     * seen through all of them.
     */
    public final AtomicInteger requestCounter;
    /** requestCounter, the activity and channelBySection under the names the row tasks read. */
    public final AtomicInteger requestId;
    public final Activity context;
    public final HashMap<Channel, Channel2> channelMap;
    /** The controller, as the source of the category list that the posted row steps read. */
    public final ModalController source;
    /**
     * The rows by key (1 category, 2 channel, 3 show, 4 day), read through to rowHolders, under
     * the name that the posted row updates use.
     */
    public final java.util.AbstractMap<Object, Object> grids = new java.util.AbstractMap<Object, Object>() {
        // entrySet and get read rowHolders on every call, so this view follows rowHolders after it
        // is replaced; put is not overridden and so keeps AbstractMap's unsupported behaviour.
        @Override
        public java.util.Set<Entry<Object, Object>> entrySet() {
            return ((Map<Object, Object>) rowHolders).entrySet();
        }

        @Override
        public Object get(Object key) {
            return ((Map) rowHolders).get(key);
        }
    };
    /**
     * While set, only the selected row follows a new selection, and its description is updated
     * at most every 50 ms (lastChangeTime, generation drop the stale ones); off by default.
     */
    public boolean deferUpdates;
    public boolean enabled;
    public long lastChangeTime;
    /** requestCounter, under the name the deferred description updates count with. */
    public final AtomicInteger generation;
    /** The browse grid's width once laid out; each column is half of it (GridLayoutListener). */
    public int gridWidth;

    /**
     * Posted after a jump from the categories straight to a channel's shows: fills the category
     * row and the channel row with the lists taken when the jump was made and selects the
     * category and the channel in them. Rows that do not exist are skipped.
     */
    public static final class ApplyRunnable implements Runnable {
        public final FilterToggle owner;
        /**
         * The category list captured at the jump; it replaces the category row's items.
         */
        public final List groups;
        public final Channel category;
        /**
         * The channel list captured at the jump; it replaces the channel row's items.
         */
        public final List channels;
        public final Channel2 channel;

        public ApplyRunnable(FilterToggle owner, List groups, Channel category, List channels, Channel2 channel) {
            this.owner = owner;
            this.groups = groups;
            this.category = category;
            this.channels = channels;
            this.channel = channel;
        }

        @Override
        public final void run() {
            // An exception from either row update is passed to NetworkUtils.reportException and is
            // not rethrown, so the posted run ends quietly.
            try {
                GridPresenter categoryRow = (GridPresenter) ((Map) owner.rowHolders).get(1);
                if (categoryRow != null) {
                    categoryRow.replaceItems(groups);
                    categoryRow.selectItem(category, null);
                }
                GridPresenter channelRow = (GridPresenter) ((Map) owner.rowHolders).get(2);
                if (channelRow != null) {
                    channelRow.replaceItems(channels);
                    channelRow.selectItem(channel, null);
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * The string switch throws on null, so callers must pass a non-null name; the constructor does
     * this by defaulting styleName to "sbs".
     */
    public static final class SbsStyles {
        public static boolean isSbsStyle(String str) {
            switch (str) {
                case "sbs":
                case "sbs_h":
                case "sbs_l":
                case "sbs_s":
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * All four controller fields get the same object, so state set through one name is seen
     * through the others.
     */
    public FilterToggle(Activity activity2, ModalController modalController, ListWDesc listWDesc) {
        this.activity = activity2;
        this.browseState = modalController;
        this.loader = modalController;
        this.controller = modalController;
        this.panel = modalController;
        this.listWithDesc = listWDesc;
        String pref33 = AppSettings.pref33.getString();
        this.styleName = pref33 == null ? "sbs" : pref33;
        this.viewMode = AppSettings.pref34.getInt();
        this.rowHolders = app.collections.EmptyMaps.e;
        this.selectedIndex = 1;
        this.channelBySection = new HashMap<>();
        this.sbsStyle = SbsStyles.isSbsStyle(this.styleName);
        this.showListHeading = !this.sbsStyle && AppSettings.pref35.getBoolean();
        // For example, style "sbs" gives false whatever viewMode is, and any style with viewMode 1
        // also gives false.
        this.listMode = !SbsStyles.isSbsStyle(this.styleName) && (!db.k_2.a0(this.styleName, "list", false) || this.viewMode < 0 || this.viewMode >= 2) && this.viewMode != 1;
        // For example, "sbs_s" gives cell_category_sbs_narrow, while "list_s2" has no case here
        // and so gets cell_category_row, though the channel layout below has a list_s2 case.
        this.categoryLayout = (this.styleName.equals("sbs_l")) ? R.layout.cell_category_sbs_l : (this.styleName.equals("sbs_s")) ? R.layout.cell_category_sbs_narrow : (this.styleName.equals("sbs_h")) ? R.layout.cell_category_sbs_h : (this.styleName.equals("sbs")) ? R.layout.cell_category_sbs : (this.styleName.equals("list_s")) ? R.layout.cell_category_row_compact : (this.styleName.equals("cards_xxs")) ? R.layout.cell_category_card_xt : (this.styleName.equals("card_xs")) ? R.layout.cell_category_card3 : (this.styleName.equals("card_s")) ? R.layout.cell_category_card2 : (this.styleName.equals("card_l")) ? R.layout.cell_category_card1 : R.layout.cell_category_row;
        this.channelLayout = (this.styleName.equals("sbs_l")) ? R.layout.cell_channel_sbs_l : (this.styleName.equals("sbs_s")) ? R.layout.cell_channel_sbs_narrow : (this.styleName.equals("sbs_h")) ? R.layout.cell_channel_sbs_h : (this.styleName.equals("sbs")) ? R.layout.cell_channel_sbs : (this.styleName.equals("list_s")) ? R.layout.cell_channel_row_compact : (this.styleName.equals("list_s2")) ? R.layout.cell_channel_row_clear : (this.styleName.equals("cards_xxs")) ? R.layout.cell_channel_card_xt : (this.styleName.equals("card_xs")) ? R.layout.cell_channel_card3 : (this.styleName.equals("card_s")) ? R.layout.cell_channel_card2 : (this.styleName.equals("card_l")) ? R.layout.cell_channel_card1 : R.layout.cell_channel_row;
        this.showLayout = (this.styleName.equals("sbs_l")) ? R.layout.cell_show_sbs_l : (this.styleName.equals("sbs_s")) ? R.layout.cell_show_sbs_narrow : (this.styleName.equals("sbs_h")) ? R.layout.cell_show_sbs_h : (this.styleName.equals("sbs")) ? R.layout.cell_show_sbs : (this.styleName.equals("list_s")) ? R.layout.cell_show_row_compact : (this.styleName.equals("cards_xxs")) ? R.layout.cell_show_card_xt : (this.styleName.equals("card_xs")) ? R.layout.cell_show_card3 : (this.styleName.equals("card_s")) ? R.layout.cell_show_card2 : (this.styleName.equals("card_l")) ? R.layout.cell_show_card1 : R.layout.cell_show_row;
        this.backLayout = (this.styleName.equals("sbs_l")) ? R.layout.cell_back_row_l : (this.styleName.equals("sbs_s")) ? R.layout.cell_back_row_narrow : (this.styleName.equals("sbs_h")) ? R.layout.cell_back_row_h : (this.styleName.equals("sbs")) ? R.layout.cell_back_row_small : (this.styleName.equals("list_s")) ? R.layout.cell_back_row_compact : (this.styleName.equals("cards_xxs")) ? R.layout.cell_back_card_xt : (this.styleName.equals("card_xs")) ? R.layout.cell_back_card3 : (this.styleName.equals("card_s")) ? R.layout.cell_back_card2 : (this.styleName.equals("card_l")) ? R.layout.cell_back_card1 : R.layout.cell_back_row;
        // Unlike the other layouts, day cells have no list_s case, so list_s uses cell_day_row.
        this.dayLayout = (this.styleName.equals("sbs_l")) ? R.layout.cell_day_sbs_l : (this.styleName.equals("sbs_s")) ? R.layout.cell_day_sbs_narrow : (this.styleName.equals("sbs_h")) ? R.layout.cell_day_sbs_h : (this.styleName.equals("sbs")) ? R.layout.cell_day_sbs : (this.styleName.equals("cards_xxs")) ? R.layout.cell_day_card_xt : (this.styleName.equals("card_xs")) ? R.layout.cell_day_card3 : (this.styleName.equals("card_s")) ? R.layout.cell_day_card2 : (this.styleName.equals("card_l")) ? R.layout.cell_day_card1 : R.layout.cell_day_row;
        // Worked example: with selectedIndex 3 and totalWidth 1000, the columns get widths 0, 400,
        // 550 and 50 and left margins 0, 0, 400 and 950, and the first column is hidden.
        this.widthWeights = ia.z_2.L(new app.lang.Pair[]{new app.lang.Pair<>(1, Arrays.asList(Double.valueOf(0.4d), Double.valueOf(0.6d), Double.valueOf(0.0d), Double.valueOf(0.0d))), new app.lang.Pair<>(2, Arrays.asList(Double.valueOf(0.0d), Double.valueOf(0.55d), Double.valueOf(0.45d), Double.valueOf(0.0d))), new app.lang.Pair<>(3, Arrays.asList(Double.valueOf(0.0d), Double.valueOf(0.4d), Double.valueOf(0.55d), Double.valueOf(0.05d))), new app.lang.Pair<>(4, Arrays.asList(Double.valueOf(0.0d), Double.valueOf(0.35d), Double.valueOf(0.55d), Double.valueOf(0.1d)))});

        this.animationEnabled = new app.lang.Lazy<>(new ConfigValueSupplier(4));
        this.requestCounter = new AtomicInteger();
        // requestId, generation and requestCounter are one AtomicInteger, as are channelMap and
        // channelBySection.
        this.requestId = this.requestCounter;
        this.generation = this.requestCounter;
        this.context = activity2;
        this.channelMap = this.channelBySection;
        this.source = modalController;
        // The list's grid is split into the four row columns once its width is known.
        if (listWDesc != null && listWDesc.grid != null) {
            listWDesc.grid.addOnLayoutChangeListener(new GridLayoutListener(this, listWDesc.grid));
        }
    }

    /**
     * Installs a new TouchBlocker as the view's touch listener, replacing any listener set
     * earlier.
     */
    public static void consumeTouch(View view) {
        view.setOnTouchListener(new TouchBlocker());
    }

    /**
     * Does nothing outside side-by-side styles, or when selectedIndex has no weight list. The
     * weight for each row is taken by its position in rowHolders' iteration order, so that order
     * must run 1 to 4, and more than four rows would index past the list.
     */
    public final void relayoutRows() {
        if (this.sbsStyle) {
            List<Double> raw = (List<Double>) ((Map) this.widthWeights).get(selectedIndex);
            if (raw == null) {
                return;
            }
            int offset = 0;
            int index = 0;
            for (Object holderObj : ((Map) rowHolders).values()) {
                int i = index + 1;
                if (index < 0) {
                    ia.j_2.G();
                    throw null;
                }
                GridPresenter<Object> holder = (GridPresenter<Object>) holderObj;
                double weight = ((Number) raw.get(index)).doubleValue();
                // The selected row's column is fully opaque and raised, and the others are
                // slightly faded and flat.
                if (index == selectedIndex - 1) {
                    holder.gridView.setAlpha(1.0f);
                    holder.gridView.setElevation(16.0f);
                } else {
                    holder.gridView.setAlpha(0.95f);
                    holder.gridView.setElevation(0.0f);
                }
                // The width is truncated to whole pixels, and the left margin accumulates the
                // widths of the earlier columns.
                int width = (int) (totalWidth * weight);
                View view = holder.gridView;
                BaseGridView gridView = holder.gridView;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                int oldLeft = layoutParams.leftMargin;
                int oldWidth = layoutParams.width;
                layoutParams.leftMargin = offset;
                layoutParams.width = width;
                offset += width;
                // A column whose weight is 0 is set to GONE (8), the others to VISIBLE (0).
                gridView.setVisibility(weight > 0.0d ? 0 : 8);
                // The animation is given the old and new width and the old and new left margin,
                // which were read before the params were overwritten.
                if ((Boolean) animationEnabled.getValue() && widthsApplied) {
                    ViewAnimations.animateBounds(gridView, oldWidth, width, oldLeft, offset - width);
                }
                index = i;
            }
            // Set only after the loop, so the animation check inside it sees false on the first
            // pass.
            widthsApplied = true;
        }
    }

    /** moveSelection under the name that the right heading arrow's click calls. */
    public final void refresh(boolean direction) {
        moveSelection(direction);
    }

    /**
     * Steps the controller's current category through EpgRepository's visible list and navigates
     * to its neighbour. Stepping forward past the end wraps to the first entry, and stepping back
     * before the start takes ia.q_2.b0 of the list; with 5 entries, moving forward from position 4
     * gives position 0. Nothing happens when there is no selection or it is not in the list.
     */
    public final void moveSelection(boolean direction) {
        ModalController modalController = browseState;
        Channel channel = (Channel) modalController.selection.first;
        if (channel != null) {
            List channels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 3);
            int position = channels.indexOf(channel);
            Integer valueOf = position == -1 ? null : position;
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                Channel channelToSelect;
                if (direction) {
                    intValue++;
                    channelToSelect = (Channel) (intValue >= 0 && intValue < channels.size() ? channels.get(intValue) : channels.get(0));
                } else {
                    intValue--;
                    channelToSelect = (Channel) (intValue >= 0 && intValue < channels.size() ? channels.get(intValue) : ia.q_2.b0(channels));
                }
                ModalController.navigate(modalController, channelToSelect, null, null, null, 22);
            }
        }
    }

    /** createRowPresenter under the name that the column layout uses for rows 1 to 4. */
    public final GridPresenter<Object> createColumn(final VerticalGridView target, int rowType) {
        return createRowPresenter(target, rowType);
    }

    /**
     * Builds the GridPresenter for one row. The pair gives the column count and a second number,
     * both passed on before 194. Row type -1 with a nonzero viewMode gives (viewMode, 0). With
     * viewMode 0, a card style gives (0, that style's cell width dimension in pixels) and any
     * other style gives (1, 0). Every other row type gives (1, 0).
     */
    public final GridPresenter<Object> createRowPresenter(final VerticalGridView target, int rowType) {
        final int num_columns;
        final int z_index;
        app.lang.Pair pair;
        if (rowType == -1) {
            int mode = viewMode;
            if (mode != 0) {
                pair = new app.lang.Pair<>(mode, 0);
            } else {
                switch (styleName) {
                    case "card_l":
                        pair = new app.lang.Pair<>(0, this.activity.getResources().getDimensionPixelSize(R.dimen.cell_l_width));
                        break;
                    case "card_xs":
                        pair = new app.lang.Pair<>(0, this.activity.getResources().getDimensionPixelSize(R.dimen.cell_t_width));
                        break;
                    case "card_s":
                        pair = new app.lang.Pair<>(0, this.activity.getResources().getDimensionPixelSize(R.dimen.cell_s_width));
                        break;
                    case "cards_xxs":
                        pair = new app.lang.Pair<>(0, this.activity.getResources().getDimensionPixelSize(R.dimen.cell_xt_width));
                        break;
                    default:
                        pair = new app.lang.Pair<>(1, 0);
                        break;
                }
            }
        } else {
            pair = new app.lang.Pair<>(1, 0);
        }
        Object nullableOf0 = pair.e;
        num_columns = ((Number) nullableOf0).intValue();
        Object nullableOf1 = pair.j;
        z_index = ((Number) nullableOf1).intValue();
        View margin = listWithDesc.progressArrow;
        // Every row creation makes the progress arrow VISIBLE (0), and the arrow is handed to the
        // row's FeedActionHandler.
        margin.setVisibility(0);
        // The item's type is checked in order. Pair items go to the back presenter, except in row
        // 4, where they go to the day presenter, and unmatched items go to the TaskRunner
        // presenter. Each presenter is created lazily on the first item that needs it and then
        // reused.
        PresenterSelector presenterSelector = new PresenterSelector() {
            public final app.lang.Lazy categoryPresenter;
            public final app.lang.Lazy channelPresenter;
            public final app.lang.Lazy showPresenter;
            public final app.lang.Lazy backPresenter;
            public final app.lang.Lazy dayPresenter;
            public final app.lang.Lazy defaultPresenter;

            {
                this.categoryPresenter = new app.lang.Lazy<>(new UiActionTask(7, FilterToggle.this));
                this.channelPresenter = new app.lang.Lazy<>(new app.tasks.DismissAction(5, FilterToggle.this));
                this.showPresenter = new app.lang.Lazy<>(new TaskDispatcher(2, FilterToggle.this));
                this.backPresenter = new app.lang.Lazy<>(new PlaybackActionTask(5, FilterToggle.this));
                this.dayPresenter = new app.lang.Lazy<>(new OverlayActionTask(4, FilterToggle.this));
                this.defaultPresenter = new app.lang.Lazy<>(new TaskRunner(5, FilterToggle.this));
            }

            @Override
            public final androidx.leanback.widget.Presenter getPresenter(Object obj) {
                if (obj instanceof Channel) {
                    return (androidx.leanback.widget.Presenter) this.categoryPresenter.getValue();
                }
                if (obj instanceof Channel2) {
                    return (androidx.leanback.widget.Presenter) this.channelPresenter.getValue();
                }
                if (obj instanceof Show) {
                    return (androidx.leanback.widget.Presenter) this.showPresenter.getValue();
                }
                if (obj instanceof app.lang.Pair) {
                    if (rowType != 4) {
                        return (ItemPresenter) this.backPresenter.getValue();
                    }
                    return (ItemPresenter) this.dayPresenter.getValue();
                }
                return (androidx.leanback.widget.Presenter) this.defaultPresenter.getValue();
            }
        };
        // The listeners are given rowType, so clicks and selections can be told apart per row; the
        // boolean passed is true for the non-side-by-side styles.
        return new GridPresenter<Object>(target, null, presenterSelector, this.browseState,
                new RowItemListener(this, rowType),
                new FeedActionHandler(this, rowType, target, margin),
                !this.sbsStyle,
                new ActionFunction(6),
                num_columns, z_index, 194);
    }

    /**
     * Returns null when the selected row does not exist.
     */
    public final Object getSelectedItem() {
        GridPresenter row = (GridPresenter) ((Map) rowHolders).get(selectedIndex);
        if (row != null) {
            return row.getSelectedItem();
        }
        return null;
    }

    /**
     * With transparentCells set, the background becomes color 0, fully transparent. When z is true
     * outside side-by-side styles, consumeTouch is applied if the row holding the item's type
     * exists. A Pair checks rows 3 and 4 and may install the blocker twice, the second replacing
     * the first, and an item of any other type always gets it.
     */
    public final void applyFocusBlock(final View view, final Object item, boolean z) {
        if (Config.ConfigHolder.get().transparentCells) {
            view.setBackgroundColor(0);
        }
        if (z && !this.sbsStyle) {
            if (item instanceof Channel) {
                if (((Map) this.rowHolders).get(1) != null) {
                    consumeTouch(view);
                }
            } else if (item instanceof Channel2) {
                if (((Map) this.rowHolders).get(2) != null) {
                    consumeTouch(view);
                }
            } else if (item instanceof Show) {
                if (((Map) this.rowHolders).get(3) != null) {
                    consumeTouch(view);
                }
            } else if (item instanceof app.lang.Pair) {
                if (((Map) this.rowHolders).get(3) != null) {
                    consumeTouch(view);
                }
                if (((Map) this.rowHolders).get(4) != null) {
                    consumeTouch(view);
                }
            } else {
                consumeTouch(view);
            }
        }
    }

    /** Shows a loaded list (see updateSelection) and tells the controller that it was applied. */
    public final void setData(Channel category, Channel2 channel, Object focused, List<Object> items) {
        updateSelection(category, channel, focused, items);
        browseState.applied();
    }

    /**
     * selectedIndex is set before the row lookup, so it changes even when the row is missing and
     * the method returns early.
     */
    public final void updateSelection(
            Channel category,
            Channel2 channel,
            Object focused,
            List<Object> items) {
        ShowDescriptionView descriptionView = browseState.descriptionView;
        int previous = selectedIndex;
        // No category gives row 1, a category without a channel gives row 2, and both together
        // give row 3.
        int index = category == null ? 1 : channel == null ? 2 : 3;
        selectedIndex = index;

        GridPresenter<Object> currentRow = (GridPresenter<Object>) ((Map) rowHolders).get(index);
        if (currentRow == null) return;

        // Captured before any refill; its b list is compared with items below and searched for the
        // focused item.
        androidx.leanback.widget.b_2 adapter = currentRow.items;

        if (sbsStyle) {
            relayoutRows();

            // Only a forward move into the channel row schedules the DismissAction with the
            // channel; moving back into it schedules nothing.
            if (selectedIndex == 2 && previous < index) {
                NetworkUtils.scheduleDefault(new DismissAction(this, 6, channel));
            } else if (selectedIndex == 3) {
                // A jump straight from the category row to the show row also schedules ActionTask2
                // with the category and channel.
                if (previous == 1) {
                    NetworkUtils.scheduleDefault(new ActionTask2(this, category, channel, 3));
                }

                // Only the Pair entries of items become the day row's items; everything else is
                // ignored there.
                List<Object> pairs = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof app.lang.Pair) {
                        pairs.add(item);
                    }
                }

                GridPresenter<Object> dayRow = (GridPresenter<Object>) ((Map) rowHolders).get(4);
                if (dayRow != null) {
                    dayRow.replaceItems(pairs);
                }

                GridPresenter<Object> dayRow2 = (GridPresenter<Object>) ((Map) rowHolders).get(4);
                if (dayRow2 != null) {
                    Object selectedDay = null;
                    for (Object pairObj : pairs) {
                        Object value = ((app.lang.Pair) pairObj).j;
                        // Picks the first day whose j value matches, by b4.b_2.e, the long date
                        // formatted from the current time plus NetworkUtils.lastErrorTime. If none
                        // matches, selectItem receives null.
                        long cacheExpiry = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                        String todayString = TimeFormats.formatLongDate(cacheExpiry);

                        if (b4.b_2.e(value, todayString)) {
                            selectedDay = pairObj;
                            break;
                        }
                    }
                    dayRow2.selectItem(selectedDay, null);
                }
            }

            // When moving back to an earlier row whose adapter.b size equals items.size(), the row
            // is not refilled. Its existing selection is described and focused instead, and the
            // method returns.
            if (previous > selectedIndex && adapter.b.size() == items.size()) {
                if (descriptionView != null) {
                    ShowDescriptionView.requestUpdate(descriptionView, currentRow.getSelectedItem(), null, 14);
                }
                currentRow.focusGrid();
                return;
            }
        }

        currentRow.replaceItems(items);

        if (descriptionView != null) {
            ShowDescriptionView.requestUpdate(descriptionView, focused, null, 14);
        }

        // If focused is absent from the row, list styles and heading styles select position 0 when
        // the row has any entries, and side-by-side styles without a heading leave the selection
        // unchanged. For example, 3 items with an unknown focus select position 0.
        int indexToSelect = focused == null ? -1 : adapter.b.indexOf(focused);
        if (indexToSelect != -1) {
            currentRow.selectPosition(indexToSelect);
        } else {
            if (showListHeading || !sbsStyle) {
                indexToSelect = 0;
            } else {
                indexToSelect = -1;
            }
            if (indexToSelect >= 0 && indexToSelect < adapter.b.size()) {
                currentRow.selectPosition(indexToSelect);
            }
        }

        currentRow.focusGrid();

        // The heading is shown only for the channel row, that is with a category and no channel;
        // for rows 1 and 3 it is hidden.
        if (showListHeading) {
            ListWDesc view = listWithDesc;

            // Shows the category view and configures its click listeners.
            if (category != null && channel == null) {
                view.getListHeading().setVisibility(View.VISIBLE);
                TextView label = view.getListHeadingText();

                String categoryName;
                // When StreamFilter is enabled and the category type is not special, the title is
                // replaced by a label built from the category number.
                if (StreamFilter.enabled && !category.type.special) {
                    Closeables.hiddenString(20405389623296L, UnitLabels.labels);
                    categoryName = StringFormat.joinStringAndInt("Sample Category ", category.number);
                } else {
                    categoryName = category.title;
                }

                label.setText(categoryName);

                // The arrow listeners are set again each time the heading is shown, each replacing
                // the previous one.
                view.getListHeadingLeft().setOnClickListener(
                        new ClickListener(6, FilterToggle.this)
                );
                view.getListHeadingRight().setOnClickListener(
                        new ActionClickListener(4, FilterToggle.this)
                );
            } else {
                view.getListHeading().setVisibility(View.GONE);
            }
        }
    }
}
