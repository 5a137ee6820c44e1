/*
 * Runnable that asks an IconWithText for focus and passes any exception to
 * NetworkUtils.reportException; VodInfoDialog posts it 20 ms after setting up the play button.
 */
package app.tasks2;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.ui.views.IconWithText;

public final class ButtonFocusTask implements Runnable {

    public final IconWithText view;

    public ButtonFocusTask(IconWithText view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.view.requestFocus();
        } catch (Exception exc) {
            NetworkUtils.reportException(exc, null);
        }
    }
}
