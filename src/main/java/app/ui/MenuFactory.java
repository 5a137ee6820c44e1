/*
 * Bundles several one-argument functions, chosen by the constructor's kind. Kind 0 decides whether
 * the TV guide action shows, and kinds 1 to 8 build a playlist or VOD source for a playlist entry.
 * Kind 9 gives the category label, and every higher kind renders a map entry whose key is an input
 * key as text. Each call casts its argument to the type its kind expects.
 */
package app.ui;

import app.functions.Callback;

import app.actions.ProviderFlags;
import app.channels.Closeables;
import app.iptv.FlussonicHlsSource;
import app.iptv.PlaylistSource2;
import app.iptv.PlaylistUrlBuilder;
import app.iptv.RemoteSource;
import app.iptv.VodCatalog;
import app.iptv.XtreamProvider;
import app.playback.InputKey;
import app.playback.PlaylistStore;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.Settings2;
import app.units.UnitLabels;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

import java.util.Map;

public final class MenuFactory implements Callback {

    public final int kind;

    public MenuFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                ChannelLabel.ActionContext it = (ChannelLabel.ActionContext) arg;
                // True only when all four conditions hold: the TV guide feature is on, provider
                // bit 2 is set, the TV guide setting is on and the lock preference is available.
                // If any one fails, the result is false.
                return !(!MainActivity2.AppFeatures.TvGuide.enabled || (ProviderFlags.flags & 2) != 2 || !Settings2.tvGuideSetting.getBoolean(true) || !AppSettings.lockPreference.isAvailable());
            }
            case 1: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94596654694400L, UnitLabels.labels);
                return new FlussonicHlsSource(null);
            }
            case 2: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                final String[] labels = UnitLabels.labels;

                Closeables.hiddenString(95021856456704L, labels);
                return new XtreamProvider(Closeables.hiddenString(95034741358592L, labels), 62);
            }
            case 3: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                final String[] labels = UnitLabels.labels;

                Closeables.hiddenString(95528662597632L, labels);
                return new FlussonicHlsSource(Closeables.hiddenString(95541547499520L, labels));
            }
            case 4: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                final String[] labels = UnitLabels.labels;

                Closeables.hiddenString(94308891885568L, labels);
                return new VodCatalog(Closeables.hiddenString(94321776787456L, labels), null, null, 62);
            }
            case 5: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                final String[] labels = UnitLabels.labels;

                Closeables.hiddenString(94472100642816L, labels);
                // The remote source is built with its flag set to true.
                return new RemoteSource(Closeables.hiddenString(75299366633472L, labels), true);
            }
            case 6: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;

                // The URL builder is created with no argument and returned as is.
                PlaylistUrlBuilder builder = new PlaylistUrlBuilder(null);
                return builder;
            }
            case 7: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                return new PlaylistSource2(null, null, 15);
            }
            case 8: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                // A VOD catalog with no arguments and option 63, unlike case 4, which passes a
                // string and option 62.
                return new VodCatalog(null, null, null, 63);
            }
            case 9: {
                MenuState state = (MenuState) arg;
                BaseApplication companion = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.category_by_categories);
            }
            default: {
                Map.Entry it2 = (Map.Entry) arg;
                Closeables.hiddenString(115861037776896L, UnitLabels.labels);

                // The key's label is produced by calling its source function, so the label is
                // whatever that function returns at this moment.
                Object keyLabel = ((InputKey) it2.getKey()).source.invoke();

                // Each entry renders as the label, an equals sign, then the value. For example, a
                // key labelled OK mapped to 23 gives "OK = 23".
                return keyLabel + " = " + it2.getValue();
            }
        }
    }
}
