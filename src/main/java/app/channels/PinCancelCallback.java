package app.channels;

import android.app.Activity;

import app.functions.Callback;
import app.profiles.NamedItem;
import app.serial.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Takes the text of the PIN dialog: a blank text removes the profile's PIN, any other text
 * becomes its PIN. A change is saved with the profile list; the profile's options open again.
 */
public final class PinCancelCallback implements Callback {
    public final Activity activity;
    public final NamedItem profile;
    public final Function0<Unit> onDone;

    public PinCancelCallback(Activity activity, NamedItem profile, Function0 onDone) {
        this.activity = activity;
        this.profile = profile;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object value) {
        String pin = StringUtils.trimToNull((String) value);
        if (pin == null ? profile.pin != null : !pin.equals(profile.pin)) {
            profile.pin = pin;
            ProfileManager.removeProfile(profile);
        }
        ProfileManager.showProfileOptions(activity, profile, onDone);
        return Unit.INSTANCE;
    }
}
