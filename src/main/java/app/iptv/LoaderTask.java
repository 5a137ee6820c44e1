/*
 * A Runnable whose kind chooses one of two jobs. Kind 0 loads radio categories from a VodCatalog
 * and uses a single fixed Radio category when none come back. It then requests paged data through
 * the catalog's PortalClient, handing a ChannelJsonReader the payload list, the catalog, the
 * categories and fresh request options. Any other kind hands the payload exception to the
 * dispatcher held in target. Failures in kind 0 are reported through NetworkUtils.reportException,
 * not thrown.
 */
package app.iptv;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.model2.Channel;
import app.playback.CategoryType;
import app.units.UnitLabels;
import f5.n_2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class LoaderTask implements Runnable
{
    /**
     * The types of target and payload must match this value, since each case casts them without
     * checking.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public LoaderTask(Object target, Serializable payload, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            // Kind 0 expects a VodCatalog target and an ArrayList payload.
            case 0:
            {
                VodCatalog repository = (VodCatalog) this.target;
                ArrayList arrayList = (ArrayList) this.payload;

                List<Channel> radioStations;
                app.refs.RequestOptions options;
                boolean isEmpty;
                try
                {
                    ArrayList<Channel> parsedRadio = repository.loadRadioCategories();
                    radioStations = parsedRadio;
                    options = new app.refs.RequestOptions();

                    isEmpty = parsedRadio.isEmpty();
                }
                catch (final Exception e)
                {
                    // If category loading fails, no request is made and the task ends after
                    // reporting.
                    NetworkUtils.reportException(e, null);
                    return;
                }

                String[] labels = UnitLabels.labels;

                try
                {
                    // An empty result becomes one Radio category whose id and title come from
                    // Closeables, so the reader always gets at least one category.
                    List<Channel> resultList = isEmpty
                            ? Collections.singletonList(new Channel(
                            CategoryType.Radio,
                            Closeables.hiddenString(68212670595072L, labels),
                            Closeables.hiddenString(68238440398848L, labels)))
                            : radioStations;

                    PortalClient requester = (PortalClient) repository.sessionLazy.getValue();
                    ChannelJsonReader callback = new ChannelJsonReader(0, arrayList, repository,
                            resultList, options);

                    Map<String, String> tokenParams = ia.z_2.K(
                            new app.lang.Pair<>(
                                    Closeables.hiddenString(68264210202624L, labels),
                                    Closeables.hiddenString(68285685039104L, labels)
                            ),
                            new app.lang.Pair<>(
                                    Closeables.hiddenString(68311454842880L, labels),
                                    Closeables.hiddenString(68341519613952L, labels)
                            ),
                            new app.lang.Pair<>(
                                    Closeables.hiddenString(68414534057984L, labels),
                                    Closeables.hiddenString(68440303861760L, labels)
                            ),
                            new app.lang.Pair<>(
                                    Closeables.hiddenString(68448893796352L, labels),
                                    Closeables.hiddenString(68466073665536L, labels)
                            )
                    );

                    // The literal 0, false and 28 go to loadPages; any exception that reaches this
                    // point is reported, not rethrown.
                    PortalClient.loadPages(requester, tokenParams, callback, 0, false, 28);
                }
                catch (final Exception e)
                {
                    NetworkUtils.reportException(e, null);
                }

                break;
            }
            default:
            {
                // A target or payload of the wrong type throws ClassCastException here, outside
                // any catch.
                n_2.a_2 dispatcher = (n_2.a_2) this.target;
                Exception exception = (Exception) this.payload;

                dispatcher.b.N(exception);

                break;
            }
        }
    }
}
