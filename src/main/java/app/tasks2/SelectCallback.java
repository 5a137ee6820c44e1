package app.tasks2;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.functions.Callback;
import app.model2.Channel;
import app.playback.CategoryType;
import kotlin.Unit;

/**
 * One-argument callbacks of the pickers, by kind. Kind 5: the name typed for a new category; the
 * category of that name (an existing one, or a new plain one) goes to the picker's callback.
 */
public final class SelectCallback implements Callback<Object, Unit> {
    public final int kind;
    public final Object target;

    public SelectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object value) {
        if (kind == 5) {
            String name = ((String) value).trim();
            if (name.length() == 0) {
                return Unit.INSTANCE;
            }
            Channel category = EpgRepository.findCategory(TaskScheduler.channelSource, null, name, 1);
            if (category == null) {
                category = new Channel(CategoryType.Generic, name, name);
            }
            ((Callback) target).invoke(category);
        }
        return Unit.INSTANCE;
    }
}
