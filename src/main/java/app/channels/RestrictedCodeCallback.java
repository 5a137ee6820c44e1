/*
 * Handles a string entered as the content-restriction code. A four-digit value is saved to
 * settings and installed as ParentalLock's content code, the content unlock time is reset, and
 * then the optional callback runs. Any other input shows an error message built from two string
 * resources. While the retry count is 1 or 2, it also posts a SetContentCodeRetryRunner to the
 * main handler after a delay. Both paths return Unit.
 */
package app.channels;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.settings.Settings2;
import app.tasks.UiActionTask;
import app.util2.MiscUtils;
import studio.daldefen.ottnavigator.BaseApplication;

public final class RestrictedCodeCallback implements ua.l_2 {
    public final Activity activity;
    public final int retryCount;
    public final kotlin.jvm.functions.Function0 callback;

    public RestrictedCodeCallback(int i, Activity activity2, kotlin.jvm.functions.Function0 action) {
        this.activity = activity2;
        this.retryCount = i;
        this.callback = action;
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        int length = str.length();
        kotlin.jvm.functions.Function0 callback = this.callback;
        // "1234" passes. "123" fails on length, and "12a4" fails the MiscUtils.isDigitsOnly check.
        if (length == 4 && MiscUtils.isDigitsOnly(str)) {
            Settings2.put(Settings2.COMPANION, Settings2.CONTENT_CODE, str);
            ParentalLock.contentRestrictedCode = new app.lang.Lazy<>(new UiActionTask(12, str));
            // Resetting contentUnlockTime to 0 clears the time that ChannelMatchCallback stamps
            // for slot 1.
            ParentalLock.contentUnlockTime = 0L;
            if (callback != null) {
                callback.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
        String message = d2.i.g(BaseApplication.AppAccess.get().getString(R.string.cfg_set_content_restricted_code), ": ", str, ": ",
                BaseApplication.AppAccess.get().getString(R.string.error_occurred));
        Activity activity2 = this.activity;
        UiHelper.showMessage(activity2, message, null);
        int i = this.retryCount;
        // A retry count of 0, or of 3 and above, only shows the message and schedules nothing
        // more.
        if (1 <= i && i < 3) {
            // This gives 1500 ms, so the runner is posted with postDelayed.
            long longValue = (long) (1.5 * 1000L);
            SetContentCodeRetryRunner setContentCodeRetryRunner = new SetContentCodeRetryRunner(i, activity2, callback);
            if (longValue <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(setContentCodeRetryRunner);
            } else {
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(setContentCodeRetryRunner, longValue);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
