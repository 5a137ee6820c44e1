/*
 * A dialog that plays radio stations and lets the user pick one from bottom sheets. The
 * constructor splits the stations into two sets: those with no category or whose category matches
 * the active provider, and the rest, grouped by category title. onShow posts the station menu,
 * builds the view holder, wires the buttons, adds a surface for video, takes a partial wake lock
 * and keeps the screen on. onDismiss reloads the player, releases the lock and the screen flag,
 * and reloads the main activity's active fragment. views is assigned in onShow, so refreshContent,
 * loadBackdrop and both menus read it only after that.
 */
package app.tasks2;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.core.AppUtils;
import app.core.DeviceInfo;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.lang.Lazy;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.tasks.ClickAction;
import app.tasks.ControlClickListener;
import app.text.StringChecks;
import app.ui.WallpaperPicker;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import player.MediaSourcePlayer;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RadioPlayerWidget extends BaseDialog {
    public final ArrayList<Channel2> matchingStations;
    public final LinkedHashMap<String, List<Channel2>> groupedStations;
    public RadioPlayerViews views;
    public MediaSourcePlayer playerController;
    /** Keeps the CPU awake while the radio plays with the screen off; released on dismiss. */
    public PowerManager.WakeLock wakeLock;

    public RadioPlayerWidget(List<Channel2> allRadioStations) {
        super(25);
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(133659382251520L, labels);
        // Stations without a category, or whose category name matches the active provider's title
        ArrayList<Channel2> arrayList = new ArrayList<>();
        for (Channel2 station : allRadioStations) {
            Channel category = station.category;
            // A station with no category skips the check and always goes into matchingStations.
            if (category != null) {
                String name = category.title;
                BaseProvider provider = PlaylistStore.getProviderForProfile3(station);
                PlaylistStore.PlaylistEntry entry = provider != null ? provider.account : null;
                // When there is no provider, account or account title, a fixed fallback label is
                // compared instead.
                String title = entry != null && entry.title != null ? entry.title : Closeables.hiddenString(133698036957184L, labels);
                if (!StringChecks.matches(name, title, false)) continue;
            }
            arrayList.add(station);
        }
        this.matchingStations = arrayList;
        ArrayList<Channel2> others = new ArrayList<>();
        for (Channel2 channel : allRadioStations) {
            // contains uses Channel2 equality, so any station equal to a matching one is left out
            // of the groups as well.
            if (this.matchingStations.contains(channel)) continue;
            others.add(channel);
        }
        // The remaining stations are grouped by category name
        LinkedHashMap<String, List<Channel2>> linkedHashMap = new LinkedHashMap<>();
        // Only categorized stations reach this loop. A category whose title is null still forms a
        // group, under the null key.
        for (Channel2 channel2 : others) {
            Channel channel3 = channel2.category;
            String string2 = channel3 != null ? channel3.title : null;
            List<Channel2> obj = linkedHashMap.get(string2);
            if (obj == null) {
                obj = new ArrayList<>();
                // LinkedHashMap keeps the groups in the order their first station appears, and
                // that order becomes the menu order in showGroupedMenu.
                linkedHashMap.put(string2, obj);
            }
            obj.add(channel2);
        }
        this.groupedStations = linkedHashMap;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.radio_player_widget;
    }

    @Override
    public final void onDismiss() {
        MediaSourcePlayer player = this.playerController;
        if (player != null) {
            // reload is called before the field is cleared, so a second dismiss finds null and
            // skips it.
            player.reload();
        }
        MainActivity activity = null;
        this.playerController = null;
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null) {
            Activity owner = this.dialog.activity;
            try {
                // If the release throws, the failure is reported, and the field and the screen
                // flag are still cleared afterwards.
                lock.release();
            } catch (Exception e) {
                Lazy handlerHolder = NetworkUtils.sharedLogger;
                NetworkUtils.reportException(e, null);
            }
            this.wakeLock = null;
            // Flag 128 is FLAG_KEEP_SCREEN_ON, which removes the flag that onShow added.
            owner.getWindow().clearFlags(128);
        }
        RadioPlayerViews views = this.views;
        if (views == null) {
            Closeables.hiddenString(133783936303104L, UnitLabels.labels);
        }
        d1.q_2 host = views.activity;
        // Only a MainActivity host gets its active fragment reloaded; any other host is left
        // alone.
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        }
        if (activity != null) {
            MainActivity2 fragment = activity.getActiveFragment();
            if (fragment != null) {
                fragment.reload(false, true);
            }
        }
    }

    @Override
    public final void onShow(Activity activity) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(133715216826368L, labels);
        super.onShow(activity);
        Lazy handlerHolder = NetworkUtils.sharedLogger;
        long delay = 50L;
        // The station menu is posted 50 ms later instead of being shown inline. Errors inside
        // refreshContent are reported instead of being thrown on the handler.
        Runnable refresh = new Runnable() {
            @Override
            public final void run() {
                try {
                    RadioPlayerWidget.this.refreshContent();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(refresh);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refresh, delay);
        }
        // The button wiring and loadBackdrop below read views, so it must be assigned first.
        this.views = new RadioPlayerViews((d1.q_2) activity, this.dialog);
        // The first backdrop loads only when wallpapers are enabled. After that, loadBackdrop
        // keeps rescheduling itself through RadioPlayerRefresher.
        if (WallpaperPicker.enabled) {
            loadBackdrop();
        }
        RadioPlayerViews views = this.views;
        views.goBackButton.setOnClickListener(new ClickAction(7, this));
        Lazy details = DeviceInfo.details;
        // 4 is INVISIBLE and 0 is VISIBLE. The back button is hidden, while keeping its space,
        // only on non-TV devices where the back-button setting is off.
        views.goBackButton.setVisibility(!DeviceInfo.isTv() && !((Boolean) DeviceInfo.showBackButton.getValue()).booleanValue() ? 4 : 0);
        views.clickCatcher.setOnClickListener(new ControlClickListener(2, this));
        views.selectAnotherButton.setOnClickListener(new ClickDispatcher(4, this));
        ViewGroup mediaHolder = views.mediaHolder;
        SurfaceView surfaceView = new SurfaceView(activity);
        Closeables.hiddenString(137215615172608L, labels);
        views.surfaceView = surfaceView;
        // -1, -1 and 17 mean MATCH_PARENT in both directions with CENTER gravity, so the surface
        // fills the media holder.
        mediaHolder.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1, 17));
        // A wake lock left from an earlier show is kept rather than acquired again.
        if (this.wakeLock == null) {
            Activity owner = this.dialog.activity;
            // If the activity is finishing, no lock is taken and no screen flag is set.
            if (owner.isFinishing()) {
                owner = null;
            }
            if (owner != null) {
                PowerManager powerManager = (PowerManager) owner.getSystemService("power");
                try {
                    // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running but not the
                    // screen.
                    PowerManager.WakeLock lock = powerManager.newWakeLock(1, "app::dialog::lock");
                    this.wakeLock = lock;
                    if (lock != null) {
                        lock.acquire();
                    }
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
                // The keep-screen-on flag is added even if creating or acquiring the lock threw.
                owner.getWindow().addFlags(128);
            }
        }
        // The dialog is shown last, after every view is wired.
        this.dialog.show();
    }

    @Override
    public final int getVerticalLayoutId() {
        return R.layout.radio_player_widget_vertical;
    }

    /**
     * With no grouped stations, the flat list of matching stations is shown directly. Otherwise
     * the group menu is shown, with the matching set as one entry followed by one entry per
     * category.
     */
    public final void refreshContent() {
        String[] labels = UnitLabels.labels;
        if (this.groupedStations.isEmpty()) {
            RadioPlayerViews views = this.views;
            if (views == null) {
                Closeables.hiddenString(133792526237696L, labels);
            }
            this.showChannelMenu(views.activity, this.matchingStations);
            return;
        }
        RadioPlayerViews views = this.views;
        if (views == null) {
            Closeables.hiddenString(133801116172288L, labels);
        }
        this.showGroupedMenu(views.activity);
    }

    /**
     * Crossfades the two backdrop images to a random wallpaper, with a 5 second timeout, and
     * schedules the next change 10 seconds later. If no wallpaper is picked, it returns without
     * scheduling, which ends the cycle.
     */
    public final void loadBackdrop() {
        Uri uri = WallpaperPicker.pickRandom();
        if (uri == null) {
            return;
        }
        RadioPlayerViews views = this.views;
        String[] labels = UnitLabels.labels;
        if (views == null) {
            Closeables.hiddenString(133809706106880L, labels);
        }
        ImageView backdropImage1 = views.backdropImage1;
        ImageView backdropImage2 = views.backdropImage2;
        AppUtils.crossfade(backdropImage1, backdropImage2, uri, new Timeout(5 * 1000L), null, null, 48);
        Lazy handlerHolder = NetworkUtils.sharedLogger;
        long delay = 10 * 1000L;
        TextView playingTitle = views.playingTitle;
        d1.q_2 host = views.activity;
        // Weak references let the pending runnable hold the title view and the host without
        // keeping them alive after the widget closes. The refresher checks both before it runs.
        WeakReference<TextView> titleRef = playingTitle != null ? new WeakReference<>(playingTitle) : null;
        WeakReference<d1.q_2> hostRef = host != null ? new WeakReference<>(host) : null;
        // Picks the next backdrop while the widget is still shown
        RadioPlayerRefresher refresher = new RadioPlayerRefresher(titleRef, hostRef, this);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(refresher);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refresher, delay);
    }

    /**
     * Builds a bottom sheet that lists each given station by name, and picking one runs
     * ActionTask6 for that station.
     */
    public final void showChannelMenu(final Activity activity, List<Channel2> list) {
        BaseApplication application = BaseApplication.instance;
        String string = BaseApplication.AppAccess.get().getString(R.string.radio_stations);
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(133917080289280L, labels);
        BottomSheet bottomSheet = new BottomSheet(string, new DispatchTask3(this, 2, activity), true);
        for (Channel2 station : list) {
            String title = station.name;
            String displayName = station.displayName();
            RadioPlayerViews views = this.views;
            if (views == null) {
                Closeables.hiddenString(133981504798720L, labels);
            }
            // The boolean is true for the station whose display name matches the title now shown.
            // For example, if the playing title equals a station's display name, only that
            // station's item gets true.
            BottomSheet.addItem(bottomSheet, title, null, null, false, false, null, null, null, null, null, null,
                    ObjectUtils.sameText(displayName, views.playingTitle.getText()), null, null, false,
                    new ActionTask6(this, 6, station), 63486);
        }
        bottomSheet.show(activity);
    }

    public final void showGroupedMenu(final Activity activity) {
        BaseApplication application = BaseApplication.instance;
        String string = BaseApplication.AppAccess.get().getString(R.string.radio_stations);
        Closeables.hiddenString(133848360812544L, UnitLabels.labels);
        // Each item below opens a further menu, handled by MultiTask2 or ActionTask3.
        BottomSheet bottomSheet = new BottomSheet(2, string, null);
        ArrayList<Channel2> matching = this.matchingStations;
        if (!matching.isEmpty()) {
            // The entry for the matching stations is a literal '?' followed by the count. For
            // example, 12 matching stations give "? [12]". It is added only when there is at least
            // one such station.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('?');
            stringBuilder.append(" [");
            stringBuilder.append(matching.size());
            stringBuilder.append(']');
            BottomSheet.addItem(bottomSheet, stringBuilder.toString(), null, null, false, false, null, null, null,
                    null, null, null, false, null, null, false, new MultiTask2(this, 3, activity), 65534);
        }
        for (Map.Entry<String, List<Channel2>> entry : this.groupedStations.entrySet()) {
            String key = entry.getKey();
            List<Channel2> list = entry.getValue();
            // For example, a category with 3 stations reads "News [3]". Because string
            // concatenation prints a null key as "null", a null title shows as "null [3]".
            String string2 = key + " [" + list.size() + "]";
            BottomSheet.addItem(bottomSheet, string2, null, null, false, false, null, null, null, null, null, null,
                    false, null, null, false, new ActionTask3(this, activity, list, 1), 65534);
        }
        bottomSheet.show(activity);
    }

    /**
     * Holds the widget's views, each looked up once by id from the dialog. The casts require the
     * layout to use ImageView, TextView and FrameLayout for those ids.
     */
    public static final class RadioPlayerViews {
        public final ImageView backdropImage1;
        public final ImageView backdropImage2;
        public final View selectAnotherButton;
        public final View goBackButton;
        public final View clickCatcher;
        public final TextView playingTitle;
        public final TextView epgTitle;
        /** The station title and the line under it, under the names that the station choice sets. */
        public final TextView title;
        public final TextView subtitle;
        public final FrameLayout mediaHolder;
        public final d1.q_2 activity;
        /**
         * Assigned by onShow after construction, when the surface is added to mediaHolder.
         */
        public SurfaceView surfaceView;

        public RadioPlayerViews(d1.q_2 context2, ActivityDialog dialogContext) {
            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(136506945568768L, labels);
            Closeables.hiddenString(136524125437952L, labels);
            this.activity = context2;
            View view = dialogContext.findViewById(R.id.backdrop_image1);
            Closeables.hiddenString(136545600274432L, labels);
            this.backdropImage1 = (ImageView) view;
            View view1 = dialogContext.findViewById(R.id.backdrop_image2);
            Closeables.hiddenString(136622909685760L, labels);
            this.backdropImage2 = (ImageView) view1;
            View view2 = dialogContext.findViewById(R.id.select_another);
            Closeables.hiddenString(136700219097088L, labels);
            this.selectAnotherButton = view2;
            View view3 = dialogContext.findViewById(R.id.go_back);
            Closeables.hiddenString(136777528508416L, labels);
            this.goBackButton = view3;
            View view4 = dialogContext.findViewById(R.id.click_catcher);
            Closeables.hiddenString(136854837919744L, labels);
            this.clickCatcher = view4;
            View view5 = dialogContext.findViewById(R.id.title_playing);
            Closeables.hiddenString(136932147331072L, labels);
            this.playingTitle = (TextView) view5;
            View view6 = dialogContext.findViewById(R.id.title_epg);
            Closeables.hiddenString(137009456742400L, labels);
            this.epgTitle = (TextView) view6;
            this.title = this.playingTitle;
            this.subtitle = this.epgTitle;
            View view7 = dialogContext.findViewById(R.id.media_holder);
            Closeables.hiddenString(137086766153728L, labels);
            this.mediaHolder = (FrameLayout) view7;
        }
    }


    /** Closes the widget, as dismiss does. */
    public final void close() {
        dismiss();
    }

    /** The same as showChannelMenu: the list of stations to switch to. */
    public final void showStations(Activity activity, List<Channel2> list) {
        showChannelMenu(activity, list);
    }

    /** A tap on the widget's click catcher (outside its panel) closes it. */
    public final void onActionClick() {
        dismiss();
    }
}
