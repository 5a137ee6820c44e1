/*
 * Dialog showing a tutorial message with an OK button and a never-show button. setupDialog lets
 * super.setupDialog run first and then fills main_text. It gives each button the focus animator
 * and its own listener built from the show time and this dialog, and shows the dialog only after
 * both buttons are wired.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.core.UiHelper;
import app.lang.Lazy;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

public final class TutorialDialog extends app.tasks2.BaseDialog {

    public final int mode;

    /**
     * Text placed in main_text when the dialog is set up.
     */
    public final String message;

    public TutorialDialog(int mode, String message) {
        super(23);
        Closeables.hiddenString(135128261066752L, UnitLabels.labels);
        this.mode = mode;
        this.message = message;
    }

    @Override
    public int layoutId() {
        return appnovatica.tv.R.layout.tutorial_widget;
    }

    @Override
    public void setupDialog(Activity activity) {
        Closeables.hiddenString(135149735903232L, UnitLabels.labels);
        super.setupDialog(activity);
        Lazy handler = NetworkUtils.mainHandler;
        // Taken once on the offset clock after the base setup, so both buttons receive the same
        // show time.
        final long shownAt = System.currentTimeMillis() + NetworkUtils.clockOffset;
        Dialog dlg = dialog;
        if (dlg == null) dlg = null;
        TextView main_text = (TextView) dlg.findViewById(R.id.main_text);
        main_text.setText(message);
        Dialog dlg_1 = dialog;
        if (dlg_1 == null) dlg_1 = null;
        View btnOk = dlg_1.findViewById(R.id.button_ok);
        boolean isMainFlagSet = UiHelper.mainFlag;
        View[] okViews = new View[]{btnOk};
        UiHelper.applyFocusAnimator(okViews);
        // OK goes to FavoriteClickListener and never-show to FavoriteClickListener2, each built
        // from the time and this dialog.
        btnOk.setOnClickListener(new app.tasks2.FavoriteClickListener(shownAt, this));
        Dialog dlg_2 = dialog;
        if (dlg_2 == null) dlg_2 = null;
        View btnNoShow = dlg_2.findViewById(R.id.button_never_show);
        View[] neverShowViews = new View[]{btnNoShow};
        UiHelper.applyFocusAnimator(neverShowViews);
        btnNoShow.setOnClickListener(new app.tasks2.FavoriteClickListener2(shownAt, this));
        ActivityDialog dlg_3 = dialog;
        if (dlg_3 == null) dlg_3 = null;
        dlg_3.show();
    }

    /** Closes the dialog, as dismiss does. */
    public final void close() {
        dismiss();
    }
}
