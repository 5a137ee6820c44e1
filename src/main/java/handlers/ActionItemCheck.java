package handlers;

import android.app.Activity;

import app.playstate.Preference;
import app.settings.SettingKeys;
import app.tasks2.SearchDialog;
import app.ui.LauncherPanel;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Check of a launcher action tile (kind 14): the tile shows only while its slot holds the name of
 * an app section, and then takes that section's title.
 */
public final class ActionItemCheck implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final int kind;
    public final Preference preference;

    public ActionItemCheck(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        MainActivity2.AppFeatures feature = featureOf(this.preference.resolve());
        if (feature == null) {
            return Boolean.FALSE;
        }
        view.getTitle().setText((CharSequence) feature.title.get());
        return Boolean.TRUE;
    }

    /** The app section stored under its name, or null for an empty or unknown slot. */
    public static MainActivity2.AppFeatures featureOf(String name) {
        if (name == null) {
            return null;
        }
        for (MainActivity2.AppFeatures feature : MainActivity2.AppFeatures.values()) {
            if (feature.name().equalsIgnoreCase(name)) {
                return feature;
            }
        }
        return null;
    }

    /** Opens an app section from the main screen: the guide, the catalogue, search or settings. */
    public static void open(Activity activity, MainActivity2 owner, MainActivity2.AppFeatures feature) {
        if (feature == null) {
            return;
        }
        switch (feature) {
            case Settings:
                new SettingKeys().launch(activity, null);
                break;
            case Search:
                new SearchDialog(activity, null, null, null, 118);
                break;
            case TvGuide:
                if (owner != null) {
                    owner.openGuideScreen(null, null);
                }
                break;
            case VOD:
            case Movies:
            case Series:
                if (owner != null) {
                    owner.openSection(feature.ordinal());
                }
                break;
            default:
                if (owner != null) {
                    owner.openBrowser();
                }
                break;
        }
    }
}
