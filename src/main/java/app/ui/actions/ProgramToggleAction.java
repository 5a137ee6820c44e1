/*
 * Program-level actions used as Function0. The clear path calls ChannelProvider.setMarked with
 * false. The flag path edits the program's settings and schedules a save through TaskScheduler's
 * provider.
 */
package app.ui.actions;

import app.channels.ChannelInfo;
import app.channels.ChannelProvider;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import app.model2.Channel2;
import app.util.ObjectUtils;
import kotlin.Unit;

/**
 * Function0 on a program. Mode 0 clears its mark. Any other mode toggles its kids flag.
 */
public final class ProgramToggleAction implements Function0 {
    public final int mode;
    public final Channel2 program;

    public ProgramToggleAction(int i, Channel2 channel2) {
        this.mode = i;
        this.program = channel2;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Channel2 channel2 = this.program;
        switch (i) {
            case 0:
                ChannelProvider.setMarked(channel2, false);
                return Unit.INSTANCE;
            default:
                ChannelInfo info = channel2.settings();
                // The flag cycles between TRUE and null rather than between TRUE and FALSE. TRUE
                // becomes null, and null or FALSE becomes TRUE.
                boolean isKids = ObjectUtils.areEqual(channel2.settings().child, Boolean.TRUE);
                Boolean toggled = !isKids;
                info.child = isKids ? null : toggled;
                Unit unit = Unit.INSTANCE;
                TaskScheduler.provider.saveTask.schedule();
                return Unit.INSTANCE;
        }
    }
}
