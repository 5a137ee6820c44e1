/*
 * Callback that invokes the stored next action only while the view's updateCounter still equals
 * the generation captured at construction, so results from an outdated load trigger nothing.
 */
package app.tasks;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ForwardTask implements ua.a_2 {
    public final kotlin.jvm.functions.Function0 next;
    public final int generation;
    public final ShowDescriptionView view;

    public ForwardTask(kotlin.jvm.functions.Function0 action, int generation, ShowDescriptionView showDescriptionView) {
        this.next = action;
        this.generation = generation;
        this.view = showDescriptionView;
    }

    /** b() under the name that the providers call once the details are filled in. */
    public final void run() {
        b();
    }

    @Override
    public final Object b() {
        kotlin.jvm.functions.Function0 action = this.next;
        if (action != null) {
            // A mismatch means the view began another load after this callback was created, so
            // next is skipped.
            if (this.generation == this.view.updateCounter.get()) {
                action.invoke();
            }
        } else {
            int flags = ShowDescriptionView.initialFlags;
        }
        return kotlin.Unit.INSTANCE;
    }
}
