package app.actions;

import android.view.View;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.MainActivity2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ViewAttachedCallbackRunnable implements Runnable {
    public final WeakReference viewRef;
    public final MainActivity2 screen;

    public ViewAttachedCallbackRunnable(WeakReference view, MainActivity2 screen) {
        this.viewRef = view;
        this.screen = screen;
    }

    @Override
    public final void run() {
        try {
            Reference ref = this.viewRef;
            if (ref != null) {
                View view = (View) ref.get();
                // skip when the view is gone or detached
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }

            screen.refreshScreen();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
