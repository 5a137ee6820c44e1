package ui;

import android.app.Activity;

import app.tasks2.NumberInputDialog;

import kotlin.jvm.functions.Function1;

/** A prompt for a code with a title, whose check gets the entered text (a NumberInputDialog). */
public final class InputPromptDialog {
    public final NumberInputDialog dialog;

    public InputPromptDialog(String title, Function1<? super String, Boolean> check) {
        this.dialog = new NumberInputDialog(title, check);
    }

    public final void show(Activity activity) {
        this.dialog.show(activity);
    }
}
