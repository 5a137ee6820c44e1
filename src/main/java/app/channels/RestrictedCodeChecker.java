/*
 * Callback that receives a proposed restricted code as a string and either saves it or reports
 * failure. A code of exactly four digits is stored in Settings2.RESTRICTED_CODE and installed as
 * ParentalLock.restrictedCode, both ParentalLock unlock times are set to zero, and onSuccess runs
 * if given. Any other input shows an error message and, for retry counts 1 and 2, posts a
 * SetCodeRetryRunner on the shared handler after 1.5 seconds.
 */
package app.channels;

import android.app.Activity;
import android.os.Handler;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.settings.Settings2;
import app.tasks.UiActionTask;
import app.util2.MiscUtils;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

public final class RestrictedCodeChecker implements ua.l_2 {
    
    public final Activity activity;
    
    public final int retryCount;
    
    public final kotlin.jvm.functions.Function0 onSuccess;
    
    public RestrictedCodeChecker(int i, Activity activity, kotlin.jvm.functions.Function0 action) {
        this.activity = activity;
        this.retryCount = i;
        this.onSuccess = action;
    }
    
    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        kotlin.jvm.functions.Function0 onSuccess = this.onSuccess;
        // Both checks must pass: "1234" is accepted, "123" fails on length and "12a4" fails
        // MiscUtils.isDigitsOnly.
        if (str.length() == 4) {
            if (MiscUtils.isDigitsOnly(str)) {
                Object themeSetting = Settings2.Companion;
                Settings2 settings2 = Settings2.RESTRICTED_CODE;
                Settings2.put(themeSetting, settings2, str);
                ParentalLock.restrictedCode = new app.lang.Lazy<>(new UiActionTask(12, str));
                ParentalLock.unlockTime = 0L;
                ParentalLock.contentUnlockTime = 0L;
                if (onSuccess != null) {
                    onSuccess.invoke();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        String string = d2.i.g(BaseApplication.AppAccess.get().getString(R.string.cfg_set_restricted_code), ": ", str, ": ",
                BaseApplication.AppAccess.get().getString(R.string.error_occurred));
        Activity activity2 = this.activity;
        UiHelper.showMessage(activity2, string, null);
        int i = this.retryCount;
        // Retries only when retryCount is 1 or 2; with 0, or with 3 or more, showing the message
        // is all that happens.
        if (!(1 <= i && i < 3)) {
            return kotlin.Unit.INSTANCE;
        }
        app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
        // 1.5 × 1000 = 1500 ms before the runner, built with the same retry count, is posted on
        // the handler held by NetworkUtils.sharedLogger.
        long timeoutMillis = (long) (1.5 * 1000L);
        SetCodeRetryRunner runner = new SetCodeRetryRunner(i, activity2, onSuccess);
        long j = timeoutMillis;
        if (j <= 0) {
            ((Handler) lazy2.getValue()).post(runner);
            return kotlin.Unit.INSTANCE;
        }
        ((Handler) lazy2.getValue()).postDelayed(runner, j);
        return kotlin.Unit.INSTANCE;
    }
}
