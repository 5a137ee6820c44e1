// Stand-in for the vendor's provider activation check, which runs on the vendor's server and can't
// be had: no PIN is ever accepted. The entered PIN is refused with the error toast and the accept
// callback is never called, so no provider is unlocked by it.
package util;

import android.app.Activity;

import appnovatica.tv.R;
import app.core.UiHelper;
import app.functions.Callback;
import app.playback.Provider;
import studio.daldefen.ottnavigator.BaseApplication;

public final class PinCheck {
    public final Activity activity;
    public final Provider provider;

    public PinCheck(Activity activity, Provider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /** Asks for the activation answer of pin; the stand-in refuses every PIN. */
    public final void check(String pin, Callback onAccepted) {
        UiHelper.showToast(activity, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
    }
}
