/*
 * A four-argument callback that starts playback of a programme. It takes a channel, a programme, a
 * show and a long value. It then builds a Bread from a channel id and the programme's name, and
 * passes everything to PlaybackState.PlayerLauncher.launch together with the stored scheduler
 * object.
 */
package app.actions;

import app.display.PlaybackState;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

public final class ScheduleLauncher implements Function4 {
    public final d1.q_2 scheduler;

    public ScheduleLauncher(d1.q_2 context2) {
        this.scheduler = context2;
    }

    @Override // app.functions.Invokable4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Channel programmeChannel;
        String str;
        String str2;
        Channel channel = (Channel) obj;
        Channel2 programme = (Channel2) obj2;
        Show show = (Show) obj3;
        long longValue = (Long) obj4;
        // The explicit channel's id wins; otherwise the programme's category id is used, and the
        // Bread gets a null id if that is missing too. The programme itself must be non-null,
        // since its name is read unconditionally.
        if (channel != null) {
            str = channel.id;
        } else {
            programmeChannel = programme.category;
            str = programmeChannel != null ? programmeChannel.id : null;
        }
        str2 = programme.name;
        Bread bread = new Bread(str, str2);
        // The long argument is forwarded unchanged, alongside fixed values for the remaining
        // parameters.
        PlaybackState.PlayerLauncher.launch(this.scheduler, 1, programme, show, bread, longValue, null, false, false, 960);
        return Unit.INSTANCE;
    }
}
