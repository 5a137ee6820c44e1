/*
 * Handles keys on a launcher tile. A long press of an OK key runs the tile's long-click action,
 * digit keys build up a typed string that is checked or matched as it grows, and the guide key
 * opens the programme guide. Returning true consumes the event, while any other key returns false
 * and is left to the view's default handling.
 */
package app.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.actions.StreamFilter;
import app.channels.ParentalLock;
import app.core.KeyCodes;
import app.core3.ProfileMatcher;
import app.settings.Settings2;
import app.tasks.TaskRunner;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.refs.CategoryHolder;
import studio.daldefen.ottnavigator.MainActivity2;

public final class KeyListener implements View.OnKeyListener {

    public final LauncherPanel.LauncherItem listener;
    public final LauncherPanel owner;
    public final CategoryHolder buffer;

    public KeyListener(LauncherPanel.LauncherItem launcherItem, LauncherPanel launcherPanel, CategoryHolder categoryHolder) {
        this.listener = launcherItem;
        this.owner = launcherPanel;
        this.buffer = categoryHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        LauncherPanel launcherPanel = this.owner;
        d1.q_2 context2 = launcherPanel.context;
        MainActivity2 mainActivity2 = launcherPanel.owner;
        // A key-down with repeat count 1 is the first auto-repeat of a held key, so this fires
        // once per long press and not on the initial press. Without a tile action, a TaskRunner
        // for the panel runs through ParentalLock.runGuarded.
        if (KeyCodes.okKeyCodes.contains(keyCode) && event.getAction() == 0 && event.getRepeatCount() == 1) {
            Function2<Activity, MainActivity2, Unit> function2 = this.listener.longClickAction;
            if (function2 != null) {
                function2.invoke(context2, mainActivity2);
            } else {
                ParentalLock.runGuarded(context2, new TaskRunner(20, launcherPanel));
            }
            return true;
        }
        // KEYCODE_0..KEYCODE_9 are appended to the buffer as the characters '0'..'9'
        if (7 <= keyCode && keyCode < 17 && event.getAction() == 0 && event.getRepeatCount() == 0) {
            CategoryHolder categoryHolder = this.buffer;
            // keyCode + 41 maps KEYCODE_0 (7) to '0' (48); for example keyCode 12 becomes '5'.
            // Each digit is appended to the existing value, so pressing 1 then 2 leaves "12".
            categoryHolder.value = "" + categoryHolder.value + (char) (keyCode + 41);
            // When checkAndToggle returns false for the accumulated digits, the same string goes
            // to ProfileMatcher.applyMatch.
            if (!StreamFilter.checkAndToggle((String) categoryHolder.value)) {
                String match = (String) categoryHolder.value;
                ProfileMatcher.applyMatch(match);
            }
            return true;
        }
        // 172 is KEYCODE_GUIDE. It is consumed on both press and release but acts only on release
        // (action 1), so one press opens the guide once. The guideKeyAction setting picks the full
        // guide screen or the overlay.
        if (keyCode == 172) {
            if (event.getAction() == 1) {
                if (Settings2.guideKeyAction.getBoolean(true)) {
                    mainActivity2.openGuideScreen(null, null);
                } else {
                    mainActivity2.openGuideOverlay();
                }
            }
            return true;
        }
        return false;
    }
}
