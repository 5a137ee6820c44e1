/*
 * Runs one of two channel actions for an activity, chosen by the kind given at construction. Kind
 * 0 opens a channel in a live screen. Any other kind opens the menu for a catch-up program. Both
 * branches look their item up by the preference's resolved value and return Unit with no further
 * action when nothing matches.
 */
package app.ui;

import android.app.Activity;

import app.actions.ChannelConfigTask;
import app.actions.LiveFragment;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.playstate.Preference;
import app.serial.CharUtils;
import app.ui.actions.ChannelMenu;
import app.units.UnitLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ActivityInvoker implements Function2 {

    public final int kind;
    public final Preference source;

    public ActivityInvoker(Preference source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = this.kind;
        String[] labels = UnitLabels.labels;
        final Preference pref = this.source;
        switch (kind) {
            case 0: {
                final Activity activity = (Activity) arg;
                final MainActivity2 activity2 = (MainActivity2) arg2;
                Closeables.hiddenString(106837311488000L, labels);
                Closeables.hiddenString(106854491357184L, labels);
                // The channel is looked up by the default label key and the resolved preference
                // value. A null result means there is no channel, and the action ends there.
                Channel channel = ChannelLabel.ChannelRepository.findByLabel(ChannelLabel.DEFAULT_KEY, pref.resolve());
                if (channel == null) {
                    return Unit.INSTANCE;
                }
                // When this call returns true, the action stops here and no live screen opens. The
                // call gets code 20 and a config task bound to the main activity.
                if (ActionDialog.showDialog(20, activity, null, new ChannelConfigTask(activity2, 3), channel)) {
                    return Unit.INSTANCE;
                }
                String title = Closeables.hiddenString(106893146062848L, labels);

                LiveFragment fragment = new LiveFragment();
                // The fragment gets its channel lazily through a supplier of kind 0, which yields
                // a pair of the channel and null.
                fragment.channelSupplier = new ValueSupplier(channel, 0);
                Unit unit = Unit.INSTANCE;

                // The title comes from a stored label, and the screen is opened with the flag set
                // to true.
                activity2.showScreen(title, fragment, true, new CharUtils());
                return Unit.INSTANCE;
            }
            default: {
                Activity activity3 = (Activity) arg;
                MainActivity2 activity22 = (MainActivity2) arg2;
                Closeables.hiddenString(109736414412800L, labels);
                Closeables.hiddenString(109753594281984L, labels);
                // Every kind other than 0 lands here. The program is searched in the catch-up
                // channel list by the resolved preference value.
                Channel2 channel2 = EpgRepository.findProgramById(TaskScheduler.catchupChannels, pref.resolve());
                if (channel2 == null) {
                    return Unit.INSTANCE;
                }
                // The channel menu opens for the found program with option code 28 and no extra
                // arguments.
                ChannelMenu.showChannelMenuWithOptions(channel2, activity3, null, null, null, 28);
                return Unit.INSTANCE;
            }
        }
    }
}
