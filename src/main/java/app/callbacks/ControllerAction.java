package app.callbacks;

import app.subtitles.SubtitleStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerMenuHost;
import studio.daldefen.ottnavigator.VodPlayController;

/**
 * VOD player menu actions chosen by kind: 20 opens the video track choice of the controller, 21
 * applies the subtitle settings again to the host's subtitle view after they changed.
 */
public final class ControllerAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ControllerAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 20:
                ((VodPlayController) this.target).selectTrack(2);
                return Unit.INSTANCE;
            default: {
                PlayerMenuHost host = (PlayerMenuHost) this.target;
                SubtitleStyler.apply(host.activity, host.controller.views.subtitles);
                return Unit.INSTANCE;
            }
        }
    }
}
