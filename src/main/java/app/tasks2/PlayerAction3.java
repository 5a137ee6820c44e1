/*
 * Receives a show, a channel and an optional online channel, in that order, and acts on them
 * according to kind, casting target to what the branch needs. Kind 0 hands the three values on to
 * the guide screen's action. Kind 1 starts playback through the activity a playback state holds,
 * and any other kind launches the player from a plain activity. Every branch returns Unit.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

import app.channels.Closeables;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;
import app.display.PlaybackState;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.units.UnitLabels;

// Three-argument callback whose behaviour is chosen by kind: forwards the
// selection from the guide, or opens the player for it.
public final class PlayerAction3 implements Function3 {

    public final int kind;
    public final Object target;

    public PlayerAction3(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object a, final Object b, final Object c) {
        switch (this.kind) {
            case 0:
                final TvGuideScreen outer = (TvGuideScreen) this.target;
                final Show epg = (Show) a;
                final Channel2 src = (Channel2) b;
                final Channel online = (Channel) c;
                // Only in touch mode is the guide dialog dismissed before the action runs.
                if (outer.isTouchMode) {
                    Dialog dialog = outer.dialog;
                    if (dialog == null) {
                        dialog = null;
                    }
                    dialog.dismiss();
                }
                outer.onAction.invoke(epg, src, online);
                return Unit.INSTANCE;
            case 1:
                final PlaybackState outer2 = (PlaybackState) this.target;
                final Show epg2 = (Show) a;
                final Channel2 src2 = (Channel2) b;
                final Channel online2 = (Channel) c;
                String[] lbls = UnitLabels.labels;
                Closeables.hiddenString(14259291422720L, lbls);
                Closeables.hiddenString(14280766259200L, lbls);
                Closeables.hiddenString(14315125997568L, lbls);
                final PlayerActivity activity2 = outer2.activity;
                // The breadcrumb title prefers the online channel's title, then the fallback's,
                // else null; e.g. no online channel and a fallback titled News gives News. The
                // channel argument must not be null, since its name is always read.
                final String name2 = (online2 != null ? online2.title : (src2.fallback != null ? src2.fallback.title : null));
                PlayerActivity.startPlayback(activity2, 1, epg2, src2, new Bread(name2, src2.name), 0, 0L, false, 112);
                return Unit.INSTANCE;
            default:
                final Activity outer3 = (Activity) this.target;
                final Show epg3 = (Show) a;
                final Channel2 src3 = (Channel2) b;
                final Channel online3 = (Channel) c;
                String[] lbls3 = UnitLabels.labels;
                Closeables.hiddenString(107133664231424L, lbls3);
                Closeables.hiddenString(107155139067904L, lbls3);
                Closeables.hiddenString(107168023969792L, lbls3);
                // Same title choice as kind 1, but the player is started through
                // PlaybackState.PlayerLauncher from the given activity.
                final String name3 = (online3 != null ? online3.title : (src3.fallback != null ? src3.fallback.title : null));
                PlaybackState.PlayerLauncher.launch(outer3, 1, src3, epg3, new Bread(name3, src3.name), 0L, null, false, false, 992);
                return Unit.INSTANCE;
        }
    }
}
