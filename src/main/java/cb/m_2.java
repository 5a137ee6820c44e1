package cb;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playstate.Preference;
import app.ui.LauncherPanel;

/**
 * Check of a launcher channel tile (kind 7): the tile shows only while its slot holds a channel
 * that still exists (the channel menu's "Show on main screen" stores its id), and then takes that
 * channel's name as its title.
 */
public final class m_2 implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final int kind;
    public final Preference preference;

    public m_2(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, this.preference.resolve());
        if (channel == null) {
            return Boolean.FALSE;
        }
        // With no view (the tile order sheet asks), only whether the slot holds one is answered.
        if (view != null) {
            view.getTitle().setText(channel.name);
        }
        return Boolean.TRUE;
    }
}
