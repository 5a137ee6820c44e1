/*
 * Callback that stores the Uri it receives, as a string, in the HUD view's lastPreviewUrl; a
 * non-Uri argument throws ClassCastException.
 */
package app.tasks;

import android.net.Uri;

import app.functions.Callback;
import kotlin.Unit;

import studio.daldefen.ottnavigator.ui.views.HudInfoView;

public final class HudUriUpdater implements Callback {
    public final HudInfoView view;

    public HudUriUpdater(HudInfoView hudInfoView) {
        this.view = hudInfoView;
    }

    @Override
    public final Object invoke(Object obj) {
        this.view.lastPreviewUrl = ((Uri) obj).toString();
        return Unit.INSTANCE;
    }
}
