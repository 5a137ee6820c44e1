/*
 * Function0 that acts on a channel according to mode. Mode 0 toggles the channel's restricted flag
 * and then notifies TaskScheduler's provider. Any other mode updates the channel's flag in
 * TaskScheduler's EPG repository. Both paths return Unit.INSTANCE.
 */
package app.ui.actions;

import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderToggleAction implements Function0
{

    public final Channel provider;
    public final int mode;

    public ProviderToggleAction(Channel channel, int mode)
    {
        this.mode = mode;
        this.provider = channel;
    }

    @Override
    public final Object invoke()
    {
        switch (this.mode)
        {
            case 0:
            {
                ChannelMeta meta = provider.meta();
                meta.getClass();
                Closeables.hiddenString(119516054945792L, UnitLabels.labels);
                // TRUE becomes null, and null or FALSE becomes TRUE, so the flag is cleared to
                // null rather than set to FALSE.
                meta.restricted = (Boolean) (ObjectUtils.areEqual(meta.restricted, Boolean.TRUE) ? null : Boolean.TRUE);
                Unit unit = Unit.INSTANCE;
                TaskScheduler.INSTANCE.getClass();
                // The notification follows the change, so listeners see the toggled value.
                TaskScheduler.provider.notifyChanged();
                return Unit.INSTANCE;
            }
        }
        // Reached for every mode except 0, since case 0 returns early.
        TaskScheduler.INSTANCE.getClass();
        Channel provider = this.provider;
        EpgRepository.updateFlag(TaskScheduler.epgRepository, provider, null, false, 2);
        return Unit.INSTANCE;
    }
}
