package app.receiver;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The UI profile that the screens adapt to: a phone, a tablet or a TV. Each profile carries the
 * display flags that the lists and menus read (focus highlight on TV, touch ripples on touch
 * screens). ConfigHolder picks the profile of the running device.
 */
public final class Config {
    public static final Config Phone = new Config("phone", 0, false, true, false, true);
    public static final Config Tablet = new Config("tablet", 1, false, true, false, true);
    public static final Config Tv = new Config("tv", 2, true, false, true, true);
    public static final List<Config> allConfigs = Arrays.asList(Phone, Tablet, Tv);

    public final String displayName;
    /** The name as shown in the settings; also the value that they show for this profile. */
    public final String title;
    public final String currentValue;
    public final Integer sortKey;
    /** TV screens show the focused cell highlighted. */
    public final boolean highlightEnabled;
    /** Touch screens show a ripple on the pressed item. */
    public final boolean useRipple;
    /** TV lists draw their cells without a background of their own. */
    public final boolean transparentCells;
    /** The TV wording of device texts instead of the phone one. */
    public final boolean alternateStyle;
    public final boolean useAnimations;

    public Config(String displayName, int sortKey, boolean highlightEnabled, boolean useRipple, boolean tvStyle, boolean useAnimations) {
        this.displayName = displayName;
        this.title = displayName;
        this.currentValue = displayName;
        this.sortKey = sortKey;
        this.highlightEnabled = highlightEnabled;
        this.useRipple = useRipple;
        this.transparentCells = tvStyle;
        this.alternateStyle = tvStyle;
        this.useAnimations = useAnimations;
    }

    @Override
    public String toString() {
        return displayName;
    }

    public static final class ConfigHolder {
        /**
         * The profile of the running device: TV when the app runs on a TV, tablet when the
         * smallest screen side is 600dp or more, otherwise phone.
         */
        public static Config current() {
            BaseApplication app = BaseApplication.instance;
            if (app == null) {
                return Phone;
            }
            Object service = app.getSystemService(Context.UI_MODE_SERVICE);
            if (service instanceof UiModeManager
                    && ((UiModeManager) service).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                return Tv;
            }
            Configuration configuration = app.getResources().getConfiguration();
            if (configuration.smallestScreenWidthDp >= 600) {
                return Tablet;
            }
            return Phone;
        }

        public static Config get() {
            return current();
        }
    }

    public static final class Companion {
        public static Config get() {
            return ConfigHolder.get();
        }
    }
}
