/*
 * Holds a kind, a target and an argument whose types depend on the kind. Kind 0 treats them as a
 * ProviderMenu and a Provider and forwards the provider to the menu's messages callback. Any other
 * kind treats them as a PlaybackController and a String. It resolves a string from the
 * controller's playback state at its current shift and posts a StreamLoader for it on the main
 * handler.
 */
package app.providers.menu;

import android.os.Handler;

import app.display.PlaybackState;

import kotlin.Unit;

import app.playback.Provider;

import playback.PlaybackController;
import playback.StreamLoader;

import app.core2.NetworkUtils;

public final class ProviderMenuCallback implements ua.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProviderMenuCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((ProviderMenu) obj2).messages.accept((Provider) obj);
                return Unit.INSTANCE;
            default:
                PlaybackController playbackController = (PlaybackController) obj2;
                String str = (String) obj;
                PlaybackState state = playbackController.state;
                String d = state.resolve(state.shiftMillis);
                // If the state resolves to nothing, the call returns without loading anything.
                if (d == null) {
                    return Unit.INSTANCE;
                }
                // With -1 the first branch is taken, so the loader is posted to run on the main
                // thread as soon as that thread reaches it.
                long delay = Integer.valueOf(-1).longValue();
                StreamLoader loader = new StreamLoader(playbackController, d, str);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(loader);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(loader, delay);
                }
                return Unit.INSTANCE;
        }
    }
}
