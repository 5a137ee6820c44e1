/*
 * Callback that ignores its argument, records false for the channel's id in EntryRegistry.entries
 * and then hides the HUD view's previews.
 */
package app.tasks;

import app.core3.EntryRegistry;
import app.functions.Callback;
import kotlin.Unit;
import app.model2.Channel2;

import studio.daldefen.ottnavigator.ui.views.HudInfoView;

public final class HudUriCallback implements Callback {
    public final Channel2 channel;
    public final HudInfoView view;

    public HudUriCallback(Channel2 channel2, HudInfoView hudInfoView) {
        this.channel = channel2;
        this.view = hudInfoView;
    }

    @Override
    public final Object invoke(Object obj) {
        EntryRegistry.entries.put(this.channel.id, Boolean.FALSE);
        this.view.hidePreviews();
        return Unit.INSTANCE;
    }
}
