package app.dialogs;

import com.google.android.gms.internal.play_billing.z5_2;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerMenuHost;
import studio.daldefen.ottnavigator.VodPlayController;

/**
 * VOD player menu actions chosen by kind: 19 opens the audio track choice of the controller, 20
 * searches subtitles for the playing stream (no search service answers here, so it reports that
 * nothing was found).
 */
public final class DialogAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public DialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 19:
                ((VodPlayController) this.target).selectTrack(1);
                return Unit.INSTANCE;
            default:
                z5_2.m(R.string.error_search_nothing_found, ((PlayerMenuHost) this.target).activity, null);
                return Unit.INSTANCE;
        }
    }
}
