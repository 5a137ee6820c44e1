/*
 * Switches an ActivityScreen to the provider with the stored id, then notifies the caller. The
 * screen is given the provider, applies it and refreshes before the callback receives the stored
 * value. Only after that is the screen marked ready.
 */
package app.ui.actions;

import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.units.UnitLabels;

public final class ProfileLoadTask implements Function0 {
    public final Callback<String, Unit> callback;
    public final String value;
    public final ActivityScreen screen;
    public final String providerId;

    @Override // app.functions.Action
    public final Object invoke() {
        Provider provider = PlaylistStore.findProvider(this.providerId);
        // An unknown provider id throws IllegalStateException before the screen is changed, so the
        // screen keeps its previous provider and ready state.
        if (provider == null) {
            throw new IllegalStateException(Closeables.hiddenString(111063559307264L, UnitLabels.labels));
        }
        ActivityScreen screen = this.screen;
        screen.provider = provider;
        screen.applyProvider();
        screen.refresh();
        this.callback.invoke(this.value);
        screen.setReady(true);
        return Unit.INSTANCE;
    }

    public ProfileLoadTask(ActivityScreen activityScreen, String str, Callback<? super String, Unit> callback, String str2) {
        this.screen = activityScreen;
        this.providerId = str;
        this.callback = (Callback<String, Unit>) callback;
        this.value = str2;
    }
}
