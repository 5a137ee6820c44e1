package subtitle;

import android.app.Activity;

import app.epg2.Epg;
import kotlin.jvm.functions.Function1;

/**
 * The subtitle search for a programme, under the name that the player menu opens it by: the
 * work is SubtitlePicker's (search, list, download); the listener gets the chosen file's path.
 */
public final class EpgDialog {
    public final SubtitlePicker picker;

    public EpgDialog(Activity activity, Epg epg, Function1 listener) {
        this.picker = new SubtitlePicker(activity, epg, listener);
    }

    public final void show() {
        this.picker.show();
    }
}
