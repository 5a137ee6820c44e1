/*
 * Runnable that asks a View for focus and reports any exception through
 * NetworkUtils.reportException; VodInfoDialog posts it for the series select block.
 */
package app.tasks2;

import android.view.View;

import app.core2.NetworkUtils;

public final class ListFocusTask implements Runnable {

    public final View view;

    public ListFocusTask(View view) {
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
