package app.ui.actions;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;

/**
 * A category row of the channel manager's category sheet: opens the manager's list of that
 * category's channels.
 */
public final class ChannelGroups implements Function0 {
    public final ManageDialog manager;
    public final Activity activity;
    public final Channel category;

    public ChannelGroups(Activity activity, Channel category, ManageDialog manager) {
        this(manager, activity, category);
    }

    public ChannelGroups(ManageDialog manager, Activity activity, Channel category) {
        this.manager = manager;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        this.manager.showSubList(this.activity, this.category.title,
                EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, this.category, false, 26));
        return kotlin.Unit.INSTANCE;
    }
}
