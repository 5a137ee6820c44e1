/*
 * A Runnable that, for an EPG menu and a chosen source key, creates a DelayedProgressDialog on the
 * menu's activity. It then schedules a DispatchingRunnable carrying the menu, the key and that
 * dialog. Any exception raised along the way is passed to NetworkUtils.reportException instead of
 * leaving run.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.epg.search.EpgChannelHolder;
import app.iptv.DispatchingRunnable;
import app.tasks2.DelayedProgressDialog;

public final class ProviderLoadTask implements Runnable
{

    public final EpgProviderMenu menu;
    public final EpgChannelHolder.EntryKey entryKey;

    public ProviderLoadTask(EpgProviderMenu menu, EpgChannelHolder.EntryKey entryKey)
    {
        this.menu = menu;
        this.entryKey = entryKey;
    }

    @Override
    public final void run()
    {
        try
        {
            final EpgProviderMenu menu = this.menu;
            final EpgChannelHolder.EntryKey entryKey = this.entryKey;
            final DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(menu.activity);
            NetworkUtils.scheduleDefault(new DispatchingRunnable(menu, entryKey, delayedProgressDialog, 9));
        }
        catch (Exception e)
        {
            NetworkUtils.reportException(e, null);
        }
    }
}
