/*
 * A no-argument callback bound to one MainActivity2, whose result is chosen by the mode fixed at
 * construction. Mode 0 builds a new MainActivity2.PlayerListener for the owner. Any other mode
 * asks the owner to reload and returns Kotlin's Unit.
 */
package app.actions;

import studio.daldefen.ottnavigator.MainActivity2;
import app.lang.Pair;
import kotlin.Unit;
import ua.a_2;
import studio.daldefen.ottnavigator.PlayerListener;

public final class ChannelConfigTask implements a_2 {
    public final int mode;
    public final MainActivity2 owner;

    public ChannelConfigTask(MainActivity2 mainActivity2, int mode) {
        this.mode = mode;
        this.owner = mainActivity2;
    }

    @Override // ua.a_2
    public final Object b() {
        int mode = this.mode;
        MainActivity2 mainActivity2 = this.owner;
        switch (mode) {
            case 0:
                Pair shared = MainActivity2.defaults;
                return new MainActivity2.PlayerListener(mainActivity2);
            // Every non-zero mode lands here; reload receives true then false, and their meaning
            // lies in MainActivity2.
            default:
                Pair sharedState = MainActivity2.defaults;
                mainActivity2.reload(true, false);
                return Unit.INSTANCE;
        }
    }
}
