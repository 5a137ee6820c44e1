// Stand-in for androidx.activity.OnBackPressedDispatcher under the name the code uses: it keeps
// the back callbacks (ListenerRegistry) in order of adding; a back press goes to the newest
// enabled one, or to the fallback when none is enabled.
package app.dispatch;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.collections.ArrayDeque;

import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;
    public final ArrayDeque<ListenerRegistry> onBackPressedCallbacks = new ArrayDeque<>();
    /** The callback of the back gesture in progress, if any. */
    public ListenerRegistry inProgressCallback;
    /** The platform dispatcher (API 33 and up) that this one registers with while it has work. */
    public OnBackInvokedDispatcher invoker;
    public boolean hasEnabledCallbacks;
    public boolean backInvokedCallbackRegistered;
    public OnBackInvokedCallback onBackInvokedCallback;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public final void addCallback(ListenerRegistry callback) {
        this.onBackPressedCallbacks.addLast(callback);
        updateEnabledCallbacks();
    }

    public final void removeCallback(ListenerRegistry callback) {
        this.onBackPressedCallbacks.remove(callback);
        if (this.inProgressCallback == callback) {
            this.inProgressCallback = null;
        }
        updateEnabledCallbacks();
    }

    /** To be called when a callback's enabled flag changed. */
    public final void updateEnabledCallbacks() {
        boolean had = this.hasEnabledCallbacks;
        boolean has = findEnabled() != null;
        this.hasEnabledCallbacks = has;
        if (has != had) {
            updateBackInvokedCallbackState(has);
        }
    }

    private ListenerRegistry findEnabled() {
        ListIterator<ListenerRegistry> iterator = this.onBackPressedCallbacks.listIterator(this.onBackPressedCallbacks.size());
        while (iterator.hasPrevious()) {
            ListenerRegistry callback = iterator.previous();
            if (callback.enabled) {
                return callback;
            }
        }
        return null;
    }

    public final void onBackPressed() {
        ListenerRegistry callback = findEnabled();
        this.inProgressCallback = null;
        if (callback != null) {
            // invalidate() is the callback's handleOnBackPressed.
            callback.invalidate();
            return;
        }
        if (this.fallbackOnBackPressed != null) {
            this.fallbackOnBackPressed.run();
        }
    }

    public final void onBackCancelled() {
        this.inProgressCallback = null;
    }

    /**
     * Registers with the platform dispatcher while a callback is enabled, so that the system back
     * comes here, and unregisters when none is.
     */
    public final void updateBackInvokedCallbackState(boolean shouldBeRegistered) {
        OnBackInvokedDispatcher dispatcher = this.invoker;
        if (dispatcher == null || Build.VERSION.SDK_INT < 33) {
            return;
        }
        if (this.onBackInvokedCallback == null) {
            this.onBackInvokedCallback = this::onBackPressed;
        }
        if (shouldBeRegistered && !this.backInvokedCallbackRegistered) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.onBackInvokedCallback);
            this.backInvokedCallbackRegistered = true;
        } else if (!shouldBeRegistered && this.backInvokedCallbackRegistered) {
            dispatcher.unregisterOnBackInvokedCallback(this.onBackInvokedCallback);
            this.backInvokedCallbackRegistered = false;
        }
    }
}
