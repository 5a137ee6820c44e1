/*
 * Shows a dialog with four digit pickers that checks the entered digits on each change. onShow
 * calls the base setup first, because every later step reads this.dialog. It then wires the click
 * catcher, the optional dim layer, the title, the pickers and a key listener. In a non-touch
 * session it also shows a shortcut hint before showing the dialog. checkInput passes the four
 * digits to the validator and dismisses the dialog once the validator returns true.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import appnovatica.tv.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import app.settings.AppSettings;
import studio.daldefen.ottnavigator.BaseApplication;
import app.core.UiHelper;

public final class NumberInputDialog extends BaseDialog {
    public final String title;
    public final Function1<String, Boolean> validator;

    public NumberInputDialog(String str, Function1<? super String, Boolean> fun) {
        super(4);
        this.title = str;
        this.validator = (Function1<String, Boolean>)fun;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.number_input4_widget;
    }

    @Override
    public final void onShow(Activity activity) {
        // The base class must set up this.dialog before the views below can be looked up.
        super.onShow(activity);
        Dialog b = this.dialog;
        if (b == null) {
            b = null;
        }
        View coverView = b.findViewById(R.id.click_catcher);
        if (coverView != null) {
            // A missing click-catcher view is skipped; otherwise the view gets a code-2 dispatcher
            // bound to this dialog.
            coverView.setOnClickListener(new ClickDispatcher(2, this));
        }
        Dialog b2 = this.dialog;
        if (b2 == null) {
            b2 = null;
        }
        View coveringLayer = b2.findViewById(R.id.covering_layer);
        // The layer is shown only when the setting is on and the view exists. The same reference,
        // possibly null, is handed to the key listener below.
        if (AppSettings.dimBehindDialogs.get() && coveringLayer != null) {
            coveringLayer.setVisibility(View.VISIBLE);
        }
        Dialog b3 = this.dialog;
        if (b3 == null) {
            b3 = null;
        }
        TextView titleView = (TextView)b3.findViewById(R.id.title);
        var title = this.title;
        // A null title hides the title view instead of leaving it empty.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        }
        else {
            titleView.setText(title);
        }
        NumberPicker[] pickers = new NumberPicker[4];
        Dialog b4 = this.dialog;
        if (b4 == null) {
            b4 = null;
        }
        pickers[0] = b4.findViewById(R.id.digit1);
        Dialog b5 = this.dialog;
        if (b5 == null) {
            b5 = null;
        }
        pickers[1] = b5.findViewById(R.id.digit2);
        Dialog b6 = this.dialog;
        if (b6 == null) {
            b6 = null;
        }
        pickers[2] = b6.findViewById(R.id.digit3);
        Dialog b7 = this.dialog;
        if (b7 == null) {
            b7 = null;
        }
        pickers[3] = b7.findViewById(R.id.digit4);
        // Each picker covers 0 to 9 and wraps, so scrolling past 9 returns to 0. Every picker
        // shares the same array, so a change to any one digit lets its listener see all four.
        for (NumberPicker picker : pickers) {
            picker.setMinValue(0);
            picker.setMaxValue(9);
            picker.setOnValueChangedListener(new PickerValueListener(this, pickers));
            picker.setWrapSelectorWheel(true);
        }
        Dialog b8 = this.dialog;
        if (b8 == null) {
            b8 = null;
        }
        b8.setOnKeyListener(new NumberPickerKeyListener(coveringLayer, pickers, this));
        // The long-press shortcut hint is toasted only outside touch mode.
        boolean isTouch = UiHelper.isTouchModeSession(null);
        if (!isTouch) {
            BaseApplication d = BaseApplication.instance;
            String s = BaseApplication.AppAccess.get().getString(R.string.long_press);
            String shortcuts = s + " : 🆗 OK : " + BaseApplication.AppAccess.get().getString(R.string.toggle_password_visibility);
            UiHelper.showToast(activity, shortcuts, null);
        }
        Dialog b9 = this.dialog;
        if (b9 == null) {
            b9 = null;
        }
        b9.show();
    }

    public final void checkInput(NumberPicker[] numberPickers) {
        ArrayList list = new ArrayList(numberPickers.length);
        for (NumberPicker picker : numberPickers) {
            // Digits are kept in picker order as Shorts, so pickers showing 0, 4, 2 and 7 give the
            // list 0, 4, 2, 7, which is then passed to a0 with an empty separator.
            list.add(Short.valueOf((short)picker.getValue()));
        }
        String populated = ia.q_2.a0(list, "", null, null, null, 62);
        boolean isValid = this.validator.invoke(populated).booleanValue();
        // A rejected value leaves the dialog open for the next change.
        if (isValid) {
            Dialog b = this.dialog;
            (b == null ? null :  b).dismiss();
        }
    }
}
