package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.epg.guide.TeleguideFactory;
import app.grid.ItemPresenter;
import app.lang.Lazy;
import app.lang.Pair;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.settings.Settings2;
import app.ui.actions.ChannelMenu;
import app.ui.actions.ChannelMenus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Drives the live channel browser: categories, then the channels of one category, then the shows
 * of one channel, each level a row of the list. A selection is the pair (category, channel); a
 * null channel shows the category's channels and a null category shows the categories. Lists are
 * built off the main thread (DelayedLoadTask) and applied on it (ChannelLoadTask).
 */
public final class ModalController implements View.OnKeyListener {
    /** Current show per channel id, stamped with the time it was looked up. */
    public static final LruCache cache = new LruCache(300);
    /** Days of archive offered in the show list of a channel. */
    public static final int ARCHIVE_DAYS = 7;

    public final Activity activity;
    public final Context context;
    public final d1.q_2 host;
    public final ListWDesc listView;
    /** The list with its description, as the description poster names it. */
    public final ListWDesc rightDesc;
    public final ShowDescriptionView descriptionView;
    public final FilterToggle channelList;

    /** Plays a channel: (category, channel). */
    public final ua.p_2 onChannelSelected;
    /** Plays a channel from the archive: (category, channel, show, offset ms). */
    public final Object onWarpSelected;
    /** Runs after a menu closed the browser. */
    public final Function0<Unit> onComplete;
    /** Plays a channel chosen from its menu: (category or null, channel). */
    public final Function2 selectionListener;

    public final Lazy showAllMode;
    public final Lazy warpHours;
    public final Lazy cacheHours;
    public final Lazy previewFirst;
    public final Guard guard = new Guard();

    /** The shown (category, channel); replaced when a load is applied. */
    public Pair<Channel, Channel2> selection = new Pair<>(null, null);
    /** The selection as it was when the list was last applied. */
    public Pair current = new Pair<>(null, null);
    /** An item to focus once the next load is applied. */
    public Object pendingSelection;
    /** The channel whose description a first click showed. */
    public Channel2 previewedChannel;
    public boolean dismissed;
    public boolean updated;
    /** Time of the last change of list (clock plus drift); clicks right after it are ignored. */
    public long lastActionTime;
    public long lastClickTime;
    public long lastSeen;

    public ModalController(d1.q_2 host, ListWDesc listView, boolean showAll, Channel category, Object focus, Channel2 channel,
            ua.p_2 onChannelSelected, Object onWarpSelected, Function0<Unit> onComplete, boolean load) {
        this.host = host;
        this.activity = host;
        this.context = host;
        this.listView = listView;
        this.rightDesc = listView;
        ShowDescriptionView desc = null;
        if (listView != null) {
            desc = listView.rightDesc != null ? listView.rightDesc : listView.leftDesc;
        }
        this.descriptionView = desc;
        this.onChannelSelected = onChannelSelected;
        this.onWarpSelected = onWarpSelected;
        this.onComplete = onComplete;
        this.selectionListener = new Function2() {
            @Override
            public Object invoke(Object first, Object second) {
                return ModalController.this.onChannelSelected.invoke(first, second);
            }
        };
        this.showAllMode = new Lazy<>(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return Boolean.valueOf(showAll);
            }
        });
        this.warpHours = new Lazy<>(new Function0<Integer>() {
            @Override
            public Integer invoke() {
                return Integer.valueOf((int) Settings2.hourShift.getLong(true));
            }
        });
        this.cacheHours = this.warpHours;
        this.previewFirst = new Lazy<>(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return Boolean.valueOf(Settings2.inlinePreviewSetting.getBoolean(true));
            }
        });
        this.channelList = new FilterToggle(host, this, listView);
        if (listView != null) {
            listView.setOnKeyListener(this);
        }
        if (load) {
            show(category, channel, focus != null ? focus : channel, null);
        } else {
            selection = new Pair<>(category, channel);
            current = selection;
        }
    }

    private static long now() {
        return System.currentTimeMillis() + NetworkUtils.timeDriftMs;
    }

    /**
     * Loads (category, channel) in the background and then shows it, focusing focus; callback gets
     * focus when it is in the new list.
     */
    public final void show(Channel category, Channel2 channel, Object focus, Function1 callback) {
        if (dismissed) {
            return;
        }
        guard.loading = true;
        lastActionTime = now();
        lastSeen = lastActionTime;
        DelayedProgressDialog progress = new DelayedProgressDialog(activity);
        DelayedLoadTask task = new DelayedLoadTask(this, channel, category, true, progress, focus, callback);
        NetworkUtils.scheduleDelayed(0L, task);
    }

    /** Called by the list once a load was applied. */
    public final void applied() {
        current = selection;
        guard.loading = false;
        Object pending = pendingSelection;
        if (pending != null) {
            pendingSelection = null;
            channelList.updateSelection((Channel) selection.first, (Channel2) selection.second, pending, new ArrayList<>(loadList(selection)));
        }
    }

    private List loadList(Pair<Channel, Channel2> state) {
        if (state.second != null) {
            return channelsFor((Channel2) state.second);
        }
        if (state.first != null) {
            return channelsIn((Channel) state.first);
        }
        return allChannels();
    }

    /** Loads the (category, channel) pair of state; a null state reloads the current one. */
    public final void load(Pair state) {
        if (state == null) {
            show((Channel) selection.first, (Channel2) selection.second, null, null);
        } else {
            show((Channel) state.first, (Channel2) state.second, null, null);
        }
    }

    /** A copy of the browser's categories, taken before a posted step applies them. */
    public final java.util.ArrayList snapshot() {
        return new java.util.ArrayList(allChannels());
    }

    /** The categories of the browser, those placed in a folder folded into it. */
    public final List allChannels() {
        return EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 7);
    }

    /** The channels of one category in its sort order; a folder's categories. */
    public final List channelsIn(Channel category) {
        if (category.children != null) {
            return category.children;
        }
        return EpgRepository.getProgramsForChannel(TaskScheduler.channelSource2, category, false, 62);
    }

    /** The shows of one channel: the archive days back to today, each day a (day start, date) pair and its shows. */
    public final List channelsFor(Channel2 channel) {
        return loadChannels(channel);
    }

    /**
     * The show list of a channel: for each day from ARCHIVE_DAYS back (catch-up channels only) to
     * tomorrow, the pair (day start ms, long date) followed by that day's shows.
     */
    public final List<Object> loadChannels(Channel2 channel) {
        List<Object> items = new ArrayList<>();
        if (channel == null) {
            return items;
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int back = channel.hasArchive ? ARCHIVE_DAYS : 0;
        day.add(Calendar.DAY_OF_MONTH, -back);
        for (int i = 0; i <= back + 1; i++) {
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis();
            items.add(new Pair<>(Long.valueOf(start), TimeFormats.formatLongDate(start)));
            items.addAll(TeleguideFactory.buildEntries(channel, start, end));
        }
        return items;
    }

    /** Long press on a category: its edit menu, reloading the list afterwards. */
    public final boolean showChannelOptions(Channel category) {
        if (category == null || activity == null) {
            return false;
        }
        ChannelMenus.openEditor(activity, new ThemeColorsSupplier(this, 0), null, category);
        return true;
    }

    /** Long press on a channel: its channel menu. */
    public final boolean onLongPress(Channel2 channel) {
        if (channel == null || activity == null) {
            return false;
        }
        ChannelMenu.showChannelMenu(activity, channel, new MultiTask2(this, 5, channel), this::rearrange, null);
        return true;
    }

    /**
     * The menu's "Position rearrange": the item is picked up from the shown list and put back at
     * the place chosen (DispatchTask kind 0 stores the order and shows the list again).
     */
    public final Unit rearrange(Object item) {
        ArrayList list = new ArrayList(loadList(selection));
        new RepositionDialog(list, item, new DispatchTask(list, item, this, 0)).show(activity);
        return Unit.INSTANCE;
    }

    /**
     * Goes one level up: from a channel's shows to the category, from a category to the category
     * list. False when already at the top.
     */
    public final boolean goBack() {
        Channel category = (Channel) selection.first;
        Channel2 channel = (Channel2) selection.second;
        if (channel != null) {
            show(category, null, channel, null);
            return true;
        }
        if (category != null) {
            show(null, null, category, null);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return goBack();
        }
        return false;
    }

    /**
     * Shows (category, channel) and focuses focus. Mask bit i set means argument i is left out:
     * a left-out category keeps the current selection (and its channel), a left-out channel is
     * none, a left-out focus is the channel.
     */
    public static void open(ModalController self, Channel category, Channel2 channel, Object focus, Function1 callback, int mask) {
        boolean keep = (mask & 1) != 0;
        Channel c = keep ? (Channel) self.selection.first : category;
        Channel2 ch = (mask & 2) != 0 ? (keep ? (Channel2) self.selection.second : null) : channel;
        Object f = (mask & 4) != 0 ? (ch != null ? ch : c) : focus;
        // Bit 3 marks the callback slot, but a callback that is given is always kept.
        Function1 cb = callback;
        // Opening a restricted category asks for the parental code first, as the guide's category pick does.
        if (ch == null && c != null
                && ActionDialog.showDialog(4, self.activity, null, () -> { self.show(c, null, f, cb); return Unit.INSTANCE; }, c)) {
            return;
        }
        self.show(c, ch, f, cb);
    }

    /** The same as open, under the names that the callers use. */
    public static void load(ModalController self, Channel category, Channel2 channel, Object focus, Function1 callback, int mask) {
        open(self, category, channel, focus, callback, mask);
    }

    public static void navigate(ModalController self, Channel category, Channel2 channel, Object focus, Function1 callback, int mask) {
        open(self, category, channel, focus, callback, mask);
    }

    public static void dispatch(ModalController self, Channel category, Channel2 channel, Object focus, Function1 callback, int mask) {
        open(self, category, channel, focus, callback, mask);
    }

    public static void present$default(ModalController self, Channel category, Channel2 channel, Object focus, Function1 callback, int mask) {
        open(self, category, channel, focus, callback, mask);
    }

    /** Goes one level up; see goBack. The flag and mask are the defaults of the caller. */
    public static boolean back(ModalController self, boolean flag, int mask) {
        return self.goBack();
    }

    /** Reloads the shown level and keeps the focused item. */
    public static void refresh(ModalController self, boolean flag, int mask) {
        Object focus = self.channelList.getSelectedItem();
        self.show((Channel) self.selection.first, (Channel2) self.selection.second, focus, null);
    }

    /** Drops every cached current show. */
    public static void clearShowCache() {
        cache.evictAll();
    }

    /** A load in progress. */
    public static final class Guard {
        public volatile boolean loading;
    }

    /** Cache helpers under the names the callers use: each empties the show cache. */
    public static final class Companion {
        public static void clear() {
            clearShowCache();
        }
    }

    public static final class Cache {
        public static void clear() {
            clearShowCache();
        }
    }

    public static final class Statics {
        public static void clearCache() {
            clearShowCache();
        }
    }

    public static final class CacheControl {
    }

    public static final class Helper {
        public static void reset() {
            clearShowCache();
        }
    }

    /** A row view bound to one item; key names the item it shows. */
    public static class BoundItem extends Presenter.ViewHolder {
        public String key;
        public final TextView title;
        public final TextView subtitle;

        public BoundItem(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.item_title);
            this.subtitle = (TextView) view.findViewById(R.id.item_subtitle);
        }

        /** Shows the current show of a channel, or nothing. */
        public final void showCurrent(Show show) {
            if (subtitle != null) {
                subtitle.setText(show != null ? show.getTitle() : null);
            }
        }
    }

    /** Told when the current show of a bound channel was looked up. */
    public interface ItemCallback {
        void onItemReady(BoundItem item, Channel2 channel);
    }

    /** The channel presenter's callback. */
    public interface Listener extends ItemCallback {
    }

    /** A list cell of the browser. */
    public static final class ViewHolder extends BoundItem {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** A row cell of the browser. */
    public static final class RowHolder extends BoundItem {
        public RowHolder(View view) {
            super(view);
        }
    }

    /** A card cell of the browser. */
    public static final class CardHolder extends BoundItem {
        public CardHolder(View view) {
            super(view);
        }
    }

    /** Presenter of the category cells. */
    public final class Item extends ItemPresenter<ModalController.ViewHolder, Channel> {
        public Item() {
            super(LayoutInflater.from(context), channelList.categoryLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Channel item) {
            holder.key = item.title;
            if (holder.title != null) {
                holder.title.setText(item.title);
            }
            holder.a.setOnClickListener(new ItemClickListener2(ModalController.this, new app.refs.CategoryHolder(), item, null));
            holder.a.setOnLongClickListener(new LongClickHandler2(ModalController.this, 0, item));
        }
    }

    /**
     * Presenter of the channel cells: the key is the name and id together (as the posted updates
     * compare it); a click plays the channel in the shown category, a long click opens its menu.
     */
    public final class ChannelItem extends ItemPresenter<ModalController.ViewHolder, Channel2> implements Listener {
        public ChannelItem() {
            super(LayoutInflater.from(context), channelList.channelLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Channel2 item) {
            holder.key = item.name + item.id;
            if (holder.title != null) {
                holder.title.setText(item.displayName());
            }
            // The running show is looked up off the main thread and shown when the cell still holds the channel.
            holder.showCurrent(null);
            TaskScheduler.schedule(TaskScheduler.INSTANCE, new BranchTask(ModalController.this, item, holder, this, 0));
            holder.a.setOnClickListener(v -> onChannelSelected.j(selection.first, item));
            holder.a.setOnLongClickListener(v -> onLongPress(item));
        }

        @Override
        public final void onItemReady(BoundItem item, Channel2 channel) {
            Pair current = (Pair) cache.get(channel.id);
            item.showCurrent(current != null ? (Show) current.second : null);
        }
    }

    /** Presenter of the show cells of a channel. */
    public final class Session extends ItemPresenter<ModalController.ViewHolder, Show> {
        public Session() {
            super(LayoutInflater.from(context), channelList.showLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Show item) {
            holder.key = item.getTitle();
            if (holder.title != null) {
                holder.title.setText(item.getTitle());
            }
            if (holder.subtitle != null) {
                holder.subtitle.setText(TimeFormats.formatLongDate(item.getStartMillis()));
            }
        }
    }

    /** Presenter of the other cells (day headers and the like): the text of the item. */
    public final class ItemAdapter extends ItemPresenter<ModalController.ViewHolder, Object> {
        public ItemAdapter() {
            super(LayoutInflater.from(context), channelList.dayLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Object item) {
            Object text = item instanceof Pair ? ((Pair) item).second : item;
            holder.key = String.valueOf(text);
            if (holder.title != null) {
                holder.title.setText(holder.key);
            }
        }
    }

    /** Presenter of the back cell at the head of a row: the text of its pair. */
    public final class Header extends ItemPresenter<ModalController.ViewHolder, Object> {
        public Header() {
            super(LayoutInflater.from(context), channelList.backLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Object item) {
            Object text = item instanceof Pair ? ((Pair) item).second : item;
            holder.key = String.valueOf(text);
            if (holder.title != null) {
                holder.title.setText(text != null ? holder.key : null);
            }
        }
    }

    /** Presenter of the day cells (start time and label): the day's label. */
    public final class Content extends ItemPresenter<ModalController.ViewHolder, Object> {
        public Content() {
            super(LayoutInflater.from(context), channelList.dayLayout, new MappingFunction(9));
        }

        @Override
        public final void bindItem(ModalController.ViewHolder holder, Object item) {
            Object label = item instanceof Pair ? ((Pair) item).second : item;
            holder.key = String.valueOf(label);
            if (holder.title != null) {
                holder.title.setText(holder.key);
            }
        }
    }

    /** A step posted for a controller: skipped when the list view is gone or detached. */
    public abstract static class ViewTask implements Runnable {
        public final WeakReference viewRef;
        public final ModalController owner;
        public final Object value;

        public ViewTask(WeakReference viewRef, ModalController owner, Object value) {
            this.viewRef = viewRef;
            this.owner = owner;
            this.value = value;
        }

        public abstract void apply();

        @Override
        public final void run() {
            try {
                if (viewRef != null) {
                    View view = (View) viewRef.get();
                    if (view == null || !view.isAttachedToWindow()) {
                        return;
                    }
                }
                if (!owner.dismissed) {
                    apply();
                }
            } catch (Exception ex) {
                NetworkUtils.reportException(ex, null);
            }
        }
    }

    /** Opens the categories with value focused. */
    public static final class ModalTask extends ViewTask {
        public ModalTask(WeakReference viewRef, ModalController owner, Object value) {
            super(viewRef, owner, value);
        }

        @Override
        public final void apply() {
            owner.show(null, null, value, null);
        }
    }

    /** Reloads the shown level, focusing value. */
    public static final class Poster extends ViewTask {
        public Poster(WeakReference viewRef, ModalController owner, Object value) {
            super(viewRef, owner, value);
        }

        @Override
        public final void apply() {
            owner.show((Channel) owner.selection.first, (Channel2) owner.selection.second, value, null);
        }
    }

    /** Focuses value in the shown level once the running load is applied. */
    public static final class SelectTask extends ViewTask {
        public SelectTask(WeakReference viewRef, ModalController owner, Object value) {
            super(viewRef, owner, value);
        }

        @Override
        public final void apply() {
            owner.pendingSelection = value;
            if (!owner.guard.loading) {
                owner.applied();
            }
        }
    }
}
