/*
 * Supplier whose behaviour depends on kind. Kind 0 resolves the bg_light theme attribute through
 * the target GuideController's activity and returns its data int. Any other kind calls the target
 * TaskDispatcher with "cba" and returns Unit.
 */
package app.ui.actions;

import android.util.TypedValue;

import app.tasks.TaskDispatcher;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ThemeAttributeSupplier implements Function0 {
    public final int kind;
    /**
     * The runtime type of target must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        Object model;
        if (kind == 0) {
            GuideController controller = (GuideController) this.target;
            TypedValue value = new TypedValue();
            controller.activity.getTheme().resolveAttribute(R.attr.bg_light, value, true);
            model = value.data;
        } else {
            model = Unit.INSTANCE;

            ((TaskDispatcher) this.target).invoke("cba");
        }
        return model;
    }

    public ThemeAttributeSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
