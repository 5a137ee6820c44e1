/*
 * Builds a source or view holder for the call site chosen by selector, which is set at
 * construction. Selectors 0 to 4 each return a different source type for a PlaylistEntry, some
 * configured with fixed strings. Any other selector wraps a View in a DirHolder.
 */
package app.playback;

import android.view.View;

import app.iptv.CredentialSource;
import app.iptv.LocalPlaylistSource;
import app.iptv.RemoteSource;
import app.iptv.TimeshiftSource;
import app.iptv.VodCatalog;

import app.channels.Closeables;

import app.units.UnitLabels;

import app.ui.ActionDispatcher;

import app.ui.actions.PlainVodFragment;

import app.functions.Callback;

public final class PresenterFactory implements Callback {
    /**
     * Read on every invoke. Each branch casts the argument, so an argument of the wrong type
     * throws ClassCastException.
     */
    public final int selector;

    public PresenterFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        switch (selector) {
            case 0:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(95713346191360L, labels);
                    return new RemoteSource(Closeables.hiddenString(95726231093248L, labels), false);
                }
            case 1:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    Closeables.hiddenString(94257352278016L, UnitLabels.labels);
                    return new CredentialSource(3, null, 14);
                }
            case 2:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(96091303313408L, labels);
                    // The catalog gets a dispatcher built with 8, a TimeshiftUrlResolver and the
                    // integer 40.
                    return new VodCatalog(
                            Closeables.hiddenString(96104188215296L, labels),
                            new ActionDispatcher(8),
                            new TimeshiftUrlResolver(),
                            40);
                }
            case 3:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(94497870446592L, labels);
                    return new TimeshiftSource(Closeables.hiddenString(85946590560256L, labels));
                }
            case 4:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    return new LocalPlaylistSource(null, null, 15);
                }
            // Covers every selector other than 0 to 4, so negative and large values both expect a
            // View.
            default:
                {
                    View view = (View) o;
                    return new PlainVodFragment.DirHolder(view);
                }
        }
    }
}
