package app.callbacks;

import app.ui.actions.GuideController;
import app.ui.actions.TaskRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that runs once an item's guard lets it through; kind selects what runs. Kind 12:
 * the guide controller loads its current source (as TaskRunner kind 2 does).
 */
public final class ItemCallback implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public ItemCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 12) {
            new TaskRunner(2, (GuideController) this.owner).invoke();
        }
        return Unit.INSTANCE;
    }
}
