package app.tasks2;

import app.functions.Callback;
import app.playback.InputKey;
import app.serial.StringUtils;
import app.ui.actions.ActivityScreen;
import kotlin.Unit;

/**
 * Text-input result chosen by kind; kind 7 stores the typed value of one provider form attribute
 * and shows the attribute line again.
 */
public final class ArgsCallback implements Callback<String, Unit> {
    public final Object previous;
    public final Object target;
    public final Object model;
    public final int kind;

    public ArgsCallback(Object previous, Object target, Object model, int kind) {
        this.previous = previous;
        this.target = target;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(String text) {
        ActivityScreen screen = (ActivityScreen) this.target;
        InputKey key = (InputKey) this.model;
        String value = StringUtils.trimToNull(text);
        // An unchanged value leaves the form as it is; a blank one removes the attribute.
        if (value == null ? this.previous == null : value.equals(this.previous)) {
            return Unit.INSTANCE;
        }
        if (value == null) {
            screen.views.attrValues.remove(key);
        } else {
            screen.views.attrValues.put(key, value);
        }
        screen.updateAttrs(true);
        return Unit.INSTANCE;
    }
}
