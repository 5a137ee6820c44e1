/*
 * Callback bound to an Activity. Kind 0 opens a support contact with a feature-request subject.
 * Any other kind asks ParentalLock for an unlock and passes it an UnlockAction of kind 1 for the
 * same activity.
 */
package app.core;

import android.app.Activity;

import app.channels.ParentalLock;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RequestFeatureAction implements Function0 {
    public final int kind;
    public final Activity activity;

    public RequestFeatureAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    UiHelper.contactSupport(activity, "Requesting new feature");
                    return Unit.INSTANCE;
                }
            default:
                {
                    ParentalLock.requestUnlock(activity, new UnlockAction(activity, 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
