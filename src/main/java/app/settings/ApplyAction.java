/*
 * Holds seven values fixed at construction. When invoked as a no-argument Kotlin function, it
 * passes all of them to ActionMenu.addMapItems with a final flag of true. The fields are final, so
 * every invocation sends the same arguments.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playstate.Preference;
import app.tasks2.BottomSheet;

import java.util.Map;

public final class ApplyAction implements Function0 {
    public final MenuState config;
    public final ActionConfig item;
    public final ActionConfig fallback;
    public final Map values;
    public final BottomSheet scope;
    public final Settings2 holder;
    public final Preference executor;

    public ApplyAction(MenuState config, ActionConfig item, ActionConfig fallback, Map values, BottomSheet scope, Settings2 holder, Preference executor) {
        this.config = config;
        this.item = item;
        this.fallback = fallback;
        this.values = values;
        this.scope = scope;
        this.holder = holder;
        this.executor = executor;
    }

    /**
     * Returns Unit.INSTANCE whatever addMapItems does, as Kotlin expects from a Function0 that is
     * run for its effect.
     */
    @Override
    public final Object invoke() {
        ActionMenu.addMapItems(this.config, this.item, this.fallback, this.values, this.scope, this.holder, this.executor, true);
        return Unit.INSTANCE;
    }
}
