/*
 * Two provider-menu actions, chosen by kind: kind 0 looks up a fixed provider in PlaylistStore and
 * passes the lookup result to the menu's messages callback, and any other kind opens the help menu
 * on the menu's activity.
 */
package app.providers.menu;

import app.channels.Closeables;

import app.core.UiHelper;

import kotlin.Unit;

import app.playback.PlaylistStore;

import app.units.UnitLabels;

public final class HelpMenuClick implements ua.a_2 {
    public final int kind;
    public final ProviderMenu menu;

    public HelpMenuClick(ProviderMenu providerMenu, int i) {
        this.kind = i;
        this.menu = providerMenu;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        ProviderMenu providerMenu = this.menu;
        switch (i) {
            case 0:
                providerMenu.messages.accept(PlaylistStore.find(Closeables.hiddenString(127062312484864L, UnitLabels.labels)));
                return Unit.INSTANCE;
            default:
                UiHelper.showHelpMenu(providerMenu.activity);
                return Unit.INSTANCE;
        }
    }
}
