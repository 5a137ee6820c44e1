package app.ui;

import app.tasks2.DeferredAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's action list: actions added here run in order when the guide runs them.
 */
public final class EpgController {
    public final List<DeferredAction> actions = new ArrayList<>();

    public final void addAction(DeferredAction action) {
        this.actions.add(action);
    }

    /** Runs the added actions in order and clears the list. */
    public final void runActions() {
        List<DeferredAction> pending = new ArrayList<>(this.actions);
        this.actions.clear();
        for (DeferredAction action : pending) {
            action.execute();
        }
    }
}
