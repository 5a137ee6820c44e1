package app.settings;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * The player's key actions. The order is the one that PlayerKeyHandler.executeAction switches on
 * (ordinal 1 to 64); the constants after those run no action there. A key binding stores an
 * action by its code. The names that the key maps and dialogs use for an action stand below as
 * second names of the constants.
 */
public enum PlayerKeys {
    NONE(false),
    CHANNEL_LIST(false),
    CHANNEL_NEXT(false),
    CHANNEL_PREVIOUS(false),
    CATEGORY_LIST(false),
    REMOTE_DISPLAY(false),
    ZOOM(false),
    PIP(false),
    LAST_CHANNEL(false),
    MULTI_VIEW(false),
    PIP_UNPIN(false),
    PIP_RESTART(false),
    SOURCE_MENU(false),
    VIDEO_TRACKS(false),
    AUDIO_TRACKS(false),
    SUBTITLES(false),
    PROGRESS_TOGGLE(false),
    OPTIONS_MENU(false),
    CHANNEL_MENU(false),
    EVENT_DETAILS(false),
    MANUAL_SEEK(false),
    SEEK_BACK(false),
    SEEK_FORWARD(false),
    VOLUME_DOWN(false),
    VOLUME_UP(false),
    VOLUME_BAR(false),
    MUTE(false),
    CHANNEL_LIST_2(false),
    TIMESHIFT(false),
    ARCHIVE_BACK(false),
    ARCHIVE_FORWARD(false),
    SOURCES(false),
    SIDE_PANEL_LEFT(false),
    SIDE_PANEL_RIGHT(false),
    PIP_MENU(false),
    PLAY_PAUSE(false),
    VOICE_SEARCH(true),
    NO_ACTION(false),
    BRIGHTNESS_BAR(false),
    SEARCH(false),
    QUICK_MENU(false),
    UNLOCK(false),
    CHANNELS_OF_GROUP(false),
    BOOKMARK(false),
    BRIGHTNESS_MENU(false),
    PLAYBACK_MENU(false),
    EXIT(false),
    PROVIDER(false),
    INFO(false),
    EXTRA_MENU(false),
    DISPLAY_MODE(false),
    CHANNEL_EDIT(false),
    RECENT_CHANNELS(false),
    RECENT_CATEGORIES(false),
    VIDEO_EFFECT(false),
    MENU(false),
    SUBTITLE_POSITION(false),
    RELAUNCH(false),
    TIMESHIFT_MENU(false),
    GUIDE(false),
    TV(false),
    MAIN_SEARCH(false),
    HIDDEN_MENU(false),
    HIDDEN_OPTIONS(false),
    PREMIUM_HELP(false),
    // Keys whose action is not known: they run none.
    STATE_A(false),
    STATE_B(false),
    STATE_71(false),
    STATE_72(false),
    STATE_73(false),
    STATE_76(false),
    PROG_RED(false),
    PROG_GREEN(false),
    PROG_YELLOW(false),
    PROG_BLUE(false),
    HUD_BUTTON(false),
    DIALOG_BUTTON(false),
    DIALOG_ACTION(false),
    Q(false),
    Y(false);

    /** The code that a key binding stores. */
    public final String code;
    /** The same code, under the name that the settings menu uses. */
    public final String key;
    /** Whether the action needs premium (the handler refuses it without an active trial). */
    public final boolean premium;
    /** Whether running the action counts as user activity (keeps the HUD timers going). */
    public final boolean activityFlag;

    PlayerKeys(boolean premium) {
        this.code = name().toLowerCase(Locale.ROOT);
        this.key = this.code;
        this.premium = premium;
        this.activityFlag = true;
    }

    /** When set and true, the action runs at key-down (so it repeats while held), else at key-up. */
    public Function0<Boolean> guard;

    static {
        Function0<Boolean> repeat = () -> Boolean.TRUE;
        VOLUME_UP.guard = repeat;
        VOLUME_DOWN.guard = repeat;
    }

    /** The action's name, as menus show it. */
    public final String getLabel() {
        String words = name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    public static final Object companion = NONE;
    public static final Object Companion = NONE;

    /** The action that a key binding starts with: none. */
    public static final PlayerKeys DEFAULT = NONE;

    /** All constants, made once on first use. */
    public static final app.lang.Lazy<PlayerKeys[]> ENTRIES = new app.lang.Lazy<>(PlayerKeys::values);

    public final String label() {
        return getLabel();
    }

    // Second names, as the key map and the dialogs use them.
    public static final PlayerKeys STATE_DEFAULT = NONE;
    public static final PlayerKeys STATE_X = LAST_CHANNEL;
    public static final PlayerKeys X = LAST_CHANNEL;
    public static final PlayerKeys STATE_MENU_NEXT = GUIDE;
    public static final PlayerKeys TV_GUIDE = GUIDE;
    public static final PlayerKeys STATE_HUD = EVENT_DETAILS;
    public static final PlayerKeys STATE_HUD_TOGGLE = PLAY_PAUSE;
    public static final PlayerKeys STATE_PLAY = PLAY_PAUSE;
    public static final PlayerKeys STATE_86 = EXIT;
    public static final PlayerKeys BACK = EXIT;
    public static final PlayerKeys BACK_KEY = EXIT;
    public static final PlayerKeys STATE_END = CHANNEL_NEXT;
    public static final PlayerKeys STATE_HOME = CHANNEL_PREVIOUS;
    public static final PlayerKeys NEXT_SOURCE = CHANNEL_NEXT;
    public static final PlayerKeys PREV_SOURCE = CHANNEL_PREVIOUS;
    public static final PlayerKeys STATE_END_SEARCH = NEXT_SOURCE;
    public static final PlayerKeys STATE_HOME_SEARCH = PREV_SOURCE;
    public static final PlayerKeys QUICK_ACTION = QUICK_MENU;

    // The actions that the playback error dialog offers.
    public static final PlayerKeys dismissKey = EXIT;
    public static final PlayerKeys switchKey = X;
    public static final PlayerKeys infoKey = INFO;
}
