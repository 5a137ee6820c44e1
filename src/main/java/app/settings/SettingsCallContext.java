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
}
