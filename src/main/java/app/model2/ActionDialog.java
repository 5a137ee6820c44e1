package app.model2;

import android.app.Activity;

import app.actions.ChoiceSupplier;
import app.actions.SettingsSupplier;
import app.actions.SettingValueProvider;
import app.actions.SettingsSupplier2;
import app.channels.ParentalLock;
import app.lang.Lazy;
import app.playback.CategoryType;

import appnovatica.tv.R;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The app's own categories, made once: all channels, favourites, recently added and recently
 * watched; and the parental check that runs before a restricted channel or category opens.
 */
public final class ActionDialog {
    /**
     * All channels; the category of a channel that has none.
     */
    public static final Lazy<Channel> ALL = new Lazy<>(new SettingsSupplier2(23));
    /** All channels, as the channel browser's show-all mode names it. */
    public static final Lazy<Channel> defaultGroup = ALL;
    /**
     * The favourite (marked) channels.
     */
    public static final Lazy<Channel> primary = new Lazy<>(new SettingsSupplier(20));
    /**
     * The channels that the last refresh added.
     */
    public static final Lazy<Channel> secondary = new Lazy<>(new ChoiceSupplier(18));
    public static final Lazy<Channel> LAST = new Lazy<>(() -> new Channel(CategoryType.Recent, "__recent",
            BaseApplication.AppAccess.get().getString(R.string.category_recent_channels)));
    /**
     * The channels of the chosen playlist provider.
     */
    public static final Lazy<Channel> PLAYLISTS = new Lazy<>(new SettingValueProvider(22));

    private ActionDialog() {
    }

    /**
     * When the item (a channel or a category) is restricted and the parental lock is closed, asks
     * for the code, keeps the unlock once it is given (until it times out) and runs onUnlocked, and
     * answers true; otherwise answers false and the caller goes on.
     */
    public static boolean showDialog(int mask, Activity activity, Object unused, Function0 onUnlocked, Object item) {
        boolean restricted;
        if (item instanceof Channel2) {
            restricted = ((Channel2) item).isRestricted();
        } else if (item instanceof Channel) {
            Channel category = (Channel) item;
            restricted = category.type == CategoryType.Adult || Boolean.TRUE.equals(category.meta().restricted);
        } else {
            restricted = false;
        }
        if (!restricted || !ParentalLock.isLocked(2)) {
            return false;
        }
        ParentalLock.requestUnlock(activity, 2, true, onUnlocked);
        return true;
    }
}
