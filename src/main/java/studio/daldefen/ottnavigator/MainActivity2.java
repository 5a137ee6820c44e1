package studio.daldefen.ottnavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.DeferredInitTask;
import app.actions.LabeledCheck;
import app.actions.LiveFragment;
import app.actions.UnhandledKeyListener;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.PlayerLauncher;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.grid.ItemPresenter;
import app.lang.Lazy;
import app.lang.Pair;
import app.model2.Channel;
import app.model2.Channel2;
import app.settings.ActionMenu;
import app.tasks2.ActionTask7;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.MenuBuilder;
import app.tasks2.RadioPlayerWidget;
import app.tasks2.TvGuideScreen;
import app.ui.ActivityHandler;
import app.ui.BaseFragment;
import app.ui.LauncherPanel;
import app.ui.actions.ChannelLaunchRunnable;
import app.ui.actions.VodFragment;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The main fragment that MainActivity hosts: the home screen with its status line and launcher
 * tiles, the host of the section screens (live channels, VOD, …) that open over it, and the
 * keeper of what a deep link or a finished player left for it to do.
 */
public final class MainActivity2 extends MainController {
    /**
     * The empty pair that stands for "no pending value".
     */
    public static final Pair defaults = new Pair(null, null);

    /**
     * An action left by another activity for the main screen: the time it was left at and a
     * Function2 of (activity, main fragment). It runs on the next resume if it is still fresh.
     */
    public static Pair pendingAction;

    /**
     * Set by MainActivity on a fresh start or a flagged reload: the startup dispatcher then decides
     * what to open once the screen is ready.
     */
    public boolean restoreRequested;
    public String pendingChannelId;
    /**
     * Start and position (ms) to seek to in the pending channel's archive; null for live.
     */
    public Pair pendingSeek;
    public String pendingVodId;

    public ActivityHandler activityHandler;
    public Layout layout;
    public StatusViews statusViews;
    /**
     * The section screen shown over the home screen, if any.
     */
    public WeakReference<d1.k_2> hostRef;
    /**
     * The saved state the fragment was created with; set once it is created.
     */
    public Bundle state;
    public final Lazy<LauncherPanel> launcher = new Lazy<>(new DeferredInitTask(this, 0));

    @Override
    public final String getLogTag() {
        return "main";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = bundle != null ? bundle : new Bundle();
        this.activityHandler = new ActivityHandler(L());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        d1.q_2 activity = L();
        FrameLayout root = new FrameLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(activity);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        LinearLayout bottomRow = new LinearLayout(activity);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(status);
        column.addView(grid);
        column.addView(bottomRow);
        root.addView(column);
        // The section screens are added to this container, over the home screen.
        FrameLayout screens = new FrameLayout(activity);
        screens.setId(View.generateViewId());
        root.addView(screens, new FrameLayout.LayoutParams(-1, -1));
        this.layout = new Layout(root, grid, bottomRow, screens);
        this.statusViews = new StatusViews(status);
        this.headerBinding = new HeaderBinding(status);
        if (Build.VERSION.SDK_INT >= 28) {
            root.addOnUnhandledKeyEventListener(new UnhandledKeyListener(this));
        }
        return root;
    }

    @Override
    public final void initViews(View view) {
        refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.activityHandler != null) {
            this.activityHandler.setPaused(false);
        }
        Pair action = pendingAction;
        if (action != null) {
            pendingAction = null;
            // An action older than ten seconds was left by a screen the user has since moved
            // away from.
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            if (((Long) action.first) + 10000L >= now) {
                ((Function2) action.second).invoke(L(), this);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.activityHandler != null) {
            this.activityHandler.setPaused(true);
        }
    }

    public final boolean isReady() {
        return s() && this.layout != null;
    }

    /**
     * Called once the screen is attached: redraws it, and on a start or a flagged reload runs the
     * startup dispatcher, which opens the pending channel or VOD, the last channel, or the browser.
     */
    public final void refreshScreen() {
        refresh();
        if (this.restoreRequested) {
            this.restoreRequested = false;
            new ChannelLaunchRunnable(this.activityHandler, this).run();
        }
    }

    /**
     * Redraws the home screen: the launcher tiles and the status line.
     */
    public final void refresh() {
        if (!isReady()) {
            return;
        }
        this.launcher.getValue().rebuild();
        // Each tile stays only while its check passes (a main-screen slot while it holds
        // something, titled by it; a module while it is enabled).
        this.launcher.getValue().refreshVisibility();
        // Kind 2 rebuilds the status line from the provider, network and VPN state.
        new ActionTask7(2, this, false).invoke();
    }

    /**
     * Reloads the channel lists from the providers when asked, then redraws; with restore, the
     * startup dispatcher runs again once the screen is drawn.
     */
    public final void reload(boolean reloadChannels, boolean restore) {
        if (reloadChannels) {
            reloadChannels();
        }
        if (restore) {
            this.restoreRequested = true;
            refreshScreen();
            return;
        }
        refresh();
    }

    /** Redraws the home screen once the items it shows have been loaded (posted while resumed). */
    public static void showItems(MainActivity2 activity, java.util.List items) {
        activity.refresh();
    }

    /** Redraws the home screen when the player hands control back to it. */
    public static final class PlayerListener implements Runnable {
        public final MainActivity2 owner;

        public PlayerListener(MainActivity2 owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            this.owner.refresh();
        }
    }

    public final void reloadChannels() {
        NetworkUtils.scheduleDefault(new ua.a_2<Unit>() {
            @Override
            public Unit invoke() {
                EpgRepository.reloadAll(TaskScheduler.channelSource, null, null, 2);
                activityHandler.post(MainActivity2.this::refresh);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Opens a section screen over the home screen, in place of the one shown. The transition is
     * applied to the transaction when it is a function of it.
     */
    public final void showScreen(String tag, BaseFragment fragment, boolean replace, Object transition) {
        if (!isReady()) {
            return;
        }
        d1.q_2 activity = L();
        d1.a_2 transaction = new d1.a_2(activity.v());
        d1.k_2 current = this.hostRef != null ? this.hostRef.get() : null;
        if (current != null && (replace || current != fragment)) {
            transaction.remove(current);
        }
        fragment.host = this;
        transaction.d(this.layout.screens.getId(), fragment);
        if (transition instanceof Function1) {
            ((Function1) transition).invoke(transaction);
        }
        transaction.f(true);
        this.hostRef = new WeakReference<>(fragment);
        this.layout.column.setVisibility(View.GONE);
    }

    /**
     * Closes the section screen and shows the home screen again.
     */
    public final void closeScreen() {
        d1.k_2 current = this.hostRef != null ? this.hostRef.get() : null;
        this.hostRef = null;
        if (current != null && isReady()) {
            d1.a_2 transaction = new d1.a_2(L().v());
            transaction.remove(current);
            transaction.f(true);
        }
        if (this.layout != null) {
            this.layout.column.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    /**
     * Back closes an open section screen; on the home screen it is left to the activity.
     */
    public final boolean canHandleBack() {
        d1.k_2 current = this.hostRef != null ? this.hostRef.get() : null;
        if (current == null) {
            return false;
        }
        closeScreen();
        return true;
    }

    /**
     * The live channels browser.
     */
    public final void openBrowser() {
        showScreen("live", new LiveFragment(), true, null);
    }

    /**
     * The movies catalogue.
     */
    public final void openSection(int section) {
        showScreen("vod", new VodFragment(), false, null);
    }

    public final void playChannel(Channel category, Channel2 channel) {
        PlayerLauncher.startPlayback(L(), channel, category);
    }

    /**
     * The full-screen programme guide; choosing a channel in it plays that channel.
     */
    public final void openGuideScreen(Channel category, Channel2 channel) {
        new TvGuideScreen(UiHelper.touchModeActive, category, channel,
                new ua.p_2<Channel2, Channel, Unit>() {
                    @Override
                    public Unit j(Channel2 picked, Channel pickedCategory) {
                        playChannel(pickedCategory, picked);
                        return Unit.INSTANCE;
                    }
                }, null).show(L());
    }

    /**
     * The guide over the live screen: the channel browser with its programme column.
     */
    public final void openGuideOverlay() {
        openBrowser();
    }

    /**
     * The main menu, opened by the menu key.
     */
    public final void showMenu(Activity activity) {
        MenuBuilder.showMenuDefault(12, activity, null);
    }

    /**
     * RefreshCheckTask's failure path (it opens the screen itself when its check passes): with no
     * usable provider the user is sent to the provider list; else the failed check shows its message.
     */
    public final void promptAndOpen(BaseFragment fragment, boolean noProvider, LabeledCheck check, DelayedProgressDialog progress) {
        if (progress != null) {
            progress.cancel();
        }
        d1.q_2 activity = L();
        if (noProvider) {
            UiHelper.showMessage(activity, activity.getString(R.string.menu_error_require_live_but_no_playlist_text), null);
            ActionMenu.showProviders(activity);
            return;
        }
        UiHelper.showMessage(activity, check.getNoNetworkMessage(), null);
    }

    /**
     * Rebuilds the activity, for settings that change the whole screen (language, theme, reset).
     */
    public final void restart() {
        d1.q_2 activity = g();
        if (activity != null) {
            ((MainActivity) activity).needsReload = true;
            activity.recreate();
        }
    }

    /**
     * The sections of the app, in the order of the main menu.
     */
    public enum AppFeatures {
        Live(R.string.menu_live),
        Archive(R.string.menu_archive),
        TvGuide(R.string.menu_tv_guide),
        VOD(R.string.category_movies),
        Movies(R.string.vod_folder_movies),
        Series(R.string.vod_folder_series),
        Search(R.string.menu_search),
        Settings(R.string.menu_settings);

        public final boolean enabled = true;
        public final Label title;
        /**
         * The menu icon: a material icon code.
         */
        public final Label icon;
        /**
         * Makes the section's screen.
         */
        public final Kind kind;

        /**
         * The sections that the main menu lists.
         */
        public static ArrayList<AppFeatures> menuItems() {
            ArrayList<AppFeatures> items = new ArrayList<>();
            for (AppFeatures feature : values()) {
                if (feature.enabled) {
                    items.add(feature);
                }
            }
            return items;
        }

        AppFeatures(int titleRes) {
            this.title = new Label(titleRes);
            this.icon = new Label(0);
            this.kind = new Kind(this);
        }

        /**
         * Makes a section's screen: the channel browser for the live sections, the catalogue for
         * the VOD ones, none for the others (they open as dialogs or menus).
         */
        public static final class Kind {
            public final AppFeatures feature;

            public Kind(AppFeatures feature) {
                this.feature = feature;
            }

            public final BaseFragment build() {
                switch (this.feature) {
                    case Live:
                    case Archive:
                        return new LiveFragment();
                    case VOD:
                    case Movies:
                    case Series:
                        return new VodFragment();
                    default:
                        return null;
                }
            }
        }

        /**
         * A section's text, read from the resources when asked.
         */
        public static final class Label {
            public final int resId;

            public Label(int resId) {
                this.resId = resId;
            }

            public final Object get() {
                return this.resId == 0 ? null : BaseApplication.AppAccess.get().getString(this.resId);
            }
        }
    }

    /**
     * Binds the main menu's sections: their title, and a click that opens them.
     */
    public static final class MenuPresenter extends ItemPresenter<Presenter.ViewHolder, AppFeatures> {
        public final MainActivity2 owner;

        public MenuPresenter(MainActivity2 owner, LayoutInflater inflater, int layoutId) {
            super(inflater, layoutId, view -> new Presenter.ViewHolder((View) view));
            this.owner = owner;
        }

        @Override
        public final void bindItem(Presenter.ViewHolder holder, AppFeatures item) {
            View view = holder.a;
            TextView title = (TextView) view.findViewById(R.id.item_title);
            if (title != null) {
                title.setText((String) item.title.get());
            }
            view.setOnClickListener(v -> {
                if (item == AppFeatures.Live) {
                    owner.openBrowser();
                } else if (item == AppFeatures.TvGuide) {
                    owner.openGuideScreen(null, null);
                } else {
                    owner.openSection(item.ordinal());
                }
            });
        }
    }

    /**
     * Views of the home screen: the tile grid, the bottom row and the section screen container.
     */
    public static final class Layout {
        public final View view;
        public final View column;
        public final GridLayout fragment;
        public final LinearLayout container;
        public final FrameLayout screens;

        public Layout(FrameLayout root, GridLayout grid, LinearLayout bottomRow, FrameLayout screens) {
            this.view = root;
            this.column = (View) grid.getParent();
            this.fragment = grid;
            this.container = bottomRow;
            this.screens = screens;
        }
    }

    public static final class StatusViews {
        public final TextView statusText;

        public StatusViews(TextView statusText) {
            this.statusText = statusText;
        }
    }

    /**
     * Posted when the radio channels are loaded: closes the progress dialog and shows them in the
     * radio player.
     */
    public static final class ShowListTask implements Runnable {
        public final DelayedProgressDialog dialog;
        public final List channels;
        public final MainActivity2 owner;

        public ShowListTask(DelayedProgressDialog dialog, List channels, MainActivity2 owner) {
            this.dialog = dialog;
            this.channels = channels;
            this.owner = owner;
        }

        @Override
        public final void run() {
            if (this.dialog != null) {
                this.dialog.cancel();
            }
            if (this.owner.isReady()) {
                new RadioPlayerWidget(this.channels).show(this.owner.L());
            }
        }
    }
}
