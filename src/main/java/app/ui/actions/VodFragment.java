/*
 * Shows a browsable video-on-demand library as a screen. The screen has a header with path,
 * search, sort and settings controls, an optional two-column directory grid, a main item grid
 * whose layout follows the VOD view mode setting, and a poster backdrop for the focused item.
 * initViews builds the views and presenters, then opens the pending group or the library root.
 * Navigation runs through openGroup, which sends search, symlink and adult groups to a prompt, a
 * branch task or the parental lock before showGroupItems sets currentGroup, redraws the header and
 * starts a background load. goUp, refreshContent, updatePoster and item binding all read
 * currentGroup, so they expect a group to be open.
 */
package app.ui.actions;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.action.SearchQueryCallback;
import app.lang.Lazy;
import app.browse.LongClickDispatcher;
import app.channels.ChannelUtils;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.FolderSorter;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.grid.ItemPresenter;
import w2.ImageEngine;
import w2.ImageEngineProvider;
import g3.ImageRequest;
import j3.Transformation;
import l3.Transformations;
import app.model2.GroupType;
import app.iptv.ActionDispatcher;
import app.receiver.Config;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.ClickAction;
import app.tasks.ClickListener;
import app.tasks.ControlClickListener;
import app.tasks2.BranchTask;
import app.tasks2.Callback;
import app.tasks2.ChannelClickListener;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchTask2;
import app.tasks2.KeyEventHandler;
import app.tasks2.MultiActionClickListener;
import app.tasks2.MultiActionTask;
import app.tasks2.TextInputDialog;
import app.text.StringChecks;
import app.ui.BaseFragment;
import app.ui.ImageCropTransform;
import app.util.ObjectUtils;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.ui.views.IconWithText;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Holds the screen's view references and navigation state; the view fields stay null until
 * initViews runs.
 */
public final class VodFragment extends BaseFragment {
    /** The activity that holds the fragment. */
    public final android.app.Activity getOwnerActivity() {
        return L();
    }
    public IconWithText filterGenresButton;
    public IconWithText searchButton;
    public IconWithText sortButton;
    public IconWithText configButton;
    public TextView dirNameView;
    public TextView pathView;
    public ShowDescriptionView descriptionView;
    public TextView counterView;
    public ImageView posterView;
    public androidx.leanback.widget.BaseGridView itemList;
    public GridPresenter<VodNode> itemAdapter;
    public View dirListHolder;
    public VerticalGridView dirGridView;
    public GridPresenter<VodNode> dirAdapter;
    public View coverView;
    public View dropBgView;
    /**
     * The group whose items are listed; showGroupItems sets it before the load starts, and goUp,
     * refreshContent, updatePoster and item binding read it.
     */
    public VodNode currentGroup;
    /**
     * Group that initViews opens first; refreshContent sets it on the replacement fragment so the
     * rebuilt screen returns to the same group. When it is null the library root opens.
     */
    public VodNode pendingGroup;
    public boolean updatePending;
    /**
     * Last image address sent to the backdrop; updatePoster compares against it to avoid reloading
     * the same image.
     */
    public String lastPosterUrl;
    /**
     * True for the 'hor' and 'vert' view modes; initViews uses it to pick the horizontal
     * description panel and the item counter.
     */
    public final boolean isHorizontal;
    /**
     * When true, media entries that have a poster hide their title in the item grid.
     */
    public final boolean compactPosters;
    public final FolderSorter navigationState;
    /**
     * Read in initViews; false hides the directory list holder and leaves dirAdapter null.
     */
    public final Lazy hasDirList;

    /** Set by a host that shows the screen inside another one; an embedded screen has no directory list. */
    public boolean embedded;

    /** The kind numbers that the item lists switch on: playable entries (shows) are 7. */
    public static final class WhenMappings {
        /**
         * The array is sized by the number of GroupType values; only Show gets a non-zero entry,
         * and every other kind stays 0.
         */
        public static final int[] $SwitchMap$app$model2$GroupType = new int[GroupType.values().length];

        static {
            $SwitchMap$app$model2$GroupType[GroupType.Show.ordinal()] = 7;
        }
    }

    public VodFragment() {
        // isHorizontal and compactPosters are fixed for the life of the fragment, while initViews
        // reads the view mode again for its layout choices.
        Settings2 value = Settings2.VOD_VIEW_MODE;
        String string = value.getString(true);
        boolean p7;
        if (ObjectUtils.areEqual(string, "hor") || ObjectUtils.areEqual(string, "vert")) {
            p7 = true;
        } else {
            p7 = false;
        }
        this.isHorizontal = p7;
        // Example: mode 'hor' on a device that is not limited, with hide-titles on, gives true;
        // mode 'card' always gives false.
        this.compactPosters = !DeviceInfo.isLimited() && p7 && AppSettings.VOD_HIDE_TITLES.isEnabled();
        this.navigationState = new FolderSorter();
        this.hasDirList = new Lazy<>(new ActionTask(27, this));
    }

    /**
     * Passes all arguments unchanged to openGroupOrDefault.
     */
    public static void openGroupOrDefault$default(VodFragment fragment, VodNode group, VodNode previous, int mask) {
        openGroupOrDefault(fragment, group, previous, mask);
    }

    /** Reloads the open group in place (true) or rebuilds the screen (false). */
    public final void reload(boolean inPlace) {
        refreshContent(inPlace);
    }

    /**
     * Same as reload.
     */
    public final void Y(boolean inPlace) {
        refreshContent(inPlace);
    }

    /** A focused item shows its poster. */
    public final void onItemSelected(VodNode node) {
        updatePoster(node);
    }

    // Bit 1 of the mask opens the library root, bit 2 drops the previous group.
    public static void openGroupOrDefault(VodFragment fragment, VodNode group, VodNode previous, int mask) {
        if ((mask & 1) != 0) {
            group = TaskScheduler.library.rootGroup;
        }
        fragment.openGroup(group, (mask & 2) != 0 ? null : previous, false);
    }

    @Override
    public final void initViews(View view) {
        this.filterGenresButton = (IconWithText) view.findViewById(R.id.filter_by_genres);
        this.searchButton = (IconWithText) view.findViewById(R.id.vod_search);
        this.sortButton = (IconWithText) view.findViewById(R.id.vod_sort);
        this.configButton = (IconWithText) view.findViewById(R.id.vod_config);
        this.dirNameView = (TextView) view.findViewById(R.id.vod_dir_name);
        this.pathView = (TextView) view.findViewById(R.id.vod_path_to_dir);
        this.dirListHolder = view.findViewById(R.id.vod_dir_list_holder);
        this.dirGridView = (VerticalGridView) view.findViewById(R.id.vod_dir_list);
        String viewMode = Settings2.VOD_VIEW_MODE.getString(true);
        // The item grid is one of three lists in the layout. 'hor' and 'vert' each get their own
        // grid, and every other value, null included, uses the default list.
        this.itemList = (androidx.leanback.widget.BaseGridView) view.findViewById(ObjectUtils.areEqual(viewMode, "hor")
                ? R.id.vod_list_hor
                : ObjectUtils.areEqual(viewMode, "vert") ? R.id.vod_list_vert : R.id.vod_list);
        // Only the chosen grid is made visible here; the other two keep whatever visibility the
        // layout declares.
        this.itemList.setVisibility(0);
        this.posterView = (ImageView) view.findViewById(R.id.vod_list_bg);
        this.coverView = view.findViewById(R.id.background_cover);
        View dropView = view.findViewById(R.id.vod_list_bgcl_drop);
        // The drop layer is optional in the layout. When present it gets the theme's normal
        // background at 30% opacity, and updatePoster shows it whenever there is no poster.
        if (dropView != null) {
            int color = UiHelper.getCachedColor(L(), R.attr.bg_normal);
            dropView.setBackground(new ColorDrawable(color));
            dropView.setAlpha(0.3F);
        }
        this.dropBgView = dropView;
        boolean horizontal = this.isHorizontal;
        // The counter exists only in the horizontal layout; otherwise counterView stays null.
        this.counterView = horizontal ? (TextView) view.findViewById(R.id.item_counter_hor) : null;
        this.descriptionView = (ShowDescriptionView) view.findViewById(horizontal ? R.id.item_desc_hor : R.id.item_desc_r);
        this.descriptionView.setVisibility(0);
        ShowDescriptionView.applyDefaults(this.descriptionView, false, 1);
        if (horizontal) {
            this.descriptionView.setPosterAllowed(false);
            this.descriptionView.setPosterAllowedAlways(false);
        }
        this.descriptionView.setExpanded(false);
        // In the other layouts the description setting decides: 'yes' shows the panel, 'no' hides
        // it, and any other value shows it unless the screen is small. The presenters check this
        // visibility at bind time.
        if (!horizontal) {
            String showDescription = Settings2.VOD_SHOW_DESCRIPTION.getString(true);
            this.descriptionView.setVisibility(ObjectUtils.areEqual(showDescription, "yes")
                    || !ObjectUtils.areEqual(showDescription, "no") && !UiHelper.isSmallScreen(null) ? 0 : 8);
        }
        this.filterGenresButton.setIcon_QDZElBA(103);
        // Text labels are added only on screens that are not small; the icons are set either way.
        if (!UiHelper.isSmallScreen(null)) {
            this.filterGenresButton.setLabel(BaseApplication.AppAccess.get().getString(R.string.category_by_categories), true);
        }
        UiHelper.applyFocusEffect(this.filterGenresButton);
        this.filterGenresButton.setOnClickListener(new ClickListener(14, this));
        // The genre filter gets its icon and listener but is left hidden (8 is View.GONE).
        this.filterGenresButton.setVisibility(8);
        this.searchButton.setIcon_QDZElBA(69);
        if (!UiHelper.isSmallScreen(null)) {
            this.searchButton.setLabel(BaseApplication.AppAccess.get().getString(R.string.menu_search), true);
        }
        UiHelper.applyFocusEffect(this.searchButton);
        this.searchButton.setOnClickListener(new ClickAction(9, this));
        this.sortButton.setIcon_QDZElBA(102);
        if (!UiHelper.isSmallScreen(null)) {
            this.sortButton.setLabel(BaseApplication.AppAccess.get().getString(R.string.select_sort_order), true);
        }
        // The sort and settings controls open menus through PopupMenuBinder, keyed by 'sort' and
        // 'cfg'.
        new PopupMenuBinder(this, "sort", this.sortButton);
        this.configButton.setIcon_QDZElBA(73);
        if (!UiHelper.isSmallScreen(null)) {
            this.configButton.setLabel(BaseApplication.AppAccess.get().getString(R.string.menu_settings), true);
        }
        new PopupMenuBinder(this, "cfg", this.configButton);
        UiHelper.applyFocusEffect(this.dirNameView);
        this.dirNameView.setOnClickListener(new ControlClickListener(11, this));
        // In 'hor' and 'vert' modes, pressing down from any header control moves focus to the item
        // grid. In other modes -1 (View.NO_ID) leaves the focus search to the system.
        for (Iterator iterator = ListUtils.listOf(new View[]{this.dirNameView, this.searchButton, this.sortButton, this.configButton}).iterator(); iterator.hasNext();) {
            View button = (View) iterator.next();
            String layoutMode = Settings2.VOD_VIEW_MODE.getString(true);
            button.setNextFocusDownId(ObjectUtils.areEqual(layoutMode, "hor") ? R.id.vod_list_hor
                    : ObjectUtils.areEqual(layoutMode, "vert") ? R.id.vod_list_vert : -1);
        }
        // The directory grid and the item grid use the same click callback class, created with 1
        // and 2 respectively.
        if ((Boolean) this.hasDirList.getValue()) {
            DirPresenter dirPresenter = new DirPresenter();
            DirGridClickCallback clickCallback = new DirGridClickCallback(1, this);
            DirGridSelectCallback selectCallback = new DirGridSelectCallback(this, 1);
            this.dirAdapter = new GridPresenter<>(this.dirGridView, dirPresenter, null, clickCallback, selectCallback, null, false, null, 0, 0, 4068);
            this.dirAdapter.setColumns(2, false);
        } else {
            this.dirListHolder.setVisibility(8);
        }
        String layoutMode = Settings2.VOD_VIEW_MODE.getString(true);
        VodItemPresenter itemPresenter = new VodItemPresenter();
        DirGridClickCallback clickCallback = new DirGridClickCallback(2, this);
        FocusDescriptionHandler selectCallback = new FocusDescriptionHandler(this, 1);
        boolean animations = Config.Companion.get().useAnimations;
        int orientation;
        // Orientation is 0 for the card modes and 'vert', and 1 for 'hor', the list mode or a null
        // setting.
        if (layoutMode != null) {
            switch (layoutMode) {
                case "card_s":
                case "card":
                case "vert":
                    orientation = 0;
                    break;
                default:
                    orientation = 1;
                    break;
            }
        } else {
            orientation = 1;
        }
        int cardWidth;
        // Card width comes from a dimension for each card mode; it is 0 for 'hor', the list mode
        // or null.
        if (layoutMode != null) {
            switch (layoutMode) {
                case "vert":
                    cardWidth = L().getResources().getDimensionPixelSize(R.dimen.vod_card_w_hor);
                    break;
                case "card":
                    cardWidth = L().getResources().getDimensionPixelSize(R.dimen.vod_card_w);
                    break;
                case "card_s":
                    cardWidth = L().getResources().getDimensionPixelSize(R.dimen.vod_card_w_small);
                    break;
                default:
                    cardWidth = 0;
                    break;
            }
        } else {
            cardWidth = 0;
        }
        this.itemAdapter = new GridPresenter<>(this.itemList, itemPresenter, null, clickCallback, selectCallback, null, animations, null, orientation, cardWidth, 740);
        // Every named grid mode gets four columns, and the list or an unknown mode gets two.
        // Example: 'card_s' gives orientation 0, the small card width and 4 columns.
        int columns = 2;
        if (layoutMode != null) {
            switch (layoutMode) {
                case "card_s":
                case "hor":
                case "card":
                case "vert":
                    columns = 4;
                    break;
                default:
                    break;
            }
        }
        this.itemAdapter.setColumns(columns, false);
        // A replacement fragment built by refreshContent resumes at its pendingGroup; otherwise
        // the library root opens.
        VodNode startGroup = this.pendingGroup;
        if (startGroup == null) {
            startGroup = TaskScheduler.library.rootGroup;
        }
        openGroupOrDefault(this, startGroup, null, 6);
    }

    @Override
    public final String getLogTag() {
        return "vod";
    }

    @Override
    public final boolean isTransparent() {
        return false;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.vod_screen;
    }

    @Override
    public final boolean isOverlay() {
        // Delegates to goUp, so a call performs a back step and reports whether it was handled.
        return goUp();
    }

    /**
     * At the library root inside MainActivity2 the screen closes. Otherwise the parent opens with
     * the current group passed as previous and goingBack set. Returns false when the current group
     * has no parent and was not closed as the root.
     */
    public final boolean goUp() {
        if (ObjectUtils.areEqual(this.currentGroup, TaskScheduler.library.rootGroup)) {
            d1.k_2 activityHost = this.host;
            MainActivity2 mainActivity = activityHost instanceof MainActivity2 ? (MainActivity2) activityHost : null;
            if (mainActivity != null) {
                mainActivity.closeScreen();
                return true;
            }
        }
        VodNode node = this.currentGroup;
        VodNode parent = node.parent;
        if (parent == null) {
            return false;
        }
        openGroup(parent, node, true);
        return true;
    }

    /**
     * Dispatches by group kind. goingBack matters only for search groups: going back through one
     * skips its prompt and opens its parent, or the library root if it has none.
     */
    public final void openGroup(VodNode group, VodNode previous, boolean goingBack) {
        GroupType kind = group.kind;
        if (kind == GroupType.SearchGroup) {
            if (goingBack) {
                VodNode parent = group.parent;
                if (parent == null) {
                    parent = TaskScheduler.library.rootGroup;
                }
                openGroup(parent, previous, true);
                return;
            }
            // A search group with a stored path asks for a query first, and SearchQueryCallback
            // receives the path, the group and previous. Without a path, the group's items are
            // shown directly.
            String path = group.cachedPath;
            if (path != null) {
                String title = BaseApplication.AppAccess.get().getString(R.string.menu_search);
                new TextInputDialog(title, false, null, 14).show(L(), null, new SearchQueryCallback(2, path, this, group, previous));
                return;
            }
            showGroupItems(group, previous);
            return;
        }
        if (kind == GroupType.SymlinkGroup) {
            String cachedPath = group.cachedPath;
            if (cachedPath != null) {
                // The stored path is split on '/' into segments and handed to BranchTask, which
                // runs in the background with a delayed progress dialog. A symlink without a path
                // does nothing.
                List list = StringChecks.split(cachedPath, new String[]{"/"}, 0, 6);
                d1.q_2 ctx2 = g();
                DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(ctx2);
                TaskScheduler.launch(TaskScheduler.INSTANCE, new BranchTask(list, group, delayedProgressDialog, this, 7));
            }
            return;
        }
        // Comparing against TRUE treats a null adult flag as not adult; adult groups open only
        // through ParentalLock.runUnlocked.
        if (ObjectUtils.areEqual(group.adult, Boolean.TRUE)) {
            ParentalLock.runUnlocked(1, L(), new MultiActionTask(this, group, previous, 14));
            return;
        }
        showGroupItems(group, previous);
    }

    /** showGroupItems under the name that the search loader uses once the results are in. */
    public final void collectItems(VodNode group, VodNode previous) {
        showGroupItems(group, previous);
    }

    /**
     * currentGroup changes before the background load starts, and the item grid is cleared so old
     * items do not remain under the new header.
     */
    public final void showGroupItems(VodNode group, VodNode previous) {
        d1.q_2 context2 = g();
        if (context2 == null) {
            return;
        }
        DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(context2);
        this.currentGroup = group;
        this.dirNameView.setText(group.info.title);
        ArrayList<String> titles = new ArrayList<>();
        // The path line joins the sanitized ancestor titles and skips null results. Example:
        // ancestors titled Movies then Drama give 'Movies » Drama'.
        for (VodNode ancestor : (Iterable<VodNode>) this.currentGroup.getAncestors()) {
            String sanitizedTitle = StringUtils.sanitize(ancestor.info.title);
            if (sanitizedTitle != null) {
                titles.add(sanitizedTitle);
            }
        }
        this.pathView.setText(ListUtils.joinToString(titles, " \u00bb ", null, null, null, 62));
        this.itemAdapter.clear();
        // ActionDispatcher gets the group, this fragment, the progress dialog and previous, and
        // the items arrive asynchronously.
        TaskScheduler.launch(TaskScheduler.INSTANCE, new ActionDispatcher(group, this, delayedProgressDialog, previous, 10));
    }

    /**
     * true reopens the current group in place through openGroupOrDefault with mask 6; false
     * replaces the whole screen with a new fragment.
     */
    public final void refreshContent(boolean reload) {
        if (reload) {
            openGroupOrDefault(this, this.currentGroup, null, 6);
            return;
        }
        // delay is fixed at -1, so the immediate post branch runs and the rebuild happens on a
        // later main-loop pass.
        long delay = -1L;
        // Reopens the screen as a fresh fragment positioned at the current group.
        Runnable reopen = new Runnable() {
            @Override
            public final void run() {
                try {
                    d1.k_2 activityHost = VodFragment.this.host;
                    MainActivity2 mainActivity = activityHost instanceof MainActivity2 ? (MainActivity2) activityHost : null;
                    if (mainActivity != null) {
                        VodFragment fragment = new VodFragment();
                        // currentGroup is read when the runnable runs, not when it was posted.
                        fragment.pendingGroup = VodFragment.this.currentGroup;
                        mainActivity.showScreen("vod", fragment, false, new StringUtils());
                    }
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(reopen);
            return;
        }
        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(reopen, delay);
    }

    /**
     * The image falls back in order: the node's background, the node's info image, the open
     * group's background, then the group's info image. Example: a focused entry with no background
     * but an info image uses that image, and a null node goes straight to the group.
     */
    public final void updatePoster(VodNode node) {
        String str;
        if (node == null || (str = node.background) == null) {
            Epg info;
            if (node != null && (info = node.info) != null) {
                str = info.image;
            } else {
                str = null;
            }
            if (str == null) {
                VodNode group = this.currentGroup;
                str = group.background;
                if (str == null) {
                    str = group.info.image;
                }
            }
        }
        // Work happens only when the address changes, so moving focus between items that share one
        // image does not restart the load.
        if (!ObjectUtils.areEqual(str, this.lastPosterUrl)) {
            this.lastPosterUrl = str;
            // With no image, the poster and cover are hidden and the drop layer shows instead; the
            // cover and the drop layer may be absent from the layout.
            if (str == null) {
                this.posterView.setVisibility(8);
                if (this.coverView != null) {
                    this.coverView.setVisibility(8);
                }
                if (this.dropBgView != null) {
                    this.dropBgView.setVisibility(0);
                }
            } else {
                ImageView poster = this.posterView;
                Uri uri = Uri.parse(str);
                ImageEngine imageEngine = ImageEngineProvider.get(poster.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(poster.getContext());
                builder.data = uri;
                builder.target(poster);
                builder.crossfade(true);
                // The backdrop loads with a crop transformation and a crossfade, while the item
                // posters below use no transformation.
                builder.transformations = Transformations.copyOf(ArrayUtils.toList(new Transformation[]{new ImageCropTransform()}));
                imageEngine.enqueue(builder.build());
                if (this.coverView != null) {
                    this.coverView.setVisibility(0);
                }
                this.posterView.setVisibility(0);
                if (this.dropBgView != null) {
                    this.dropBgView.setVisibility(8);
                }
            }
        }
    }

    /**
     * Maps the view mode to an item layout; null or an unknown value falls back to the list
     * layout.
     */
    private static int itemLayoutFor(String mode) {
        if (mode == null) {
            return R.layout.vod_screen_item_list;
        }
        switch (mode) {
            case "card_s":
                return R.layout.vod_screen_item_small;
            case "hor":
                return R.layout.vod_screen_item_hor;
            case "card":
                return R.layout.vod_screen_item;
            case "vert":
                return R.layout.vod_screen_item_vert;
            default:
                return R.layout.vod_screen_item_list;
        }
    }

    /**
     * Binds entries in the main grid; the item layout is chosen once, when the presenter is
     * created.
     */
    public final class VodItemPresenter extends ItemPresenter {
        public VodItemPresenter() {
            super(VodFragment.this.getInflater(), itemLayoutFor(Settings2.VOD_VIEW_MODE.getString(true)), view -> new VodItemViewHolder((View) view));
        }

        @Override
        public final void bindItem(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object item) {
            VodItemViewHolder holder = (VodItemViewHolder) viewHolder;
            VodNode node = (VodNode) item;
            Epg info = node.info;
            CopyOnWriteArrayList<VodNode> children = node.children;
            // The poster shows only when the entry has an image, and the icon is always set.
            if (info.image != null) {
                holder.poster.setVisibility(0);
                ImageView poster = holder.poster;
                String posterUrl = node.info.image;
                ImageEngine imageEngine = ImageEngineProvider.get(poster.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(poster.getContext());
                builder.data = posterUrl;
                builder.target(poster);
                builder.crossfade(true);
                imageEngine.enqueue(builder.build());
            } else {
                holder.poster.setVisibility(8);
            }
            View itemView = holder.a;
            TextView counter = holder.counter;
            TextView title = holder.title;
            holder.icon.setIcon(node.getIcon());
            VodFragment fragment = VodFragment.this;
            Epg nodeInfo;
            // With compact posters, a media entry that has an image shows only its poster.
            // Otherwise, a non-media entry whose title matches the open group's title uses its
            // full title, and all others use the display title.
            if (fragment.compactPosters && (nodeInfo = node.info).image != null && nodeInfo.isMedia()) {
                title.setVisibility(8);
            } else {
                title.setVisibility(0);
                String text;
                if (!node.info.isMedia()) {
                    if (ObjectUtils.areEqual(node.info.title, fragment.currentGroup.info.title)) {
                        text = node.info.getFullTitle();
                    } else {
                        text = node.info.getDisplayTitle();
                    }
                } else {
                    text = node.info.getDisplayTitle();
                }
                title.setText(text);
            }
            // The seen mark shows only when ChannelUtils.findStoredId returns a value for this
            // node.
            holder.seenMark.setVisibility(ChannelUtils.findStoredId(node, null, 2) != null ? 0 : 8);
            // The counter appears only for entries with children and shows how many there are.
            counter.setVisibility(children.size() > 0 ? 0 : 8);
            counter.setText(UiHelper.formatCount(Integer.valueOf(children.size())));
            itemView.setOnLongClickListener(new ItemLongClickListener(fragment, node));
            itemView.setOnClickListener(new ChannelClickListener(node, 1, fragment));
            // Focus callbacks are attached only while the description panel is visible at bind
            // time, so a panel hidden in initViews never gets them.
            if (fragment.descriptionView.getVisibility() == 0) {
                ItemPresenter.setOnFocus(holder, new ItemFocusCallback(fragment, node, 1));
            }
        }
    }

    /**
     * Binds the directory grid with the same poster, icon and counter rules as the item grid. It
     * differs in always using the display title, having no seen mark, and using its own click,
     * long-click and focus handlers.
     */
    public final class DirPresenter extends ItemPresenter {
        public DirPresenter() {
            super(VodFragment.this.getInflater(), R.layout.vod_screen_dir_item, view -> new DirViewHolder((View) view));
        }

        @Override
        public final void bindItem(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object item) {
            DirViewHolder holder = (DirViewHolder) viewHolder;
            VodNode node = (VodNode) item;
            Epg info = node.info;
            CopyOnWriteArrayList<VodNode> children = node.children;
            if (info.image != null) {
                holder.poster.setVisibility(0);
                ImageView poster = holder.poster;
                String posterUrl = node.info.image;
                ImageEngine imageEngine = ImageEngineProvider.get(poster.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(poster.getContext());
                builder.data = posterUrl;
                builder.target(poster);
                builder.crossfade(true);
                imageEngine.enqueue(builder.build());
            } else {
                holder.poster.setVisibility(8);
            }
            View itemView = holder.a;
            TextView counter = holder.counter;
            holder.icon.setIcon(node.getIcon());
            holder.title.setText(node.info.getDisplayTitle());
            counter.setVisibility(children.size() > 0 ? 0 : 8);
            counter.setText(UiHelper.formatCount(Integer.valueOf(children.size())));
            VodFragment fragment = VodFragment.this;
            itemView.setOnClickListener(new MultiActionClickListener(fragment, 7, node));
            itemView.setOnLongClickListener(new LongClickDispatcher(fragment, 2, node));
            if (fragment.descriptionView.getVisibility() == 0) {
                ItemPresenter.setOnFocus(holder, new DispatchTask2(fragment, 21, node));
            }
        }
    }

    /**
     * Looks up the directory item's child views once, when the holder is created.
     */
    public static final class DirViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final MaterialIconView icon;
        public final ImageView poster;
        public final TextView title;
        public final TextView counter;

        public DirViewHolder(View view) {
            super(view);
            icon = (MaterialIconView) view.findViewById(R.id.vod_poster_none);
            poster = (ImageView) view.findViewById(R.id.vod_poster);
            title = (TextView) view.findViewById(R.id.vod_title);
            counter = (TextView) view.findViewById(R.id.item_counter);
        }
    }

    /**
     * Looks up the item's child views once, when the holder is created, including the seen mark
     * that directory items lack.
     */
    public static final class VodItemViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final MaterialIconView icon;
        public final ImageView poster;
        public final View seenMark;
        public final TextView title;
        public final TextView counter;

        public VodItemViewHolder(View view) {
            super(view);
            icon = (MaterialIconView) view.findViewById(R.id.vod_poster_none);
            poster = (ImageView) view.findViewById(R.id.vod_poster);
            seenMark = view.findViewById(R.id.vod_seen);
            title = (TextView) view.findViewById(R.id.vod_title);
            counter = (TextView) view.findViewById(R.id.item_counter);
        }
    }
}
