package app.tasks;

import app.tasks2.FutureShowSheet;

/**
 * What the future-show sheet's archive search does when it finds nothing (kind 4): the sheet is
 * opened again.
 */
public final class CallbackTask implements ua.a_2 {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            default:
                ((FutureShowSheet) this.target).showSheet();
                return kotlin.Unit.INSTANCE;
        }
    }
}
