package tasks;

import android.app.Activity;

import app.functions.Callback;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.tasks2.ApplyProviderDialog;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.RefreshAction;
import kotlin.Unit;

/**
 * What follows an accepted provider activation, by kind. Kind 7: the answer is the activation
 * token; a new enabled entry of the provider carries it, and the apply dialog shows it for
 * confirmation (the provider list refreshes after).
 */
public final class ProviderUnlockTask implements Callback<Object, Unit> {
    public final Provider provider;
    public final Activity activity;
    public final ProvidersDialog dialog;
    public final int kind;

    public ProviderUnlockTask(Provider provider, Activity activity, ProvidersDialog dialog, int kind) {
        this.provider = provider;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object answer) {
        if (kind == 7 && answer != null) {
            PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(provider.id, provider.getDisplayName(), provider);
            entry.token = String.valueOf(answer);
            entry.enabled = true;
            new ApplyProviderDialog(entry, provider, new RefreshAction(dialog, 1), 2).onShow(activity);
        }
        return Unit.INSTANCE;
    }
}
