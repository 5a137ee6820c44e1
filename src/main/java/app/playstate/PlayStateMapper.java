package app.playstate;

import android.app.Activity;
import app.core2.NetworkUtils;
import app.tasks2.ActionTask6;
import app.tasks2.DelayedProgressDialog;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * One Function2 whose work is picked by kind: action of the home launcher's tiles
 * (SettingValueProvider).
 */
public final class PlayStateMapper implements Function2 {
    public final int kind;

    public PlayStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object activity, Object screen) {
        switch (this.kind) {
            case 5:
            default:
                // The radio tile: the radio stations are gathered in the background (ActionTask6
                // kind 15), which then shows them in the radio player.
                NetworkUtils.scheduleDefault(new ActionTask6(new DelayedProgressDialog((Activity) activity), 15, (MainActivity2) screen));
                return Unit.INSTANCE;
        }
    }
}
