package app.settings;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The settings menu's state as the settings functions see it: the activity the menu is shown in,
 * the callback to run when a change is confirmed, and the TV and restricted modes. MenuState is
 * the one kind there is; it sets these fields.
 */
public class SettingsCallContext {
    public Activity activity;
    public Function0<Unit> onConfirm;
    public boolean isTvMode;
    public boolean isRestricted;
    /**
     * Second names that the settings functions read: restricted and tvMode mirror the two flags
     * above, ready is the touch-mode session flag; MenuState sets all three. hidden marks a menu
     * whose entries are all hidden and adjust one that is being adjusted in place; both stay false
     * unless a menu sets them.
     */
    public boolean restricted;
    public boolean tvMode;
    public boolean ready;
    public boolean hidden;
    public boolean adjust;
    /** The offset setting is below zero (MenuState sets it as the menu opens). */
    public boolean hasNegativeOffset;
}
