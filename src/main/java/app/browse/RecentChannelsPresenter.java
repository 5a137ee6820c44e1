/*
 * Presents channels as rows in a panel. createAdapter binds each Channel2 to a row showing its
 * icon, the title of its current show, its group and name, and live progress, plus click,
 * long-click and dismiss actions. load first pushes the "streams just started" title with an empty
 * list through onSearch, then schedules background work that is given a delayed progress dialog.
 * When StartedToastTask runs, it pushes a channel list through the same onSearch, with the first
 * channel as the selection. RecentChannelComparator orders channels by their shows, and
 * addToRecent and loadRecent keep channel ids in one setting as a "|"-joined string.
 */
package app.browse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.tasks.DefaultRefreshAction;
import app.tasks.SearchCallback;

import app.tasks2.ActionClickListener5;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DismissAction;
import app.tasks2.LongClickHandler2;
import app.tasks2.MappingFunction;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.grid.ItemPresenter;

import app.settings.AppSettings;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.ui.actions.ChannelMenu;

import app.collections.EmptyLists;
import app.collections.ListUtils;

import app.text.StringChecks;

import app.util.ObjectUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.LiveProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class RecentChannelsPresenter extends BasePresenter<Presenter.ViewHolder, Object> {

    /**
     * Used for the row inflater, the progress dialog in load and the channel menu in
     * onItemSelected.
     */
    public final Activity activity;

    public RecentChannelsPresenter(Activity activity, Function0<Unit> refreshTask) {
        super(refreshTask);
        this.activity = activity;
    }

    /**
     * Uses DefaultRefreshAction as onRefresh, which release invokes.
     */
    public RecentChannelsPresenter(Activity activity) {
        this(activity, new DefaultRefreshAction(7));
    }

    @Override
    public final ItemPresenter<Presenter.ViewHolder, Object> createAdapter() {
        LayoutInflater from = LayoutInflater.from(activity);

        // Each row is inflated from d_list_item_ch_w_show, whose views ChannelViewHolder looks up.
        return new ItemPresenter<Presenter.ViewHolder, Object>(from, R.layout.d_list_item_ch_w_show, new MappingFunction(13)) {

            @Override
            public final void bindItem(Presenter.ViewHolder holder, Object obj) {
                // Holders must be ChannelViewHolder and items must be Channel2; anything else
                // fails with ClassCastException.
                final Channel2 channel = (Channel2) obj;
                final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
                final ChannelIconView iconView = channelHolder.iconView;
                final View rootView = channelHolder.a;
                // The tag records which item the row currently shows. The layout listener below
                // compares against it to tell whether the holder has since been rebound.
                if (iconView.isInTouchMode()) {
                    rootView.setTag(obj);
                }
                iconView.bindChannel(channel);
                if (iconView.isInTouchMode()) {
                    // Rebind once laid out, unless the holder was recycled for another item meanwhile
                    iconView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                        @Override
                        public final void onLayoutChange(View view, int l,
                                                         int t, int r, int b,
                                                         int oldL, int oldT, int oldR, int oldB) {
                            // Removed before anything else, so the listener fires once per bind
                            // instead of piling up across later layouts.
                            view.removeOnLayoutChangeListener(this);
                            if (ObjectUtils.areEqual(channelHolder.a.getTag(), obj)) {
                                channelHolder.iconView.bindChannel((Channel2) obj);
                            }
                        }
                    });
                }
                // The current show's title fills the title view, and the same show drives the
                // progress bar below.
                Show current = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel, false, 0L, 6);
                channelHolder.titleView.setText(current.getDisplayTitle());
                TextView channelTitleView = channelHolder.channelTitleView;
                Channel group = channel.category;
                // Two lines: the group's title first, then the channel's display name.
                channelTitleView.setText((group != null ? group.title : null) + "\n" + channel.displayName());
                LiveProgressView liveProgressView = channelHolder.progressView;
                int defaultIndex = LiveProgressView.DEFAULT_INDEX;
                liveProgressView.updateProgress(current, 0L);
                // Each listener captures this presenter and the row's item. Setting new ones on a
                // recycled row replaces those from the row's previous item.
                rootView.setOnClickListener(new ActionClickListener5(RecentChannelsPresenter.this, 7, obj));
                rootView.setOnLongClickListener(new LongClickHandler2(RecentChannelsPresenter.this, 2, obj));
                ItemPresenter.bindAction(holder, new DismissAction(RecentChannelsPresenter.this, 9, obj));
            }
        };
    }

    @Override
    public final void load() {
        Function3 function3 = onSearch;
        BaseApplication baseApplication = BaseApplication.instance;
        // Clears the panel and sets its title before the background work starts, so rows from an
        // earlier load are not left showing while the work runs.
        function3.invoke(BaseApplication.AppAccess.get().getString(R.string.streams_just_started), EmptyLists.INSTANCE, null);
        final DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(activity);
        // The dialog is created here on the activity and handed to the scheduled callback along
        // with this presenter.
        NetworkUtils.scheduleDefault(new SearchCallback(this, 10, delayedProgressDialog));
    }

    // The focus action that the item binding hands on: the panel's item callback (onOptionsClick),
    // which shows the focused channel's description.
    public final kotlin.jvm.functions.Function1<Object, Unit> onItemSelected = obj -> onOptionsClick.invoke(obj);

    @Override
    public final void onItemSelected(Object obj) {
        // Reached through select and onItemClicked. It opens the channel's menu with a
        // TaskDispatcher that carries the item and this presenter.
        Channel2 channel2 = (Channel2) obj;
        TaskDispatcher dispatcher = new TaskDispatcher(obj, 0, this);
        ChannelMenu.showChannelMenuWithOptions(channel2, activity, null, null, dispatcher, 12);
    }

    @Override
    public final void release() {
        // onReset runs before onRefresh.
        onReset.invoke();
        onRefresh.invoke();
    }

    /**
     * Finds the row's four views once, when the holder is created, so bindItem only sets values. A
     * view missing from the layout leaves its field null.
     */
    public static final class ChannelViewHolder extends Presenter.ViewHolder {

        public final ChannelIconView iconView;

        public final TextView titleView;

        public final TextView channelTitleView;

        public final LiveProgressView progressView;

        public ChannelViewHolder(View view) {

            super(view);
            iconView = (ChannelIconView) view.findViewById(R.id.item_icon);
            titleView = (TextView) view.findViewById(R.id.item_title);
            channelTitleView = (TextView) view.findViewById(R.id.channel_title);
            progressView = (LiveProgressView) view.findViewById(R.id.show_progress);
        }

    }

    /**
     * Orders channels by their entry in showsByChannel: later start first, then longer duration,
     * then earlier position in channelOrder.
     */
    public static final class RecentChannelComparator implements Comparator<Channel2> {

        public final HashMap<Channel2, Show> showsByChannel;

        public final LinkedHashSet<Channel2> channelOrder;

        public RecentChannelComparator(HashMap<Channel2, Show> showsByChannel, LinkedHashSet<Channel2> channelOrder) {
            this.showsByChannel = showsByChannel;
            this.channelOrder = channelOrder;
        }

        @Override
        public final int compare(Channel2 o1, Channel2 o2) {
            Channel2 channel1 = o1;
            Channel2 channel2 = o2;
            HashMap<Channel2, Show> shows = showsByChannel;
            Show show1 = shows.get(channel1);
            // If either channel has no show in the map, the pair compares as equal (0).
            if (show1 != null) {
                Show show2 = shows.get(channel2);
                if (show2 != null) {
                    long s1 = show1.getStartMillis();
                    long s2 = show2.getStartMillis();
                    // A later start sorts first; for example s1=2000 and s2=1000 gives -1, so
                    // channel1 comes first.
                    if (s1 > s2) {
                        return -1;
                    }
                    if (s1 < s2) {
                        return 1;
                    }
                    // When the starts are equal, the longer show sorts first.
                    if (show1.getDurationSec() > show2.getDurationSec()) {
                        return -1;
                    }
                    if (show1.getDurationSec() < show2.getDurationSec()) {
                        return 1;
                    }
                    LinkedHashSet<Channel2> order = channelOrder;
                    // The final tie-break is insertion order; for example a=0 and b=3 gives -1.
                    int a = ListUtils.indexOf(order, channel1);
                    int b = ListUtils.indexOf(order, channel2);
                    if (a < b) {
                        return -1;
                    }
                    // Since a<b has already returned, b>=a here means a equals b, which gives 0;
                    // otherwise channel1 comes later and this returns 1.
                    return b >= a ? 0 : 1;
                }
            }
            return 0;
        }
    }

    /**
     * When run, sends the title, the channel list and its first channel as the selection to the
     * presenter's current onSearch. For an empty list the selection is null.
     */
    public static final class StartedToastTask implements Runnable {

        public final RecentChannelsPresenter presenter;

        public final List<? extends Channel2> channels;

        public StartedToastTask(RecentChannelsPresenter presenter, List<? extends Channel2> channels) {
            this.presenter = presenter;
            this.channels = channels;
        }

        @Override
        public final void run() {
            try {
                Function3<? super String, ? super List<? extends Object>, ? super Object, Unit> function3 = presenter.onSearch;
                BaseApplication baseApplication = BaseApplication.instance;
                function3.invoke(BaseApplication.AppAccess.get().getString(R.string.streams_just_started), channels, ListUtils.firstOrNull(channels));
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * A null or empty id is ignored, and so is an id already stored. Otherwise the id is appended
     * and the list is saved again; for example "a|b" plus "c" becomes "a|b|c".
     */
    public static void addToRecent(String id) {
        if (StringUtils.emptyToNull(id) != null) {
            List recent = loadRecent();
            if (!ListUtils.contains(recent, id)) {
                AppSettings.recentChannels.set(ListUtils.joinToString(ListUtils.plus(recent, id), "|", null, null, null, 62));
            }
        }
    }

    /**
     * Returns EmptyLists.INSTANCE when nothing is stored. Otherwise it splits on "|" and drops the
     * segments that emptyToNull turns into null, so "a||b" gives [a, b].
     */
    public static List loadRecent() {
        String stored = AppSettings.recentChannels.get();
        if (stored != null) {
            Iterable<String> parts = StringChecks.split(stored, new String[]{"|"}, 0, 6);
            ArrayList result = new ArrayList<>();
            for (String value : parts) {
                String id = StringUtils.emptyToNull(value);
                if (id != null) {
                    result.add(id);
                }
            }
            return result;
        }
        return EmptyLists.INSTANCE;
    }

}
