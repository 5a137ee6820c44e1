/*
 * Wraps a three-argument Function3 callback around one of two actions, chosen by kind. Kind 0
 * plays on the Activity held in argument. Any other kind treats argument as a TvGuideScreen: in
 * touch mode it dismisses the screen's dialog, then forwards the three values to the screen's
 * resultCallback. playShow and handleResult only delegate to invoke.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

import kotlin.Unit;
import app.core.PlayerLauncher;
import kotlin.jvm.functions.Function3;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

public final class DialogResultHandler implements Function3 {
    public final int kind;
    public final Object argument;

    /**
     * invoke under the names that the guide uses to play a programme on a channel.
     */
    public final Object playShow(Object show, Object channel, Object group) {
        return invoke(show, channel, group);
    }

    public final Object handleResult(Object show, Object channel, Object group) {
        return invoke(show, channel, group);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts first to Channel, second to Channel2 and third to Show, then
                // reorders them for playOnActivity, so callers must pass values in that order
                // whatever the parameter names say.
                PlayerLauncher.playOnActivity((Activity) this.argument, (Channel2) second, (Show) third, (Channel) first);
                return Unit.INSTANCE;
            default:
                TvGuideScreen g = (TvGuideScreen) this.argument;
                // This branch casts first to Show, second to Channel2 and third to Channel, which
                // is a different order from kind 0.
                Show show = (Show) first;
                Channel2 t = (Channel2) second;
                Channel s = (Channel) third;
                // The dialog is dismissed only in touch mode; otherwise the result is forwarded
                // and the dialog is left open.
                if (g.isTouchMode) {
                    Dialog dialog = g.dialog;
                    (dialog == null ? null : dialog).dismiss();
                }
                g.resultCallback.invoke(show, t, s);
                return Unit.INSTANCE;
        }
    }

    public DialogResultHandler(int kind, Object obj) {
        this.kind = kind;
        this.argument = obj;
    }
}
