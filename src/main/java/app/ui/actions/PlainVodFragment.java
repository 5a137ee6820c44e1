/*
 * Builds a three-column browse screen for movies or series: a section menu, a category list, and a
 * content grid with a poster background, a description panel and search and options buttons.
 * initViews creates ScreenViews first, because initCategories, onResult and applyColumnLayout all
 * read it, then loads categories, fills the section menu and lays out the columns.
 * applyColumnLayout picks the focused column by sizing the first two columns from the columnWidths
 * table, dimming all three and posting a focus task. loadCategory stamps each content request with
 * requestCounter, and ListUpdateTask shows a result only while its stamp is still the latest,
 * keeping items equal to what the content grid shows.
 */
package app.ui.actions;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.tasks.DispatchTask;
import app.tasks.HudClickListener;
import app.tasks.PlaybackActionTask;
import app.tasks.ResultTask;

import app.util.ObjectUtils;

import app.tasks2.ActionClickListener5;
import app.tasks2.ClickHandler;
import app.tasks2.DispatchTask2;
import app.tasks2.KeyHandler2;
import app.tasks2.KeyNavigator;
import app.tasks2.MultiActionFunction;

import app.core.KeyCodes;
import app.core.SizeAnimator;
import app.core.UiHelper;

import g3.ImageRequest;

import app.receiver.Config;

import app.lang.Pair;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;

import j3.Transformation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.channels.ChannelUtils;

import app.core2.NetworkUtils;

import l3.Transformations;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.epg2.Epg;

import app.folder.VodNode;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.ui.views.IconWithText;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.ui.BaseFragment;
import app.ui.ImageCropTransform;
import app.ui.ItemFactory;

import app.model2.GroupType;

import app.grid.GridPresenter;
import app.grid.ItemPresenter;

import w2.ImageEngine;
import w2.ImageEngineProvider;

import app.playback.PresenterFactory;

public final class PlainVodFragment extends BaseFragment implements ResultCallback {
    /**
     * Null until initViews runs; ListUpdateTask checks it before touching the grids, while most
     * other methods dereference it without a check.
     */
    public ScreenViews views;
    /**
     * Width pairs in pixels, each {section menu, category list}: row 0 when the menu has focus
     * (200dp, 200dp), row 1 for the category list (50dp, 250dp), row 2 for the content list (both
     * collapsed to 0).
     */
    public final Integer[][] columnWidths;
    /**
     * The widths last applied or animated to; animated changes start from here, so it must be
     * updated whenever the column widths change.
     */
    public Integer[] currentWidths;
    /**
     * Placeholder rows of type DeferredGroup: loadingItem while a list loads, emptyItem when a
     * load yields nothing; loadCategory never starts a request for either.
     */
    public final VodNode loadingItem;
    public final VodNode emptyItem;
    public final int columnCount;
    /**
     * The list currently shown in the content grid, placeholder rows included; starts as the
     * shared empty list.
     */
    public List<VodNode> items;
    /**
     * Generation of the newest content request; loadCategory increments it and ListUpdateTask
     * discards results stamped with an older value.
     */
    public final AtomicInteger requestCounter;

    public PlainVodFragment() {
        columnWidths = new Integer[][]{{UiHelper.dpToPx(200), UiHelper.dpToPx(200)}, {UiHelper.dpToPx(50), UiHelper.dpToPx(250)},
                {UiHelper.dpToPx(0), UiHelper.dpToPx(0)}};
        // Row 1 matches the layout initViews applies with flags 5.
        currentWidths = columnWidths[1];
        GroupType groupType;
        VodNode loading = new VodNode(null, groupType = GroupType.DeferredGroup);
        loading.setName(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.loading_data));
        loadingItem = loading;
        VodNode empty = new VodNode(null, groupType);
        empty.setName(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.error_search_nothing_found));
        emptyItem = empty;
        columnCount = 7;
        items = EmptyLists.INSTANCE;
        requestCounter = new AtomicInteger(0);
    }

    /**
     * Shows or hides both header buttons together, using View.VISIBLE (0) and View.GONE (8).
     */
    public static final void setSearchButtonsVisible(PlainVodFragment plainVodFragment, boolean visible) {
        plainVodFragment.views.searchButton.setVisibility(visible ? 0 : 8);
        plainVodFragment.views.optionsButton.setVisibility(visible ? 0 : 8);
    }

    /**
     * Flags: bit 1 skips the section menu, bit 2 skips the category list, bit 4 skips the content list,
     * bit 8 animates the column widths instead of applying them at once.
     */
    public static void applyColumnLayout(PlainVodFragment plainVodFragment, int flags) {
        // The first clear bit among 1, 2 and 4 decides the target: menu, then categories, then
        // content. Flags 5 (1|4) leaves bit 2 clear, so the category list is chosen.
        boolean focusMenu;
        if ((flags & 1) != 0) {
            focusMenu = false;
        } else {
            focusMenu = true;
        }
        boolean focusCategories;
        if ((flags & 2) != 0) {
            focusCategories = false;
        } else {
            focusCategories = true;
        }
        boolean focusContent;
        if ((flags & 4) != 0) {
            focusContent = false;
        } else {
            focusContent = true;
        }
        // Without bit 8 the widths are set at once; flags 11, 13 and 14 from the key listeners all
        // set it and animate.
        boolean immediate = (flags & 8) == 0;
        // delay stays -1, so the focus task is posted with no delay.
        long delay = -1L;
        Integer[][] widths = plainVodFragment.columnWidths;
        // Every column is first dimmed to 70% alpha, whichever one gets focus.
        Iterator iterator = Arrays.asList(new View[]{plainVodFragment.views.sectionMenu, plainVodFragment.views.categoryList,
                plainVodFragment.views.contentHolder}).iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setAlpha(0.7F);
        }
        Pair pair;
        if (focusMenu) {
            pair = new Pair<>(plainVodFragment.views.sectionMenu, widths[0]);
        } else if (focusCategories) {
            pair = new Pair<>(plainVodFragment.views.categoryList, widths[1]);
        } else {
            // With bits 1, 2 and 4 all set (flags 7 or 15) the method returns here, leaving the
            // columns dimmed and the widths and buttons untouched.
            if (!focusContent) {
                return;
            }
            pair = new Pair<>(plainVodFragment.views.verticalList, widths[2]);
        }
        BaseGridView target = (BaseGridView) pair.first;
        Integer[] targetWidths = (Integer[]) pair.second;
        // Both header buttons are hidden on every layout change; ListUpdateTask shows them again
        // when a load returns children.
        plainVodFragment.views.searchButton.setVisibility(8);
        plainVodFragment.views.optionsButton.setVisibility(8);
        if (immediate) {
            // Only the menu and category widths are set; the content holder's width is not
            // touched.
            plainVodFragment.views.sectionMenu.getLayoutParams().width = targetWidths[0];
            plainVodFragment.views.sectionMenu.requestLayout();
            plainVodFragment.views.categoryList.getLayoutParams().width = targetWidths[1];
            plainVodFragment.views.categoryList.requestLayout();
            // Focus is moved by a task posted to the shared Handler rather than inline, after the
            // widths are set.
            FocusRunnable focusRunnable = new FocusRunnable(target, plainVodFragment, focusMenu, focusCategories, focusContent);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(focusRunnable);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(focusRunnable, delay);
            }
            // Recording the applied row lets the next animated change start from these widths;
            // after flags 5 it holds {50dp, 250dp}.
            plainVodFragment.currentWidths = targetWidths;
            return;
        }
        if (!Arrays.equals(targetWidths, widths)) {
            // Each column animates from its current width to the target; flags 11 from the
            // category layout takes the menu from 50dp and the list from 250dp both to 0.
            SizeAnimator.animate(plainVodFragment.views.sectionMenu, plainVodFragment.currentWidths[0], targetWidths[0], 0, 0);
            SizeAnimator.animate(plainVodFragment.views.categoryList, plainVodFragment.currentWidths[1], targetWidths[1], 0, 0);
            // Set before the animation ends, so a quick second change starts from this change's
            // target rather than the width on screen.
            plainVodFragment.currentWidths = targetWidths;
            DelayedFocusRunnable focusRunnable = new DelayedFocusRunnable(target, plainVodFragment, focusMenu, focusCategories, focusContent);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(focusRunnable);
                return;
            }
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(focusRunnable, delay);
        }
    }

    /**
     * ScreenViews must be built first, since initCategories, onResult and applyColumnLayout all
     * read views.
     */
    @Override
    public final void initViews(View view) {
        views = new ScreenViews(view);
        initCategories();
        // The section menu lists the sections of the main menu.
        onResult(MainActivity2.AppFeatures.menuItems());
        // Flags 5 applies row 1 at once and focuses the category list.
        applyColumnLayout(this, 5);
    }

    /**
     * Returns "series" only when the arguments carry is_series true; missing arguments or a false
     * flag give "movies".
     */
    @Override
    public final String getLogTag() {
        BaseBundle arguments = this.arguments;
        if (arguments != null && arguments.getBoolean("is_series", false)) {
            return "series";
        }
        return "movies";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getLayoutRes() {
        return appnovatica.tv.R.layout.plain_vod_screen;
    }

    public final void initCategories() {
        // The loading row appears only when the category grid is empty, so a reload keeps existing
        // categories on screen while the CategoryTask runs.
        if (views.categoryGrid.items.b.size() == 0) {
            views.categoryGrid.replaceItems(Collections.singletonList(loadingItem));
        }
        NetworkUtils.scheduleDefault(new CategoryTask(this, 0));
    }

    /** loadCategory under the name that the node actions use. */
    public final void openNode(VodNode vodNode, boolean delayed) {
        loadCategory(vodNode, delayed);
    }

    public final void loadCategory(VodNode vodNode, boolean delayed) {
        int size = views.contentGrid.items.b.size();
        VodNode loadingItem = this.loadingItem;
        // The loading row replaces the content only when the grid is empty; otherwise the previous
        // list stays visible until the new result arrives.
        if (size == 0) {
            List list = items = Collections.singletonList(loadingItem);
            views.contentGrid.replaceItems(list);
            views.searchButton.setVisibility(8);
            views.optionsButton.setVisibility(8);
        }
        // Null and the two placeholder rows start no request, so selecting the loading or empty
        // row does nothing beyond the step above.
        if (vodNode != null && !vodNode.equals(emptyItem) && !vodNode.equals(loadingItem)) {
            // Each request gets a new generation: if categories A then B are requested, A's task
            // carries 1 and B's carries 2, and when A's result comes back the counter is 2, so
            // ListUpdateTask drops it.
            int requestId = requestCounter.incrementAndGet();
            // The delayed form waits 200 ms instead of 1 ms before the ResultTask runs.
            NetworkUtils.scheduleDelayed(delayed ? 200L : 1L, new ResultTask(requestId, this, vodNode));
        }
    }

    @Override
    public final void onResult(ArrayList list) {
        // Every element must be a MainActivity2.AppFeatures, since the search below casts each
        // one.
        views.menuList.setItems(list);
        int size = list.size();
        int index = 0;
        Object found;
        MainActivity2.AppFeatures feature;
        BaseBundle arguments;
        // Look for the section that matches this screen (series or movies)
        do {
            // Bounds are checked before reading, so an empty list, or one lacking the wanted
            // section, leaves found null and nothing selected.
            if (index >= size) {
                found = null;
                break;
            }
            found = list.get(index);
            index++;
            feature = (MainActivity2.AppFeatures) found;
            arguments = this.arguments;
        } while (feature != ((arguments != null && arguments.getBoolean("is_series", false))
                ? MainActivity2.AppFeatures.Series : MainActivity2.AppFeatures.Movies));
        MainActivity2.AppFeatures selected = (MainActivity2.AppFeatures) found;
        if (selected != null) {
            views.menuList.selectItem(selected, null);
        }
    }

    /**
     * Row holder for category entries, holding the dir_icon and dir_title views that DirPresenter
     * fills.
     */
    public static final class DirHolder extends Presenter.ViewHolder {
        public final IconView icon;
        public final TextView title;

        public DirHolder(View view) {
            super(view);
            icon = (IconView) view.findViewById(appnovatica.tv.R.id.dir_icon);
            title = (TextView) view.findViewById(appnovatica.tv.R.id.dir_title);
        }
    }

    /**
     * Card holder for content items; a layout without item_rating leaves ratingView null, which is
     * why VodItemPresenter checks it.
     */
    public static final class VodHolder extends Presenter.ViewHolder {
        public final MaterialIconView posterNone;
        public final ImageView poster;
        public final TextView title;
        public final View seenView;
        public final TextView ratingView;
        /** The card's own view, under the name that the episode cards use. */
        public final View root;

        public VodHolder(View view) {
            super(view);
            root = view;
            posterNone = (MaterialIconView) view.findViewById(appnovatica.tv.R.id.vod_poster_none);
            poster = (ImageView) view.findViewById(appnovatica.tv.R.id.vod_poster);
            title = (TextView) view.findViewById(appnovatica.tv.R.id.vod_title);
            seenView = view.findViewById(appnovatica.tv.R.id.vod_seen);
            ratingView = (TextView) view.findViewById(appnovatica.tv.R.id.item_rating);
        }
    }

    /**
     * Shows a category's loaded children in the content list, unless a newer load was started
     * meanwhile; no children shows the "nothing found" row and hides the search buttons.
     */
    public static final class ListUpdateTask implements Runnable {
        public final int generation;
        public final PlainVodFragment fragment;
        public final VodNode category;
        public final List<VodNode> children;

        public ListUpdateTask(int generation, PlainVodFragment fragment, VodNode category, List<VodNode> children) {
            this.generation = generation;
            this.fragment = fragment;
            this.category = category;
            this.children = children;
        }

        @Override
        public final void run() {
            PlainVodFragment fragment = this.fragment;
            // A task made with generation 1 does nothing once loadCategory has raised the counter
            // to 2; it also does nothing before initViews has set views.
            if (this.generation != fragment.requestCounter.get() || fragment.views == null) {
                return;
            }
            // Null children become the single empty row, while an empty list is shown as is with
            // the buttons made visible.
            List<VodNode> list = this.children != null ? this.children : Collections.singletonList(fragment.emptyItem);
            // items is updated together with the grid so the two match after every accepted load.
            fragment.items = list;
            fragment.views.contentGrid.replaceItems(list);
            setSearchButtonsVisible(fragment, this.children != null);
        }
    }

    /**
     * Looks up the screen's views, builds the three grids with their presenters and key handlers,
     * wires the header buttons, and tracks the background poster URL.
     */
    public final class ScreenViews {
        /**
         * Last URL passed through showPoster, or null; used to skip requests for the image already
         * shown.
         */
        public String posterUrl;
        public final VerticalGridView sectionMenu;
        public final GridPresenter<MainActivity2.AppFeatures> menuList;
        public final VerticalGridView categoryList;
        public final View contentHolder;
        public final ImageView posterView;
        public final View coverView;
        public final View dropView;
        public final BaseGridView verticalList;
        public final TextView categoryTitle;
        public final TextView counterView;
        public final ShowDescriptionView descriptionView;
        public final IconWithText searchButton;
        public final IconWithText optionsButton;
        public final GridPresenter<VodNode> categoryGrid;
        public final GridPresenter<VodNode> contentGrid;
        /** The two grids under the names that the key handler and the node loader read. */
        public final GridPresenter<VodNode> contentList;
        public final GridPresenter<VodNode> dirList;

        public ScreenViews(View view) {
            sectionMenu = (VerticalGridView) view.findViewById(appnovatica.tv.R.id.vod_section_menu);
            MainActivity2.MenuPresenter menuPresenter = new MainActivity2.MenuPresenter((MainActivity2) PlainVodFragment.this.host,
                    PlainVodFragment.this.getLayoutInflater(), appnovatica.tv.R.layout.menu_button_w_text);
            SectionKeyListener sectionKeyListener = new SectionKeyListener(PlainVodFragment.this);
            // The section menu's key listener reacts only to right, switching to the
            // category-focused layout.
            menuList = new GridPresenter<>(sectionMenu, menuPresenter, null, sectionKeyListener, null, null, false, null, 0, 0, 3956);
            categoryList = (VerticalGridView) view.findViewById(appnovatica.tv.R.id.vod_section_category);
            contentHolder = view.findViewById(appnovatica.tv.R.id.vod_section_content_holder);
            posterView = (ImageView) view.findViewById(appnovatica.tv.R.id.vod_list_bg);
            coverView = view.findViewById(appnovatica.tv.R.id.background_cover);
            // A theme-colored layer at 30% alpha, shown in place of the poster when a node has no
            // image URL.
            View drop = view.findViewById(appnovatica.tv.R.id.vod_list_bgcl_drop);
            int color = UiHelper.getCachedColor(PlainVodFragment.this.getContext(), appnovatica.tv.R.attr.bg_normal);
            drop.setBackground(new ColorDrawable(color));
            drop.setAlpha(0.3F);
            dropView = drop;
            verticalList = (BaseGridView) view.findViewById(appnovatica.tv.R.id.vod_list_vert);
            categoryTitle = (TextView) view.findViewById(appnovatica.tv.R.id.item_category_title);
            counterView = (TextView) view.findViewById(appnovatica.tv.R.id.item_counter_hor);
            // The description panel is made visible with posters turned off; VodItemPresenter
            // queues its per-card task only while it stays visible.
            ShowDescriptionView description = (ShowDescriptionView) view.findViewById(appnovatica.tv.R.id.item_desc_hor);
            description.setVisibility(0);
            ShowDescriptionView.setFlags(description, false, 1);
            description.setPosterAllowed(false);
            description.setPosterAllowedAlways(false);
            description.update(false);
            descriptionView = description;
            this.searchButton = (IconWithText) view.findViewById(appnovatica.tv.R.id.btn_search);
            this.optionsButton = (IconWithText) view.findViewById(appnovatica.tv.R.id.btn_options);
            LayoutInflater inflater = PlainVodFragment.this.getLayoutInflater();
            PresenterFactory presenterFactory = new PresenterFactory(5);
            DirPresenter dirPresenter = new DirPresenter(PlainVodFragment.this, inflater, presenterFactory);
            // Handles keys on the category list: short right, left or back presses change the
            // column layout, while the menu key and a long OK press open the selected node's
            // context menu.
            View.OnKeyListener categoryKeyListener = new View.OnKeyListener() {
                @Override
                public final boolean onKey(View keyView, int keyCode, KeyEvent event) {
                    GridPresenter<VodNode> grid = ScreenViews.this.categoryGrid;
                    // Only ACTION_DOWN (0) events are handled; key-up events return false.
                    if (event.getAction() == 0) {
                        // Past the first repeat, only up (19) and down (20) pass this test; any
                        // other held key falls to the return true below, so holding right does not
                        // re-run the layout.
                        if (event.getRepeatCount() < 2 || event.getKeyCode() == 20 || event.getKeyCode() == 19) {
                            int repeatCount = event.getRepeatCount();
                            PlainVodFragment fragment = PlainVodFragment.this;
                            // A repeat count of 1 is the first auto-repeat of a held key; only OK
                            // keys act on it, anything else is left to the grid.
                            if (repeatCount == 1) {
                                // Long press on OK opens the context menu
                                if (!KeyCodes.okKeyCodes.contains(keyCode)) {
                                    return false;
                                }
                                VodNode selected = grid.getSelectedItem();
                                // With no selected node the long press is still consumed.
                                if (selected != null) {
                                    ChannelContextMenu.showChannelMenuWithDefaults(fragment.g(), selected, null, false,
                                            new PlaybackActionTask(28, fragment), 12);
                                    return true;
                                }
                            } else {
                                // Right (22) uses flags 11: focus the content list and animate
                                // both side columns to 0.
                                if (keyCode == 22) {
                                    PlainVodFragment.applyColumnLayout(fragment, 11);
                                    return true;
                                }
                                // Left (21) or back uses flags 14: focus the section menu and
                                // animate both columns to 200dp.
                                if (keyCode == 21 || KeyCodes.backKeyCodes.contains(keyCode)) {
                                    PlainVodFragment.applyColumnLayout(fragment, 14);
                                    return true;
                                }
                                // Any key other than menu (82) is passed on, which lets up and
                                // down scroll the grid, held or not.
                                if (keyCode != 82) {
                                    return false;
                                }
                                VodNode selected = grid.getSelectedItem();
                                if (selected != null) {
                                    ChannelContextMenu.showChannelMenuWithDefaults(fragment.g(), selected, null, false,
                                            new CategoryTask(fragment, 1), 12);
                                }
                            }
                        }
                        return true;
                    }
                    return false;
                }
            };
            boolean highlightEnabled = Config.ConfigHolder.get().highlightEnabled;
            IconWithText optionsButton = this.optionsButton;
            IconWithText searchButton = this.searchButton;
            // Category rows are drawn by DirPresenter and their keys go to categoryKeyListener.
            categoryGrid = new GridPresenter<>(categoryList, dirPresenter, null, categoryKeyListener,
                    new ListRefreshAction(PlainVodFragment.this, 1), null, highlightEnabled, null, 0, 0, 3684);
            // Content cards use VodItemPresenter, with the card width read from the vod_card_w_hor
            // dimension.
            this.contentGrid = new GridPresenter<>(verticalList, new VodItemPresenter(), null, new KeyHandler2(this, 1, PlainVodFragment.this),
                    new MultiActionFunction(19, this), null, Config.ConfigHolder.get().highlightEnabled, null, 0,
                    PlainVodFragment.this.getResources().getDimensionPixelSize(appnovatica.tv.R.dimen.vod_card_w_hor), 740);
            this.contentGrid.configureScroll(4, false);
            this.contentList = this.contentGrid;
            this.dirList = this.categoryGrid;
            // Key tables for the two buttons: each Pair maps a list of key codes to an action,
            // handed to a KeyNavigator.
            Pair[] optionsKeys = new Pair[2];
            Pair[] searchKeys = new Pair[1];
            Integer[] navigationKeys = new Integer[2];
            Integer leftKey = navigationKeys[0] = 21;
            Integer downKey = navigationKeys[1] = 20;
            List searchKeyList = Arrays.asList(navigationKeys);
            FocusAndRefreshAction focusAndRefreshAction = new FocusAndRefreshAction(0, this);
            // The search button sends both left (21) and down (20) to one FocusAndRefreshAction.
            searchKeys[0] = new Pair<>(searchKeyList, focusAndRefreshAction);
            searchButton.setOnKeyListener(new KeyNavigator(1, searchKeys));
            List leftKeyList = Collections.singletonList(leftKey);
            DispatchTask2 leftAction = new DispatchTask2(PlainVodFragment.this, 18, this);
            // The options button gives left and down separate actions.
            optionsKeys[0] = new Pair<>(leftKeyList, leftAction);
            List downKeyList = Collections.singletonList(downKey);
            PlaybackActionTask downAction = new PlaybackActionTask(27, this);
            optionsKeys[1] = new Pair<>(downKeyList, downAction);
            optionsButton.setOnKeyListener(new KeyNavigator(1, optionsKeys));
            searchButton.setIcon_QDZElBA(105);
            // Text labels are set only when UiHelper.isTouchModeSession(null) returns false.
            if (!UiHelper.isTouchModeSession(null)) {
                searchButton.setTextWithVisibility(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.menu_search), true);
            }
            UiHelper.applyFocusAnimator(searchButton, optionsButton);
            searchButton.setOnClickListener(new ClickHandler(PlainVodFragment.this, 2, this));
            optionsButton.setIcon_QDZElBA(106);
            if (!UiHelper.isTouchModeSession(null)) {
                optionsButton.setTextWithVisibility(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.menu_settings), true);
            }
            optionsButton.setOnClickListener(new HudClickListener(10, PlainVodFragment.this));
        }

        public final void showPoster(VodNode vodNode) {
            String url;
            // Uses the node's background, falling back to info.image when the background is null;
            // a null node, or null info with no background, gives no URL.
            if (vodNode == null || (url = vodNode.background) == null) {
                if (vodNode != null) {
                    Epg info = vodNode.info;
                    if (info != null) {
                        url = info.image;
                    } else {
                        url = null;
                    }
                } else {
                    url = null;
                }
            }
            // Repeated calls for the same URL, both null included, return early, so moving between
            // items sharing a background starts no new request.
            if (ObjectUtils.areEqual(url, posterUrl)) {
                return;
            }
            posterUrl = url;
            View dropView = this.dropView;
            View coverView = this.coverView;
            ImageView posterView = this.posterView;
            // Without a URL, poster and cover are hidden and the plain drop layer shown.
            if (url == null) {
                posterView.setVisibility(8);
                coverView.setVisibility(8);
                dropView.setVisibility(0);
                return;
            }
            Uri uri = Uri.parse(url);
            ImageEngine imageEngine = ImageEngineProvider.get(posterView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(posterView.getContext());
            builder.data = uri;
            builder.target(posterView);
            builder.crossfade(true);
            // Images are cropped by ImageCropTransform and crossfaded in; the cover is shown with
            // the poster while the drop layer is hidden.
            builder.transformations = Transformations.copyOf(ArrayUtils.toList(new Transformation[]{new ImageCropTransform()}));
            imageEngine.enqueue(builder.build());
            coverView.setVisibility(0);
            posterView.setVisibility(0);
            dropView.setVisibility(8);
        }

        /**
         * Binds content cards; every bound node must have non-null info, which is read without a
         * check.
         */
        public final class VodItemPresenter extends ItemPresenter {
            public VodItemPresenter() {
                super(PlainVodFragment.this.getLayoutInflater(), appnovatica.tv.R.layout.vod_screen_item_plain, new ItemFactory(12));
            }

            @Override
            public final void bindItem(Presenter.ViewHolder viewHolder, Object item) {
                VodHolder holder = (VodHolder) viewHolder;
                VodNode vodNode = (VodNode) item;
                ScreenViews screenViews = ScreenViews.this;
                PlainVodFragment fragment = PlainVodFragment.this;
                // A node without info.image hides the poster view; the posterNone icon is set from
                // the node's code in both cases.
                if (vodNode.info.image != null) {
                    holder.poster.setVisibility(0);
                    ImageView poster = holder.poster;
                    String posterAddress = vodNode.info.image;
                    ImageEngine imageEngine = ImageEngineProvider.get(poster.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(poster.getContext());
                    builder.data = posterAddress;
                    builder.target(poster);
                    builder.crossfade(true);
                    imageEngine.enqueue(builder.build());
                } else {
                    holder.poster.setVisibility(8);
                }
                MaterialIconView posterNone = holder.posterNone;
                View itemView = holder.view;
                TextView ratingView = holder.ratingView;
                posterNone.setIcon(vodNode.getCode());
                holder.title.setText(vodNode.info.getDisplayTitle());
                // The seen marker shows only when ChannelUtils.findStoredId finds a stored id for
                // the node.
                holder.seenView.setVisibility(ChannelUtils.findStoredId(vodNode, null, 2) != null ? 0 : 8);
                // Ratings of 1.0 or less are hidden. The format keeps one fraction digit, so 7
                // shows as "7.0" and 8.46 as "8.5"; the separator follows the default locale, as
                // in "8,5".
                if (vodNode.info.rating > 1.0 && ratingView != null) {
                    ratingView.setVisibility(0);
                    DecimalFormat format = new DecimalFormat("#.#");
                    format.setDecimalSeparatorAlwaysShown(true);
                    format.setMinimumFractionDigits(1);
                    ratingView.setText(format.format(vodNode.info.rating));
                } else if (ratingView != null) {
                    ratingView.setVisibility(8);
                }
                // Listeners are replaced on each bind, since a recycled holder may still carry
                // those of an earlier node.
                itemView.setOnLongClickListener(new ChannelLongClickListener2(vodNode, fragment, screenViews));
                itemView.setOnClickListener(new ActionClickListener5(vodNode, 8, fragment));
                // The DispatchTask for this node is queued on the holder only while the
                // description panel is visible.
                if (screenViews.descriptionView.getVisibility() == 0) {
                    ItemPresenter.runOnHolder(holder, new DispatchTask(screenViews, 25, vodNode));
                }
            }
        }
    }
}
