package app.channels;

import android.app.Activity;

import app.profiles.NamedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The PIN dialog was closed without a new PIN: the profile keeps its PIN and its options open
 * again.
 */
public final class PinConfirmCallback implements Function0 {
    public final Activity activity;
    public final NamedItem profile;
    public final Function0<Unit> onDone;

    public PinConfirmCallback(Activity activity, NamedItem profile, Function0 onDone) {
        this.activity = activity;
        this.profile = profile;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        ProfileManager.showProfileOptions(activity, profile, onDone);
        return Unit.INSTANCE;
    }
}
