/*
 * Runnable that later passes its stored items and entry key to the owning EPG provider menu's
 * addEpgProviderItems, with null as the third argument. Any exception is reported through
 * NetworkUtils instead of being thrown.
 */
package app.ui.actions;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.epg.search.EpgChannelHolder;

public final class ActionTask implements Runnable {
    public final EpgProviderMenu owner;
    public final ArrayList items;
    public final EpgChannelHolder.EntryKey callback;

    public ActionTask(EpgProviderMenu epgProviderMenu, ArrayList arrayList, EpgChannelHolder.EntryKey entryKey) {
        this.owner = epgProviderMenu;
        this.items = arrayList;
        this.callback = entryKey;
    }

    @Override
    public final void run() {
        try {
            this.owner.addEpgProviderItems(this.items, this.callback, null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
