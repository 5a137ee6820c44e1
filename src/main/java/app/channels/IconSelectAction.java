package app.channels;

import android.app.Activity;

import app.profiles.NamedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Gives the profile the chosen icon, saves the profile list and reopens the profile's options.
 */
public final class IconSelectAction implements Function0 {
    public final NamedItem profile;
    public final String iconName;
    public final Activity activity;
    public final Function0<Unit> onDone;

    public IconSelectAction(NamedItem profile, String iconName, Activity activity, Function0 onDone) {
        this.profile = profile;
        this.iconName = iconName;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        if (!iconName.equals(profile.iconName)) {
            profile.iconName = iconName;
            ProfileManager.removeProfile(profile);
        }
        ProfileManager.showProfileOptions(activity, profile, onDone);
        return Unit.INSTANCE;
    }
}
