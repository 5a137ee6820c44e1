/*
 * Performs one of three actions on a MainActivity2, chosen by mode. Mode 0 builds a LauncherPanel
 * from the activity's layout fragment and container. Mode 1 opens the current EPG session on the
 * shared handler. Any other mode reloads the activity.
 */
package app.actions;

import android.os.Handler;

import app.core2.NetworkUtils;

import app.epg.search.EpgSession;

import app.settings.OpenSessionTask;

import app.ui.LauncherPanel;


import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioCache;

import kotlin.jvm.functions.Function0;

public final class DeferredInitTask implements Function0 {
    public final int mode;
    public final MainActivity2 owner;

    public DeferredInitTask(MainActivity2 mainActivity2, int mode) {
        this.mode = mode;
        this.owner = mainActivity2;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MainActivity2 mainActivity2 = this.owner;
        switch (mode) {
            case 0:
                Pair pair = MainActivity2.defaults;
                d1.q_2 hostContext = mainActivity2.L();
                MainActivity2.Layout layout = mainActivity2.layout;
                if (layout == null) {
                    layout = null;
                }
                return new LauncherPanel(hostContext, mainActivity2, layout.fragment, layout.container);
            case 1:
                Pair pair2 = MainActivity2.defaults;
                EpgSession epgSession = (EpgSession) StudioCache.pageLiveData.getValue();
                // With no session held in pageLiveData there is nothing to open, so the task ends
                // with Unit at once.
                if (epgSession == null) {
                    return Unit.INSTANCE;
                }
                d1.q_2 hostContext2 = mainActivity2.L();
                Lazy lazy = NetworkUtils.sharedLogger;
                // delay is always -1, so the check below always takes post(). OpenSessionTask then
                // runs on the handler's next turn rather than after a wait.
                long delay = Integer.valueOf(-1).longValue();
                OpenSessionTask openSessionTask = new OpenSessionTask(hostContext2, epgSession);
                if (delay <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(openSessionTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(openSessionTask, delay);
                }
                return Unit.INSTANCE;
            default:
                Pair pair3 = MainActivity2.defaults;
                // Reloads with the flags false and true.
                mainActivity2.reload(false, true);
                return Unit.INSTANCE;
        }
    }
}
