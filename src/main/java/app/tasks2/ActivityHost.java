package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.epg2.Epg;
import app.grid.GridPresenter;
import app.lang.Pair;
import app.model2.Channel2;
import app.playstate.ConfigLoader;
import app.ui.Bread;
import app.ui.actions.ChannelMenu;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The player's quick actions: a small dialog over the player with a grid of actions (Target) and
 * the previous channel. Each click is counted per action under config key "125"; a click on an
 * action whose click handler answers true keeps the dialog open and refreshes the grid. The
 * player's menus (SourceLoader) are the same host under their own name and extend it.
 */
public class ActivityHost {
    /**
     * The action clicked last.
     */
    public static Target current;
    /**
     * The host whose dialog is shown, if any.
     */
    public static WeakReference<ActivityHost> shown;

    public final PlaybackState state;
    /** The same playback state, under the names that the player's actions use. */
    public final PlaybackState host;
    public final PlaybackState playbackState;
    /** The player screen, as the HUD actions reach it. */
    public final Screen activity;
    public Dialog dialog;
    public GridPresenter grid;
    /** The time of the last navigation key, on the clock of the click guards. */
    public long lastKeyTime;
    /** Run once when the dialog closes. */
    public Function0 onClose;
    /** Set while the host waits for work it started. */
    public boolean busy;

    public ActivityHost(PlaybackState state) {
        this.state = state;
        this.host = state;
        this.playbackState = state;
        this.activity = new Screen(state.activity);
    }

    public static final class Screen {
        public final PlayerActivity player;

        public Screen(PlayerActivity player) {
            this.player = player;
        }
    }

    public final void open(boolean animate) {
        show(this.state.activity);
    }

    public final void open(Activity activity) {
        show(activity);
    }

    public final void onAttach(Activity activity) {
        show(activity);
    }

    public final void attachTo(Function0 onClose) {
        this.onClose = onClose;
    }

    /**
     * Shows the dialog with the actions and, when there is one, the previous channel.
     */
    public final void show(Activity activity) {
        if (activity == null) {
            activity = this.state.activity;
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        VerticalGridView gridView = new VerticalGridView(activity);
        EntryPresenter presenter = new EntryPresenter(this);
        this.grid = new GridPresenter<>(gridView, presenter, null, new KeyEventListener(this, 0, activity), null, null,
                false, null, 0, 0, 3636);
        ArrayList items = new ArrayList<>(Target.values());
        Pair<Channel2, Bread> previous = this.state.previousPair;
        if (previous != null && previous.first != null) {
            items.add(previous.first);
        }
        this.grid.setItems(items);
        dialog.setContentView(gridView);
        dialog.setOnDismissListener(d -> {
            Function0 listener = this.onClose;
            this.onClose = null;
            if (listener != null) {
                listener.invoke();
            }
        });
        this.dialog = dialog;
        shown = new WeakReference<>(this);
        dialog.show();
        gridView.requestFocus();
    }

    /**
     * Closes this host's dialog, or the one that is shown when this host has none.
     */
    public final void close() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            ActivityHost other = shown != null ? shown.get() : null;
            dialog = other != null ? other.dialog : null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hides the player's controls (the HUD).
     */
    public final void hideControls() {
        this.state.activity.setControlsVisible(false);
    }

    /**
     * Shows or hides the panels over the player: the HUD, and this dialog when hiding.
     */
    public final void setPanelsVisible(boolean visible) {
        this.state.activity.setControlsVisible(visible);
        if (!visible) {
            close();
        }
    }

    /**
     * Runs the task on the main thread, after the current work.
     */
    public final void post(Runnable task) {
        ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
    }

    /** Runs the action on the main thread, after the current work (see post). */
    public final void execute(Function0 action) {
        post(action::invoke);
    }

    /**
     * Opens the track list of a type (1 audio, 2 video, 3 subtitles) under the title.
     */
    public final void showTab(int type, String title, boolean closeAfter) {
        new SourceLoader(this.state).showTrackSelection(type, title, closeAfter);
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final void toggleFullscreen() {
        // What the full-screen switch changed is not in this copy: it leaves the player as it is.
    }

    public final void resetZoom() {
        // The zoom that this resets is not in this copy: it leaves the player as it is.
    }

    public final void reset(Object unused) {
        // What this resets is not in this copy: it leaves the player as it is.
    }

    /**
     * How the next channel is picked.
     */
    public enum SelectionMode {
        SELECT_ANOTHER
    }

    /**
     * One quick action: its key (for the click counts), title, whether it needs premium, and its
     * handlers. clickHandler answers whether the dialog stays open.
     */
    public static final class Target {
        /**
         * Plays the channel that played before this one.
         */
        public static final Target LAST_CHANNEL = new Target("last_channel", R.string.player_menu_last_channel, false,
                state -> Boolean.FALSE,
                state -> {
                    Pair<Channel2, Bread> previous = state.previousPair;
                    if (previous != null && previous.first != null) {
                        PlayerActivity.startPlayback(state.activity, 0, null, previous.first, previous.second, 0, 0L, false, 112);
                    }
                    return Unit.INSTANCE;
                },
                null,
                (state, owner) -> {
                    Pair<Channel2, Bread> previous = state.previousPair;
                    if (previous != null && previous.first != null) {
                        ChannelMenu.show(previous.first, state.activity, null, null, null, 28);
                    }
                    return Unit.INSTANCE;
                });

        public final String key;
        public final int titleRes;
        public final boolean requiresPremium;
        public final Function1<PlaybackState, Boolean> clickHandler;
        public final Function1<PlaybackState, Unit> clickAction;
        public final Function2<PlaybackState, ActivityHost, Unit> hostAction;
        public final Function2<PlaybackState, ActivityHost, Unit> longClickAction;

        public Target(String key, int titleRes, boolean requiresPremium, Function1<PlaybackState, Boolean> clickHandler,
                Function1<PlaybackState, Unit> clickAction, Function2<PlaybackState, ActivityHost, Unit> hostAction,
                Function2<PlaybackState, ActivityHost, Unit> longClickAction) {
            this.key = key;
            this.titleRes = titleRes;
            this.requiresPremium = requiresPremium;
            this.clickHandler = clickHandler;
            this.clickAction = clickAction;
            this.hostAction = hostAction;
            this.longClickAction = longClickAction;
        }

        /**
         * The actions, the most clicked first.
         */
        public static List<Target> values() {
            ArrayList<Target> targets = new ArrayList<>();
            targets.add(LAST_CHANNEL);
            LinkedHashMap<String, Integer> counts = Counters.snapshot();
            targets.sort((a, b) -> Integer.compare(counts.getOrDefault(b.key, 0), counts.getOrDefault(a.key, 0)));
            return targets;
        }
    }

    /**
     * The view holder of one grid item; it keeps the time of its last long click.
     */
    public static final class Entry extends Presenter.ViewHolder {
        public long lastLongClickTime;

        public Entry(View view) {
            super(view);
        }
    }

    /**
     * The click counts of the actions, stored as "key:count" pairs joined by commas.
     */
    public static final class Counters {
        public static LinkedHashMap<String, Integer> snapshot() {
            LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
            String text = ConfigLoader.getGlobalString("125");
            if (text == null || text.isEmpty()) {
                return counts;
            }
            for (String pair : text.split(",")) {
                int colon = pair.lastIndexOf(':');
                if (colon <= 0) {
                    continue;
                }
                try {
                    counts.put(pair.substring(0, colon), Integer.parseInt(pair.substring(colon + 1)));
                } catch (NumberFormatException ignored) {
                    // A damaged pair is left out.
                }
            }
            return counts;
        }
    }

    /**
     * Opens a programme's details.
     */
    public static final class ProgramOpener {
        public static void openProgram(Activity activity, Epg programme) {
            SourceLoader.Companion.showEventDetails(activity, programme);
        }
    }

    public static final class Helper {
        /**
         * The programme's details, from where it can be played.
         */
        public static void showPlayDialog(Activity activity, Epg programme) {
            SourceLoader.Companion.showEventDetails(activity, programme);
        }
    }

    /**
     * A text item per action or channel, bound to the click listeners of the dialog.
     */
    public static final class EntryPresenter extends Presenter {
        public final ActivityHost owner;

        public EntryPresenter(ActivityHost owner) {
            this.owner = owner;
        }

        @Override
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setFocusable(true);
            view.setPadding(24, 12, 24, 12);
            return new Entry(view);
        }

        @Override
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            Entry entry = (Entry) viewHolder;
            TextView view = (TextView) entry.view;
            Target target = item instanceof Target ? (Target) item : null;
            Channel2 channel = item instanceof Channel2 ? (Channel2) item : null;
            if (target != null) {
                view.setText(BaseApplication.AppAccess.get().getString(target.titleRes));
            } else if (channel != null) {
                view.setText(channel.name);
            }
            boolean premium = target != null && target.requiresPremium;
            view.setOnClickListener(new ChannelClickListener2(entry, target, premium, this.owner, channel));
            view.setOnLongClickListener(new ChannelLongClickListener(entry, target, this.owner, channel));
        }

        @Override
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            viewHolder.view.setOnClickListener(null);
            viewHolder.view.setOnLongClickListener(null);
        }
    }
}
