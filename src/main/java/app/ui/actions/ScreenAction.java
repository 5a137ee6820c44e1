package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A provider form screen's action chosen by kind; kind 0 moves the focus back to the attribute line. */
public final class ScreenAction implements Function0<Unit> {
    public final int kind;
    public final ActivityScreen screen;

    public ScreenAction(int kind, ActivityScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Unit invoke() {
        this.screen.views.attrs.requestFocus();
        return Unit.INSTANCE;
    }
}
