package app.dialogs;

import android.app.Activity;

import app.core.UiHelper;

/** The help menu over an activity, opened as soon as it is made (see UiHelper.showHelpMenu). */
public final class HelpDialog {
    public final Activity activity;
    public final Object topic;

    public HelpDialog(Activity activity, Object topic) {
        this.activity = activity;
        this.topic = topic;
        UiHelper.showHelpMenu(activity);
    }
}
