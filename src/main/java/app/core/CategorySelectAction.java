package app.core;

import app.functions.Callback;
import app.model2.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A category picker row: when chosen, it hands its category's name to the picker's callback. Kind 0 is
 * the only kind the picker uses.
 */
public final class CategorySelectAction implements Function0<Unit> {
    public final Callback onSelected;
    public final Channel category;
    public final int kind;

    public CategorySelectAction(Callback onSelected, Channel category, int kind) {
        this.onSelected = onSelected;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // The pickers' callbacks take the chosen category's name.
        this.onSelected.invoke(this.category.title);
        return Unit.INSTANCE;
    }
}
