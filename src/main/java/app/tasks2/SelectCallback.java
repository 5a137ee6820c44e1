package app.tasks2;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.functions.Callback;
import app.model2.Channel;
import app.playback.CategoryType;
import kotlin.Unit;

/**
 * One-argument callbacks of the pickers, by kind. Kind 5: the name typed for a new category; the
 * name of that category (an existing one, or a new plain one) goes to the picker's callback.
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
        // Kinds 0 and 1: a list browser's channel or programme was picked; the dialog closes and
        // hands it on (a channel to onDismissed, a programme with its channel to onSelected).
        if (kind == 0 || kind == 1) {
            ListBrowserDialog browser = (ListBrowserDialog) target;
            browser.dialog.dismiss();
            if (kind == 0) {
                if (browser.onDismissed != null) {
                    browser.onDismissed.invoke((app.model2.Channel2) value);
                }
            } else if (browser.onSelected != null) {
                app.model2.Show show = (app.model2.Show) value;
                browser.onSelected.invoke(EpgRepository.findChannel(TaskScheduler.channelSource, show.channelId), show);
            }
            return Unit.INSTANCE;
        }
        if (kind == 5) {
            String name = ((String) value).trim();
            if (name.length() == 0) {
                return Unit.INSTANCE;
            }
            Channel category = EpgRepository.findCategory(TaskScheduler.channelSource, null, name, 1);
            if (category == null) {
                category = new Channel(CategoryType.Generic, name, name);
            }
            ((Callback) target).invoke(category.title);
        }
        return Unit.INSTANCE;
    }
}
