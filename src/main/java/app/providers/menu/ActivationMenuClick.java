/*
 * Runs one of two provider-menu actions, chosen by kind, when b() is called. Kind 0 asks for an
 * activation ID in a text dialog. Any other kind looks up a fixed provider in PlaylistStore and
 * hands the result to the menu's messages callback.
 */
package app.providers.menu;

import appnovatica.tv.R;

import app.channels.Closeables;

import app.tasks2.TextInputDialog;

import kotlin.Unit;

import app.playback.PlaylistStore;

import studio.daldefen.ottnavigator.BaseApplication;

import player.ListCollector;

import app.units.UnitLabels;

public final class ActivationMenuClick implements ua.a_2 {
    public final int kind;
    public final ProviderMenu menu;

    public ActivationMenuClick(ProviderMenu providerMenu, int i) {
        this.kind = i;
        this.menu = providerMenu;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        String[] strArr = UnitLabels.labels;
        ProviderMenu providerMenu = this.menu;
        switch (i) {
            case 0:
                String string = BaseApplication.AppAccess.get().getString(R.string.activate_by_id_number);
                Closeables.hiddenString(126997887975424L, strArr);
                // The dialog gets a ProviderMenuClick of kind 1 as one handler, which rebuilds the
                // menu through populate(null), and a ListCollector bound to the same menu as the
                // other.
                new TextInputDialog(string, true, null, 4).show(providerMenu.activity,
                        new ProviderMenuClick(providerMenu, 1), new ListCollector(21, providerMenu));
                return Unit.INSTANCE;
            default:
                providerMenu.messages.accept(PlaylistStore.find(Closeables.hiddenString(127238406144000L, strArr)));
                return Unit.INSTANCE;
        }
    }
}
