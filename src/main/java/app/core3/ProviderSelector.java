/*
 * Decides which channel may be opened, given a requested channel and a list of channels. It
 * counts, per account id, how many list entries have a session, and compares that count with the
 * requested channel's connection limit. Under the limit, the request passes through unchanged. At
 * the limit, it tries the channel's alternatives in order and returns the first usable one after
 * moving it forward. If none is usable, it shows a message with the used and maximum counts and
 * returns null.
 */
package app.core3;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.AlternativeChannels;

import app.core.UiHelper;

import app.model2.Channel2;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProviderSelector {

    /** selectProvider under the name that the multi-view's channel choice calls. */
    public static final Channel2 select(Activity act, Channel2 channel, List<? extends Channel2> list) {
        return selectProvider(act, channel, list);
    }

    public static final Channel2 selectProvider(Activity act, Channel2 channel, List<? extends Channel2> list) {
        BaseProvider session;
        if (channel == null) {
            return null;
        }
        // With an empty list, or no session for the requested channel, no limit applies and the
        // channel is returned as is.
        if (!list.isEmpty() && (session = PlaylistStore.getSession(channel)) != null) {
            // Number of open connections per account.
            HashMap<Integer, Integer> limits = new HashMap<>();
            ArrayList<BaseProvider> sessions = new ArrayList<>();
            for (Channel2 item : list) {
                BaseProvider itemSession = PlaylistStore.getSession(item);
                if (itemSession != null) {
                    sessions.add(itemSession);
                }
            }
            // Builds the per-account usage counts. For example, three list items on accounts 5, 5
            // and 7 give {5=2, 7=1}.
            for (BaseProvider provider : sessions) {
                Integer accountId = provider.account.id;
                Integer current = limits.get(provider.account.id);
                int newValue = current != null ? current.intValue() : 0;
                newValue++;
                limits.put(accountId, Integer.valueOf(newValue));
            }
            Integer stored = limits.get(session.account.id);
            int usedCount = stored == null ? 0 : stored.intValue();
            int maxCount = session.getConnectionLimit();
            // Uses <= so that reaching the limit already counts as full. With the counts above and
            // a limit of 2 on account 5, 2 <= 2 blocks the request.
            if (maxCount <= usedCount) {
                AlternativeChannels.AlternativeStore alternativeStore = AlternativeChannels.store;
                Iterable alternatives = AlternativeChannels.alternativesOf(channel);
                if (alternatives != null) {
                    Channel2 selected = null;
                    for (Object candidate : alternatives) {
                        // A candidate without a session is taken at once because it uses no
                        // counted connection. Otherwise it must have spare capacity against the
                        // same counts.
                        BaseProvider ep = PlaylistStore.getSession((Channel2) candidate);
                        if (ep == null) {
                            selected = (Channel2) candidate;
                            break;
                        }
                        Integer count = limits.get(ep.account.id);
                        if (ep.getConnectionLimit() > (count != null ? count.intValue() : 0)) {
                            selected = (Channel2) candidate;
                            break;
                        }
                    }
                    if (selected != null) {
                        AlternativeChannels.moveToFront(6, selected);
                        return selected;
                    }
                }
                // The suffix shows usage against the limit, e.g. " [2/2]" in the example above.
                UiHelper.showMessage(act, BaseApplication.AppAccess.get().getString(R.string.provider_connections_reached) + " [" + usedCount + '/' + maxCount + ']', null);
                return null;
            }
            return channel;
        }
        return channel;
    }
}
