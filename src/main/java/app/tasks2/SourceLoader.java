package app.tasks2;

import android.app.Activity;

import java.util.List;

import appnovatica.tv.R;

import app.display.PlaybackState;
import app.epg2.Epg;
import app.playback.BasePlayer;
import app.settings.PlayerKeys;
import app.streams.StreamEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The player's menus for one playback: tracks (1 audio, 2 video, 3 subtitles), speed, aspect and
 * zoom, and the menus that lead to them. Each menu is a bottom sheet over the player activity.
 */
public final class SourceLoader extends ActivityHost {
    public final PlaybackState state;
    /** The same playback, under the names that the menu's actions read it by. */
    public final PlaybackState host;
    public final PlaybackState playbackState;

    public static final double[] SPEEDS = {0.5, 0.75, 1.0, 1.25, 1.5, 2.0};

    public SourceLoader(PlaybackState state) {
        super(state);
        this.state = state;
        this.host = state;
        this.playbackState = state;
    }

    /** A row of the player menu: its label, its progress bar and the row itself. */
    public static final class ViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final android.view.View root;
        public final android.widget.TextView label;
        public final android.widget.ProgressBar progress;

        public ViewHolder(android.view.View view) {
            super(view);
            this.root = view;
            this.label = (android.widget.TextView) view.findViewById(R.id.bottom_sheet_item_text);
            this.progress = (android.widget.ProgressBar) view.findViewById(R.id.menu_item_progress);
        }
    }

    /** The helper object that the guide's click actions reach the launcher through. */
    public static final Helper INSTANCE = new Helper();

    public static final class Helper {
    }

    /** Opens a programme from the guide: its details over the current screen. */
    public static final class Launcher {
        public static void open(Activity activity, Epg program) {
            Companion.showEventDetails(activity, program);
        }
    }

    /** What the user chose after a playback failure. */
    public enum Choice {
        SELECT_ANOTHER
    }

    /** A source row of the menu: the provider's id and title. */
    public static final class SourceItem {
        public final int id;
        public final String title;

        public SourceItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** The ids of the providers selected in the provider filter. */
    public static List<Integer> getSelectedIds() {
        List<Integer> ids = new java.util.ArrayList<>();
        for (int id : app.data.ProviderFilter.getSelectedIds()) {
            ids.add(id);
        }
        return ids;
    }

    /** Shows the menu again so that its rows show the current state. */
    public final void refresh() {
        close();
        show((Activity) null);
    }

    /** Runs the callback once the menu's change is saved and applied; a null callback does nothing. */
    public final void complete(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final class Companion {
        /** Shows the programme's details over the player. */
        public static void showEventDetails(Activity activity, Epg event) {
            if (event != null) {
                new EpgInfoDialog(event, event, true).open(activity);
            }
        }
    }

    private static String text(int id) {
        return BaseApplication.AppAccess.get().getString(id);
    }

    private static void add(BottomSheet sheet, String label, boolean checked, Function0<Unit> action) {
        BottomSheet.addItem(sheet, label, null, null, checked, false, null, null, null, null, null,
                checked ? Boolean.TRUE : null, checked, null, null, true, action, 65534);
    }

    /** The whole player menu. */
    public final void showMenu() {
        BottomSheet sheet = new BottomSheet(0, text(R.string.media_tracks), null);
        add(sheet, text(R.string.media_tracks_video), false, () -> { showTrackSelection(2, text(R.string.media_tracks_video), false); return Unit.INSTANCE; });
        add(sheet, text(R.string.media_tracks_audio), false, () -> { showTrackSelection(1, text(R.string.media_tracks_audio), false); return Unit.INSTANCE; });
        add(sheet, text(R.string.media_tracks_sub), false, () -> { showTrackSelection(3, text(R.string.media_tracks_sub), false); return Unit.INSTANCE; });
        add(sheet, text(R.string.player_menu_playback_parameters_speed), false, () -> { showPlaybackMenu(state); return Unit.INSTANCE; });
        add(sheet, PlayerKeys.ZOOM.getLabel(), false, () -> { showOptionsMenu(null); return Unit.INSTANCE; });
        sheet.show(state.activity);
    }

    public final void showShortcutMenu(Object anchor) {
        showMenu();
    }

    public final void showTrackMenu(Object anchor) {
        BottomSheet sheet = new BottomSheet(0, text(R.string.media_tracks), null);
        add(sheet, text(R.string.media_tracks_video), false, () -> { showTrackSelection(2, text(R.string.media_tracks_video), true); return Unit.INSTANCE; });
        add(sheet, text(R.string.media_tracks_audio), false, () -> { showTrackSelection(1, text(R.string.media_tracks_audio), true); return Unit.INSTANCE; });
        add(sheet, text(R.string.media_tracks_sub), false, () -> { showTrackSelection(3, text(R.string.media_tracks_sub), true); return Unit.INSTANCE; });
        sheet.show(state.activity);
    }

    /** The player's tracks of one type; choosing one selects it and remembers it on the playback. */
    public final void showTrackSelection(final int type, String title, boolean closeAfter) {
        final BasePlayer player = state.activity.player;
        if (player == null) {
            return;
        }
        int current = type == 1 ? state.audioTrack : type == 2 ? state.videoTrack : state.subtitleTrack;
        BottomSheet sheet = new BottomSheet(0, title, null);
        List<StreamEntry> tracks = player.getTracks(type);
        for (final StreamEntry track : tracks) {
            add(sheet, track.name, track.index == current, () -> {
                selectTrack(player, type, track.index);
                return Unit.INSTANCE;
            });
        }
        sheet.show(state.activity);
    }

    public final void selectTracks(int type, String title, boolean closeAfter) {
        showTrackSelection(type, title, closeAfter);
    }

    public final void selectTrack(BasePlayer player, int type, int index) {
        switch (type) {
            case 1:
                state.audioTrack = index;
                break;
            case 2:
                state.videoTrack = index;
                break;
            default:
                state.subtitleTrack = index;
                break;
        }
        player.selectTrack(type, index);
    }

    /** Playback speed. */
    public final void showPlaybackMenu(PlaybackState playbackState) {
        final BasePlayer player = playbackState.activity.player;
        if (player == null) {
            return;
        }
        BottomSheet sheet = new BottomSheet(0, text(R.string.player_menu_playback_parameters_speed), null);
        for (final double speed : SPEEDS) {
            add(sheet, speed + "x", speed == playbackState.speed, () -> {
                playbackState.speed = speed;
                player.setSpeed(speed);
                return Unit.INSTANCE;
            });
        }
        sheet.show(playbackState.activity);
    }

    /** Aspect (fit, stretch, fill) and zoom steps. */
    public final void showOptionsMenu(Object anchor) {
        final BasePlayer player = state.activity.player;
        if (player == null) {
            return;
        }
        BottomSheet sheet = new BottomSheet(0, PlayerKeys.ZOOM.getLabel(), null);
        int[] labels = {R.string.player_menu_aspect_ratio_fit_details, R.string.player_menu_aspect_ratio_fill_details,
                R.string.player_menu_aspect_ratio_zoom_details};
        for (int mode = 0; mode < labels.length; mode++) {
            final int resizeMode = mode;
            add(sheet, text(labels[mode]), player.resizeMode == mode && player.selectedIndex <= 1, () -> {
                player.resizeMode = resizeMode;
                player.selectedIndex = 0;
                player.apply();
                return Unit.INSTANCE;
            });
        }
        add(sheet, text(R.string.player_menu_aspect_ratio_zoom_in_details), player.selectedIndex > 1, () -> {
            player.selectedIndex = Math.max(player.selectedIndex, 1) + 1;
            player.applySelectedIndex();
            return Unit.INSTANCE;
        });
        sheet.show(state.activity);
    }

    public final void showOptions(boolean fromMenu) {
        showOptionsMenu(null);
    }

    /** The details of the programme on air. */
    public final void showDetails() {
        Companion.showEventDetails(state.activity, state.getCurrentEvent(true));
    }

    public final void showExtraMenu() {
        showOptionsMenu(null);
    }

    /** The stream's sources: the alternatives are the tracks of the player's video type. */
    public final void showSources(PlayerActivity activity) {
        showTrackSelection(2, text(R.string.media_tracks_video), true);
    }

    /** The timeshift's choices: back to live (the TIMESHIFT action) and the speed. */
    public final void showTimeshiftMenu() {
        BottomSheet sheet = new BottomSheet(0, PlayerKeys.TIMESHIFT.getLabel(), null);
        add(sheet, text(R.string.player_menu_2live), false, () -> { state.handleKey(PlayerKeys.TIMESHIFT); return Unit.INSTANCE; });
        add(sheet, text(R.string.player_menu_playback_parameters_speed), false, () -> { showPlaybackMenu(state); return Unit.INSTANCE; });
        sheet.show(state.activity);
    }

    /** Opens the player menu, under the name that the player's menu button calls. */
    public final void load(Object anchor) {
        showMenu();
    }

    /** Closes the menu, under the name that the theme switch uses before it rebuilds it. */
    public final void release() {
        close();
    }

    /** Shows a rebuilt player menu over the activity (posted after a theme switch). */
    public static final class ReloadRunnable implements Runnable {
        public final SourceLoader loader;
        public final Activity activity;

        public ReloadRunnable(SourceLoader loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        @Override
        public final void run() {
            try {
                loader.show(activity);
            } catch (Exception e) {
                app.core2.NetworkUtils.reportException(e, null);
            }
        }
    }

    /** The playback, under the name that the track and subtitle picks read it by. */
    public final PlaybackState holder = this.state_();
    /** This loader, under the name that the track pick reaches the holder through. */
    public final SourceLoader owner = this;
    /** The playback, under the name that the engine switch's callback reads the player through. */
    public final PlaybackState session = this.state_();

    /** Runs a menu action on the main thread, after the current work. */
    public final void runAction(kotlin.jvm.functions.Function0 action) {
        execute(action);
    }

    private PlaybackState state_() {
        return ((ActivityHost) this).state;
    }

    /** The entries of the player menu, in their default order (priority first, then use). */
    public enum Item {
        AUDIO(0, "audio"),
        SUBTITLES(0, "subtitles"),
        VIDEO(1, "video"),
        SPEED(1, "speed"),
        ZOOM(1, "zoom"),
        DETAILS(2, "details"),
        TIMESHIFT(2, "timeshift");

        public final int priority;
        public final String id;

        Item(int priority, String id) {
            this.priority = priority;
            this.id = id;
        }
    }

    /** How often each menu entry was picked, by its id; entries missing here rank 0. */
    public static final app.lang.Lazy ranks = new app.lang.Lazy(() -> new java.util.concurrent.ConcurrentHashMap<String, Integer>());

    /** Closes the menu. */
    public final void hide() {
        close();
    }

    public final void closeMenu() {
        close();
    }

    /** Shows or closes the menu over the player. */
    public final void setVisible(boolean visible) {
        if (visible) {
            show(state.activity);
        } else {
            close();
        }
    }

    /** Moves on to the next source of the stream, as the next-source key does. */
    public final void moveNext() {
        state.activity.keyHandler.executeAction(PlayerKeys.NEXT_SOURCE, null);
    }

    /** Aspect and zoom menu, under the name that the menu's options entry calls. */
    public final void showOptions(PlaybackState playbackState) {
        showOptionsMenu(null);
    }

    /** Rebuilds the menu so that it shows the values just changed. */
    public final void reload() {
        close();
        state.activity.runOnUiThread(new ReloadRunnable(this, state.activity));
    }

    /** A stream source that the player offers, known by its key. */
    public static final class Source {
        public final String key;

        public Source(String key) {
            this.key = key;
        }
    }

    /** The keys of the sources that the user has hidden (AppSettings.hiddenSources, comma-joined). */
    public static java.util.List savedKeys() {
        String value = app.settings.AppSettings.hiddenSources.read();
        java.util.ArrayList keys = new java.util.ArrayList<>();
        if (value != null) {
            for (String key : value.split(",")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
