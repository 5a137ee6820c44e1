package app.widgets;

import android.view.View;

import app.tasks.MenuClickListener;
import kotlin.jvm.functions.Function0;

/**
 * A seek control button: a click on it (see {@link MenuClickListener} kind 3) runs its action.
 */
public final class SeekController {
    public final View control;
    public final Function0 action;

    public SeekController(View control, Function0 action) {
        this.control = control;
        this.action = action;
        control.setOnClickListener(new MenuClickListener(3, this));
    }

    public final void onControlClick() {
        this.action.invoke();
    }
}
