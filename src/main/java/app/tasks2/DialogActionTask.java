package app.tasks2;

import android.app.Activity;

import appnovatica.tv.R;

import app.playback.PlaylistStore;
import app.prefs.PrefsProvider;
import app.ui.actions.ProvidersDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Actions on one provider of the providers screen. Mode 18 deletes it after a confirmation. Mode
 * 19 is the confirmed deletion: an active provider is first switched off through the apply dialog,
 * so that its channels go. Mode 20 removes the provider from the list and refreshes the screen.
 */
public final class DialogActionTask implements Function0<Unit> {
    public final Activity activity;
    public final PlaylistStore.PlaylistEntry entry;
    public final ProvidersDialog providersDialog;
    public final int mode;

    public DialogActionTask(Activity activity, PlaylistStore.PlaylistEntry entry, ProvidersDialog providersDialog, int mode) {
        this.activity = activity;
        this.entry = entry;
        this.providersDialog = providersDialog;
        this.mode = mode;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 18: {
                String title = BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete);
                // Mask 0x38 drops the timeouts and the cancel action.
                BottomSheet.Confirm.showConfirm(this.activity, title, this.entry.title, null, null, null,
                        new DialogActionTask(this.activity, this.entry, this.providersDialog, 19), 0x38);
                return Unit.INSTANCE;
            }
            case 19: {
                PlaylistStore.PlaylistEntry entry = this.entry;
                if (entry.enabled && PlaylistStore.activeItems.contains(entry)) {
                    // Switched off first: the apply dialog drops its channels and logs it, and
                    // closing that dialog removes the provider.
                    entry.enabled = false;
                    new ApplyProviderDialog(entry, null, new DialogActionTask(this.activity, entry, this.providersDialog, 20), 6).show(this.activity);
                    return Unit.INSTANCE;
                }
                return new DialogActionTask(this.activity, entry, this.providersDialog, 20).invoke();
            }
            default: {
                PlaylistStore.INSTANCE.removeItem(this.entry, PrefsProvider.get(BaseApplication.AppAccess.get()));
                this.providersDialog.refreshAdapter();
                return Unit.INSTANCE;
            }
        }
    }
}
