/*
 * Key listener for a ManualSeekDialog: on key release, D-pad left and right change
 * remainingSeconds by baseSeconds, and up and down change it by stepSeconds, refreshing the status
 * after each change. A release with exactly one repeat of a key in KeyCodes.okKeyCodes opens the
 * menu instead.
 */
package app.tasks2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.core.KeyCodes;

public final class KeyNavigationListener implements View.OnKeyListener {
    public final ManualSeekDialog navigator;
    public final Activity activity;


    public KeyNavigationListener(ManualSeekDialog navigator, Activity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only untracked ACTION_UP events are handled; every other event returns false so other
        // handlers can process it.
        if (event.getAction() != KeyEvent.ACTION_UP || event.isTracking())
            return false;

        if (event.getRepeatCount() > 0) {
            // Releases after two or more repeats are ignored, as are repeated keys outside the OK
            // set.
            if (event.getRepeatCount() != 1) return false;
            if (KeyCodes.okKeyCodes.contains(keyCode)) {
                navigator.showMenu(this.activity);
                return true;
            }
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                navigator.remainingSeconds += navigator.baseSeconds;
                navigator.updateStatus();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                navigator.remainingSeconds -= navigator.baseSeconds;
                navigator.updateStatus();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                navigator.remainingSeconds += navigator.stepSeconds;
                navigator.updateStatus();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                navigator.remainingSeconds -= navigator.stepSeconds;
                navigator.updateStatus();
                return true;
        }
        return false;
    }
}
