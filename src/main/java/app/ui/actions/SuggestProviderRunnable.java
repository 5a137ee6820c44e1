/*
 * Offers, in a bottom sheet, to apply the provider found for a channel id, with that provider's
 * name shown beside the suggestion text. The run first checks that the weakly held view is still
 * attached, so nothing appears for a screen that has gone away; a null reference skips this check.
 * The apply item starts a ProfileLoadTask with the host screen, channel id, result callback and
 * title, and the other item does nothing. Failures in the lookup or while building the sheet are
 * reported and end the run.
 */
package app.ui.actions;

import android.view.View;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.functions.Callback;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SuggestProviderRunnable implements Runnable {
    public final Callback onResult;
    public final ActivityScreen host;
    public final String channelId;
    public final WeakReference viewRef;
    public final String title;

    public SuggestProviderRunnable(WeakReference weakReference, String str, ActivityScreen activityScreen, Callback callback, String str2) {
        this.viewRef = weakReference;
        this.channelId = str;
        this.host = activityScreen;
        this.onResult = callback;
        this.title = str2;
    }

    @Override
    public final void run() {
        ActivityScreen activityScreen = this.host;
        String str = this.channelId;
        Provider provider;
        try {
            Reference viewReference = this.viewRef;
            if (viewReference != null) {
                View view = (View) viewReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // A failure here is reported and ends the run before any sheet is built, so the second
            // block always runs after a completed lookup. The provider may still be null.
            provider = PlaylistStore.findProvider(str);
        } catch (Exception e) {
            NetworkUtils.reportException$default(e, null);
            return;
        }
        String[] keys = UnitLabels.labels;
        try {
            // When no provider was found, the name comes from Closeables.hiddenString with the
            // label table instead of from a provider.
            String name = provider != null ? provider.getDisplayName() : Closeables.hiddenString(110750026694656L, keys);
            String string = BaseApplication.AppAccess.get().getString(R.string.suggest_better_prov_tpl);
            Closeables.hiddenString(110771501531136L, keys);
            String str2 = string + " (" + name + ")";
            BottomSheet bottomSheet = new BottomSheet(6, str2, null);
            String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_apply);
            Closeables.hiddenString(110840221007872L, keys);
            // 30 seconds in milliseconds
            long timeoutMillis = (long) (Integer.valueOf(30).doubleValue() * 1000L);
            Timeout timeout = new Timeout(timeoutMillis);
            // The apply item carries the provider name as its subtitle and the Timeout built just
            // above.
            BottomSheet.addItem$default(bottomSheet, string2, name, null, false, false, null, null, null, null, null, null, false, null, timeout, false, new ProfileLoadTask(activityScreen, str, this.onResult, this.title), 49148);
            String string3 = BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_return);
            Closeables.hiddenString(110908940484608L, keys);
            BottomSheet.addItem$default(bottomSheet, string3, null, null, false, false, null, null, null, null, null, null, false, null, null, false, NoOpTask.instance, 65534);
            d1.q_2 context = activityScreen.getContext();
            Closeables.hiddenString(110973364994048L, keys);
            bottomSheet.show(context);
        } catch (Exception e) {
            NetworkUtils.reportException$default(e, null);
        }
    }
}
