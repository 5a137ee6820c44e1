/*
 * Builds the launcher tiles and keeps their visibility current. rebuild takes the item list from
 * LauncherHelpers.buildItems and reorders it by stored positions through OrderComparator. For each
 * item it picks a container (the GridLayout or the bottom LinearLayout) and a tile layout, wires
 * the click, long-click and key listeners, and keeps the resulting (view, item) pairs in items.
 * refreshVisibility acts on those pairs, so it has tiles to work on only after rebuild: it removes
 * or re-inserts each view according to the item's enabledCheck. ItemOverride parses the stored
 * per-item entries, and LauncherHelpers also fills and clears Preference slots for selections.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import apps.AppIconSupplier;
import apps.AppTitleSupplier;
import app.channels.Closeables;
import app.channels.EpgRepository;
import channels.ShortcutAction;
import app.channels.TaskScheduler;
import app.receiver.Config;
import app.core.DeviceInfo;
import app.core.UiHelper;
import graphics.IconSupplier;
import app.tasks2.ActionClickListener;
import handlers.ActionItemCheck;
import app.tasks2.ActionTask;
import handlers.AppItemCheck;
import handlers.AppItemLongAction;
import handlers.LaunchAction;
import app.tasks2.LongClickHandler;
import handlers.SettingsAction;
import app.items.DividerItem;
import app.model2.Channel;
import o0.h0_2;
import app.playback.CategoryType;
import app.playstate.Preference;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.settings.SettingsValueProvider;
import suppliers.ResourceSupplier;
import suppliers.TextSupplier;
import app.ui.ValueSupplier;
import app.actions.SettingValueProvider;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LauncherPanel {

    /**
     * Companion and helpers refer to one LauncherHelpers instance; all three of its methods are
     * static, so the instance only gives callers a way to reach them.
     */
    public static final LauncherHelpers Companion;
    /**
     * Base item list, built once on first use; buildItems copies it on every call, so the system
     * app items it appends never reach this shared list.
     */
    public static final app.lang.Lazy itemsLazy;
    /**
     * Same object as host; used to inflate tiles and to test the main flag that switches layouts.
     */
    public final d1.q_2 context;
    /** The host activity under the name that the settings callers use. */
    public final d1.q_2 host;
    public final MainActivity2 owner;
    public final LinearLayout bottomRow;
    /**
     * Holds the (LauncherItemView, LauncherItem) pairs in display order once rebuild has run;
     * refreshVisibility walks them in that order.
     */
    public Object items;
    public final GridLayout grid;

    static {
        Closeables.hiddenString(106038447570944L);
        Companion = new LauncherHelpers();
        itemsLazy = new app.lang.Lazy<>(new SettingValueProvider(17));
    }

    /** The same helpers under the name that the launcher sort dialog reads. */
    public static final LauncherHelpers helpers = Companion;

    /**
     * Only stores its arguments; no tiles exist until rebuild is called.
     */
    public LauncherPanel(d1.q_2 context2, MainActivity2 mainActivity2, GridLayout launcherGrid, LinearLayout launcherBottomRow) {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(105188044046336L, strArr);
        Closeables.hiddenString(105205223915520L, strArr);
        Closeables.hiddenString(105243878621184L, strArr);
        Closeables.hiddenString(105265353457664L, strArr);
        this.context = context2;
        this.host = context2;
        this.owner = mainActivity2;
        this.grid = launcherGrid;
        this.bottomRow = launcherBottomRow;
        this.items = app.collections.EmptyLists.e;
    }

    /**
     * Recreates every tile from the current settings, replacing items; any visibility change made
     * earlier by refreshVisibility is lost until it runs again.
     */
    public final void rebuild() {
        boolean z;
        boolean z2;
        // Column count from settings; 0 and 1 pick special modes below unless the main flag is
        // set.
        int iD = AppSettings.launcherColumns.getInt();
        boolean z4 = false;
        // A single column shows the items as rows; no columns puts every item into the bottom row
        boolean z5 = (UiHelper.isMainFlagSet(this.context) || iD != 1) ? false : true;
        // Both modes need the main flag to be unset, so with the flag set the column value only
        // sizes the grid.
        if (!UiHelper.isMainFlagSet(this.context) && iD == 0) {
            z4 = true;
        }
        // Both containers are emptied first because every LauncherItemView adds itself to its
        // container when constructed; skipping this would leave the old tiles next to the new
        // ones.
        this.grid.removeAllViews();
        // With zero columns the grid is limited to one row instead of being given a column count.
        if (iD > 0) {
            this.grid.setColumnCount(iD);
        } else {
            this.grid.setRowCount(1);
        }
        this.bottomRow.removeAllViews();
        List<LauncherItem> listBuildItems = LauncherHelpers.buildItems();
        ArrayList arrayList = new ArrayList(listBuildItems);
        ArrayList arrayList2 = new ArrayList(ia.k_2.H(arrayList));
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i < 0) {
                ia.j_2.G();
                throw null;
            }
            arrayList2.add(new app.lang.Pair(((LauncherItem) obj).key, Integer.valueOf(i)));
            i = i2;
        }
        // mapR maps each key to its index in the built list (first item 0); OrderComparator falls
        // back to it, so every sorted item must have an entry here, which holds because both come
        // from the same list.
        Map mapR = ia.z_2.R(arrayList2);
        int capacity = ia.y_2.I(ia.k_2.H(listBuildItems));
        // Capacity derived from the item count, never below 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        // Default visibility per key, consulted when no stored override names the item.
        for (LauncherItem launcherItem : listBuildItems) {
            linkedHashMap.put(launcherItem.key, Boolean.valueOf(launcherItem.defaultVisible));
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // Stored order and visibility are read only when isTrialActive returns true; otherwise
        // both override maps stay empty and every item keeps its built position and default
        // visibility.
        if (BaseApplication.AppAccess.get().isTrialActive()) {
            String strQ = ba.v_2.Q(AppSettings.launcherOrder.getString());
            if (strQ != null) {
                // Each stored entry may override an item's position and visibility
                for (Object str : db.l_2.z0(strQ, new String[]{Closeables.hiddenString(105312598097920L, UnitLabels.labels)}, 0, 6)) {
                    // Position and visibility go into separate maps, so an entry may set just one
                    // of them; a later entry with the same key replaces an earlier one.
                    ItemOverride itemOverride = ItemOverride.ItemOverrideParser.parse((String) str);
                    Integer numValueOf = itemOverride.order;
                    if (numValueOf != null) {
                        linkedHashMap2.put(itemOverride.key, numValueOf);
                    }
                    Boolean boolValueOf = itemOverride.enabled;
                    if (boolValueOf != null) {
                        linkedHashMap3.put(itemOverride.key, boolValueOf);
                    }
                }
            }
        }
        // Sorting is skipped when no position is stored or there is nothing to reorder.
        if (!linkedHashMap2.isEmpty() && arrayList.size() > 1) {
            ia.n_2.L(arrayList, new OrderComparator(linkedHashMap2, mapR));
        }
        ArrayList arrayList3 = new ArrayList(ia.k_2.H(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LauncherItem launcherItem2 = (LauncherItem) it.next();
            // The hiding setting defaults to true, which makes overrides and defaults decide; when
            // false, every item in the normal mode lands in the grid.
            boolean z6 = Settings2.launcherItemHiding.getBoolean(true);
            // Example: with 4 columns, no main flag and hiding on, an item whose override is false
            // goes to the bottom row; with no override its defaultVisible decides. Row mode puts
            // every item in the grid; bottom mode puts none there.
            if (z5) {
                z = true;
            } else if (z4) {
                z = false;
            } else if (z6) {
                if (linkedHashMap3.get(launcherItem2.key) != null) {
                    z = b4.b_2.e(linkedHashMap3.get(launcherItem2.key), Boolean.TRUE);
                } else {
                    Boolean bool = (Boolean) linkedHashMap.get(launcherItem2.key);
                    z = (bool != null ? bool : Boolean.valueOf(launcherItem2.defaultVisible)).booleanValue();
                }
            } else {
                z = true;
            }
            // In the normal mode a grid tile uses the vertical layout only while the main flag is
            // set; bottom-row tiles never do.
            if (z5) {
                z2 = true;
            } else if (z4) {
                z2 = true;
            } else if (z) {
                z2 = UiHelper.isMainFlagSet(this.context);
            } else {
                z2 = false;
            }
            // Layout chosen in this order: row mode, bottom mode, bottom-row tile, vertical grid
            // tile, plain grid tile. The view joins its container here, so child order follows the
            // sorted list.
            LauncherItemView launcherItemView = new LauncherItemView(this.context, z ? this.grid : this.bottomRow, z5 ? R.layout.launcher_item_row : z4 ? R.layout.launcher_item_btm_row : !z ? R.layout.launcher_item_btm : z2 ? R.layout.launcher_item_vertical : R.layout.launcher_item);
            launcherItemView.getTitle().setText(launcherItem2.titleSupplier.invoke());
            Object objB = launcherItem2.iconSupplier.invoke();
            // The icon supplier may return a drawable resource id or a DividerItem glyph; any
            // other value leaves the icon view unset.
            if (objB instanceof Integer) {
                launcherItemView.getIcon().showIconResource(((Number) objB).intValue());
            } else if (objB instanceof DividerItem) {
                launcherItemView.getIcon().showGlyph(((DividerItem) objB).type);
            }
            launcherItemView.getHolder().setOnClickListener(new ActionClickListener(this, launcherItemView, launcherItem2, 1));
            launcherItemView.getHolder().setOnLongClickListener(new LongClickHandler(this, 3, launcherItem2));
            // Each tile gets its own holder, seeded with a fixed string, which its key listener
            // receives together with the item and this panel.
            app.refs.CategoryHolder objectRef = new app.refs.CategoryHolder<>();
            objectRef.value = Closeables.hiddenString(105321188032512L, UnitLabels.labels);
            launcherItemView.getHolder().setOnKeyListener(new KeyListener(launcherItem2, this, objectRef));
            // Pairs keep the sorted order, which refreshVisibility relies on to compute insert
            // positions.
            arrayList3.add(new app.lang.Pair(launcherItemView, launcherItem2));
        }
        this.items = arrayList3;
    }

    /**
     * Brings tiles in line with each item's enabledCheck without rebuilding, preserving relative
     * order inside each container.
     */
    public final void refreshVisibility() {
        // Number of visible items already placed per container, used as the insert position
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator iterator = ((Iterable) this.items).iterator();
        while (iterator.hasNext()) {
            app.lang.Pair pair = (app.lang.Pair) iterator.next();
            LauncherItemView itemView = (LauncherItemView) pair.e;
            LauncherItem item = (LauncherItem) pair.j;
            // The first flag is derived from the view's container and the view; the second is the
            // item's enabledCheck result for this view.
            boolean attached = cb.o_2.R(cb.o_2.S(new h0_2(itemView.getContainer$tv_release()), new SettingsValueProvider(21)), itemView);
            boolean visible = item.enabledCheck.invoke(itemView).booleanValue();
            // On mismatch, a true first flag hides (GONE) and detaches the view; a true second
            // flag shows (VISIBLE) it and inserts it after the visible tiles already counted for
            // that container.
            if (attached != visible) {
                if (attached) {
                    itemView.setVisibility(8);
                    itemView.getContainer$tv_release().removeView(itemView);
                }
                if (visible) {
                    itemView.setVisibility(0);
                    Integer num = (Integer) linkedHashMap.get(itemView.getContainer$tv_release());
                    int iIntValue = num != null ? num.intValue() : 0;
                    // An index at or past the child count appends instead, keeping addView within
                    // range. Example: tiles A, B, C with B detached and now enabled: after A the
                    // count is 1, so B goes back in at index 1.
                    if (iIntValue >= itemView.getContainer$tv_release().getChildCount()) {
                        itemView.getContainer$tv_release().addView(itemView);
                    } else {
                        itemView.getContainer$tv_release().addView(itemView, iIntValue);
                    }
                    Integer num2 = (Integer) linkedHashMap.get(itemView.getContainer$tv_release());
                    linkedHashMap.put(itemView.getContainer$tv_release(), Integer.valueOf((num2 != null ? num2.intValue() : 0) + 1));
                }
            } else if (visible) {
                Integer num3 = (Integer) linkedHashMap.get(itemView.getContainer$tv_release());
                linkedHashMap.put(itemView.getContainer$tv_release(), Integer.valueOf((num3 != null ? num3.intValue() : 0) + 1));
            }
        }
    }

    /**
     * One launcher entry: a key for stored overrides, suppliers for visibility, title and icon,
     * click and long-click actions, a per-view enabled check and a default visibility flag.
     */
    public static class LauncherItem {
        public final String key;
        public final kotlin.jvm.functions.Function0<Boolean> visibleSupplier;
        public final kotlin.jvm.functions.Function0<String> titleSupplier;
        public final kotlin.jvm.functions.Function0<Object> iconSupplier;
        public final kotlin.jvm.functions.Function2<Activity, MainActivity2, kotlin.Unit> clickAction;
        public final kotlin.jvm.functions.Function2<Activity, MainActivity2, kotlin.Unit> longClickAction;
        public final app.functions.Callback<LauncherItemView, Boolean> enabledCheck;
        public final boolean defaultVisible;

        /**
         * The int is a bit mask: 2, 4, 8 and 64 replace the visibility, title, icon and check
         * arguments with defaults, 32 drops the long-click action and 128 sets defaultVisible.
         * Example: 142 = 128+8+4+2 keeps the click, long-click and check but defaults the
         * visibility, title and icon.
         */
        public LauncherItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            kotlin.jvm.functions.Function0 visibleValue = (i & 2) != 0 ? new SettingValueProvider(5) : visible;
            kotlin.jvm.functions.Function0 titleValue = (i & 4) != 0 ? new TextSupplier(18) : title;
            kotlin.jvm.functions.Function0 iconValue = (i & 8) != 0 ? new ResourceSupplier(19) : icon;
            app.functions.Callback checkValue = (i & 64) != 0 ? new SettingsValueProvider(24) : check;
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(109139413958656L, strArr);
            Closeables.hiddenString(109152298860544L, strArr);
            Closeables.hiddenString(109195248533504L, strArr);
            Closeables.hiddenString(109221018337280L, strArr);
            Closeables.hiddenString(109242493173760L, strArr);
            Closeables.hiddenString(109276852912128L, strArr);
            kotlin.jvm.functions.Function2 longClickValue = (i & 32) != 0 ? null : longClick;
            this.key = str;
            this.visibleSupplier = visibleValue;
            this.titleSupplier = titleValue;
            this.iconSupplier = iconValue;
            this.clickAction = click;
            this.longClickAction = longClickValue;
            this.enabledCheck = checkValue;
            this.defaultVisible = (i & 128) != 0;
        }

        /**
         * Throws on every call; only the eight-argument constructor yields a usable item.
         */
        public LauncherItem() {
            throw null;
        }
    }

    /**
     * Forwards every argument unchanged to LauncherItem and adds no state; the other pass-through
     * subclasses below do the same.
     */
    public static final class SearchItem extends LauncherItem {
        public SearchItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class InputItem extends LauncherItem {
        public InputItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class RecentItem extends LauncherItem {
        public RecentItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class SettingsItem extends LauncherItem {
        public SettingsItem() {
            // Mask 34 = 32+2: default visibility supplier, no long-click action, the given title,
            // icon and check, and defaultVisible false.
            super(Closeables.hiddenString(109006269972480L, UnitLabels.labels), null, new ResourceSupplier(21), new IconSupplier(24), new SettingsAction(9), null, new SettingsItemCheck(0), 34);
        }
    }

    public static final class ShortcutItem extends LauncherItem {
        public ShortcutItem(Preference preference, String str) {
            // Mask 142: title and icon come from the defaults, the given long-click action and
            // check stay, and the item starts visible.
            super(str, null, null, null, new ShortcutAction(3, preference), new ActivityInvoker(preference, 1), new cb.m_2(7, preference), 142);
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(109629040230400L, strArr);
            Closeables.hiddenString(109650515066880L, strArr);
        }
    }

    public static final class FavoriteItem extends LauncherItem {
        public FavoriteItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class SystemAppItem extends LauncherItem {
        public SystemAppItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class ActionItem extends LauncherItem {
        public ActionItem(Preference preference, String str) {
            // Same mask 142 as ShortcutItem, with actions and check built around the given
            // Preference.
            super(str, null, null, null, new ActivityInvoker(preference, 0), new ActionTask(2, preference), new ActionItemCheck(14, preference), 142);
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(106721347371008L, strArr);
            Closeables.hiddenString(106742822207488L, strArr);
        }
    }

    public static final class FolderItem extends LauncherItem {
        public FolderItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class PlaceholderItem extends LauncherItem {
        public PlaceholderItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class WidgetItem extends LauncherItem {
        public WidgetItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class PinnedItem extends LauncherItem {
        public PinnedItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class HiddenItem extends LauncherItem {
        public HiddenItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class AppItem extends LauncherItem {
        public AppItem(Preference preference, String str) {
            // Mask 142 again: launch on click, the Preference-based long-click action and check,
            // default title and icon, visible by default.
            super(str, null, null, null, new LaunchAction(8, preference), new AppItemLongAction(4, preference), new AppItemCheck(15, preference), 142);
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(108074262069248L, strArr);
            Closeables.hiddenString(108095736905728L, strArr);
        }
    }

    public static final class ProviderItem extends LauncherItem {
        public ProviderItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class ExtraItem extends LauncherItem {
        public ExtraItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    public static final class SeparatorItem extends LauncherItem {
        public SeparatorItem(String str, kotlin.jvm.functions.Function0 visible, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function2 click, kotlin.jvm.functions.Function2 longClick, app.functions.Callback check, int i) {
            super(str, visible, title, icon, click, longClick, check, i);
        }
    }

    /** A launcher tile's view, as the tile checks of the settings receive it. */
    public interface ItemView extends ChannelLabel.ActionContext {
    }

    /**
     * Tile view that inflates its layout into itself and remembers the container it joined, so
     * refreshVisibility can detach and reattach it there.
     */
    public static final class LauncherItemView extends FrameLayout implements ItemView {
        public final ViewGroup container;
        public final ChannelIconView icon;
        public final View holder;
        public final ImageView image;
        public final TextView title;

        public LauncherItemView(d1.q_2 context2, ViewGroup viewGroup, int i) {
            super(context2);
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(110140141338624L, strArr);
            Closeables.hiddenString(110174501076992L, strArr);
            View[] views = new View[1];
            this.container = viewGroup;
            // The layout is inflated before the child lookups below, which depend on its ids; the
            // view then attaches itself to the given container straight away.
            View.inflate(context2, i, this);
            viewGroup.addView(this);
            // Children may draw outside this frame and its padding.
            setClipToPadding(false);
            setClipChildren(false);
            View viewFindViewById = findViewById(R.id.item_holder);
            Closeables.hiddenString(110217450749952L, strArr);
            this.holder = viewFindViewById;
            // Only the holder is passed to the focus animator, and it is also the view that gets
            // the listeners in rebuild.
            views[0] = this.holder;
            View viewFindViewById2 = findViewById(R.id.item_image);
            Closeables.hiddenString(110294760161280L, strArr);
            this.image = (ImageView) viewFindViewById2;
            View viewFindViewById3 = findViewById(R.id.item_icon);
            Closeables.hiddenString(110372069572608L, strArr);
            this.icon = (ChannelIconView) viewFindViewById3;
            View viewFindViewById4 = findViewById(R.id.item_title);
            Closeables.hiddenString(110449378983936L, strArr);
            this.title = (TextView) viewFindViewById4;
            UiHelper.applyFocusAnimator(views);
            // The ripple background is applied only when the configuration enables it; otherwise
            // the layout's own background stays.
            if (Config.ConfigHolder.get().useRipple) {
                this.holder.setBackground(Closeables.getDrawable(context2, R.drawable.ripple_effect));
            }
        }

        public final ViewGroup getContainer$tv_release() {
            return this.container;
        }

        public final View getHolder() {
            return this.holder;
        }

        public final ChannelIconView getIcon() {
            return this.icon;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    /**
     * Static helpers for building the item list, resolving provider channels and toggling values
     * across Preference slots.
     */
    public static final class LauncherHelpers {

        /**
         * Returns a new list: the base items plus one SystemAppItem per configured package found
         * on the device, keeping only items whose visibility supplier returns true.
         */
        public static ArrayList buildItems() {
            ArrayList arrayList = new ArrayList((Collection) LauncherPanel.itemsLazy.getValue());
            String strC = AppSettings.launcherApps.getString();
            if (strC != null) {
                List listZ0 = db.l_2.z0(strC, new String[]{Closeables.hiddenString(108606838013952L, UnitLabels.labels)}, 0, 6);
                // A setting that yields no entries is handled like an absent one.
                if (listZ0.isEmpty()) {
                    listZ0 = null;
                }
                if (listZ0 != null) {
                    for (String packageName : (List<String>) listZ0) {
                        // Picks the first device entry whose package name matches ignoring case;
                        // names with no match add nothing.
                        Iterator it = ((List) DeviceInfo.locale.getValue()).iterator();
                        Object found;
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                            if (((DeviceInfo.LauncherInfo) found).packageName.equalsIgnoreCase(packageName)) {
                                break;
                            }
                        }
                        DeviceInfo.LauncherInfo launcherTarget = (DeviceInfo.LauncherInfo) found;
                        if (launcherTarget != null) {
                            Closeables.hiddenString(107580340830208L, UnitLabels.labels);
                            // The key uses the device entry's package name, so its casing may
                            // differ from the stored name.
                            String str = "sys_" + launcherTarget.packageName;
                            // Mask 98 = 64+32+2: default visibility and check, no long-click
                            // action, defaultVisible false.
                            arrayList.add(new SystemAppItem(str, null, new AppTitleSupplier(24, launcherTarget), new AppIconSupplier(21, launcherTarget), new LaunchAction(7, launcherTarget), null, null, 98));
                        }
                    }
                }
            }
            ArrayList arrayList3 = new ArrayList();
            // Applies each item's visibility supplier, including those of the appended system app
            // items.
            for (Object obj2 : arrayList) {
                if (((LauncherItem) obj2).visibleSupplier.invoke().booleanValue()) {
                    arrayList3.add(obj2);
                }
            }
            return new ArrayList(arrayList3);
        }

        /**
         * Null input gives null. Strings failing the test against a fixed string go to a direct
         * channel lookup; the rest are matched against visible channels of type Fold by the id
         * derived from the string, giving the first match or null.
         */
        public static final Channel findProvider(LauncherHelpers launcherHelpers, String str) {
            Object next = null;
            if (str == null) {
                return null;
            }
            String[] strArr = UnitLabels.labels;
            if (!db.k_2.a0(str, Closeables.hiddenString(108615427948544L, strArr), false)) {
                return EpgRepository.findChannel(TaskScheduler.channelSource, str, null, 2);
            }
            Iterator it = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 7).iterator();
            while (it.hasNext()) {
                Object next2 = it.next();
                Channel channel = (Channel) next2;
                if (channel.type == CategoryType.Fold && b4.b_2.e(channel.id, db.l_2.E0(str, Closeables.hiddenString(108628312850432L, strArr)))) {
                    next = next2;
                    break;
                }
            }
            return (Channel) next;
        }

        /**
         * Treats the Preference list as slots: a value already held is cleared from its first
         * slot, otherwise it fills the first empty slot. Example: slots [A, empty, B] with C sets
         * the second slot; with A clears the first.
         */
        public static void toggleSelection(Activity activity, String str, List list) {
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(108529528602624L, strArr);
            Closeables.hiddenString(108542413504512L, strArr);
            Closeables.hiddenString(108568183308288L, strArr);
            // Resolved values of all slots, empty ones skipped, for the membership test.
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String strResolve = ((Preference) it.next()).resolve();
                if (strResolve != null) {
                    arrayList.add(strResolve);
                }
            }
            if (arrayList.contains(str)) {
                Iterator it2 = list.iterator();
                Object next;
                while (true) {
                    if (!it2.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it2.next();
                    if (b4.b_2.e(((Preference) next).resolve(), str)) {
                        break;
                    }
                }
                Preference preference = (Preference) next;
                if (preference != null) {
                    preference.setValue(null);
                }
            } else {
                Iterator it3 = list.iterator();
                Object obj;
                while (true) {
                    if (!it3.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it3.next();
                    if (((Preference) obj).resolve() == null) {
                        break;
                    }
                }
                Preference preference2 = (Preference) obj;
                if (preference2 != null) {
                    preference2.setValue(str);
                } else {
                    // All slots are taken: overwrite a random one
                    ((Preference) ia.q_2.g0(list, kotlin.random.Random.Default)).setValue(str);
                }
            }
            // Only a MainActivity with an active fragment is refreshed; other activities see the
            // change on their next refresh.
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (mainActivity != null) {
                MainActivity2 mainActivity2 = mainActivity.getActiveFragment();
                if (mainActivity2 != null) {
                    mainActivity2.refresh();
                }
            }
        }
    }

    /**
     * One stored entry: the item key plus an optional visibility (null means no preference) and an
     * optional position.
     */
    public static final class ItemOverride {
        public final String key;
        public Boolean enabled;
        public Integer order;

        public ItemOverride(String str, Boolean bool, Integer num) {
            Closeables.hiddenString(110526688395264L, UnitLabels.labels);
            this.key = str;
            this.enabled = bool;
            this.order = num;
        }

        public static final class ItemOverrideParser {

            // Entry format: key, visibility flag and position, joined by a separator
            public static ItemOverride parse(String str) {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(108963320299520L, strArr);
                List listZ0 = db.l_2.z0(str, new String[]{Closeables.hiddenString(108980500168704L, strArr)}, 0, 6);
                // The first three parts are read by index, so an entry with fewer parts makes get
                // throw.
                String str2 = (String) listZ0.get(0);
                String str3 = (String) listZ0.get(1);
                String str4 = (String) listZ0.get(2);
                // Visibility is TRUE or FALSE only for the two fixed strings and null for anything
                // else; the position comes from the third part through the radix-10 helper, and
                // rebuild records it only when non-null.
                return new ItemOverride(str2, b4.b_2.e(str3, Closeables.hiddenString(108989090103296L, strArr)) ? Boolean.TRUE : b4.b_2.e(str3, Closeables.hiddenString(108997680037888L, strArr)) ? Boolean.FALSE : null, db.j_2.U(10, str4));
            }
        }
    }
}
