package app.callbacks;

import app.functions.Callback;
import app.ui.actions.ActivityScreen;
import kotlin.Unit;

/**
 * Fills the provider form once a typed input was matched to a preset by the preset's name
 * pattern (kind 11): the input is the account code of that preset, so it goes into the login
 * field, and the form counts as edited.
 */
public final class ActionCallback implements Callback<Object, Unit> {
    public final int kind;
    public final ActivityScreen screen;

    public ActionCallback(int kind, ActivityScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Unit invoke(Object value) {
        ActivityScreen.ProviderEditViews views = this.screen.views;
        if (views != null && value != null) {
            views.login.setText(value.toString());
            this.screen.setApplyVisible(true);
        }
        return Unit.INSTANCE;
    }
}
