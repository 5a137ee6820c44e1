/*
 * A token-based playlist source. It flags every channel it returns, builds the account's URI and
 * guide address from the account token, and turns a channel stream URL plus a show start time into
 * a time-shifted link. Channel loading and the rest of the source behaviour come from
 * PlaylistSource2; this class only adjusts results and addresses.
 */
package app.iptv;

import android.net.Uri;

import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.epg.search.EpgSession;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class EpgProvider extends PlaylistSource2 {
    @Override
    public final List<Channel2> getChannels() {
        // The superclass result must be an ArrayList, or the cast below fails. The flags are set
        // on the same objects that are returned, so the caller sees them.
        List<Channel2> result = super.getChannels();
        ArrayList<Channel2> list = (ArrayList) result;
        for (Channel2 channel : list) {
            channel.flagged = true;
        }
        return result;
    }

    @Override
    public final Uri getUri() {
        PlaylistStore.PlaylistEntry account = this.account;
        if (account == null) {
            account = null;
        }
        // Without a token there is no address for this account, so callers get null.
        if (account.token == null) {
            return null;
        }
        String[] labels = UnitLabels.labels;
        Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(75488345194496L, labels), null).builder;
        builder.appendPath(Closeables.hiddenString(75526999900160L, labels));
        PlaylistStore.PlaylistEntry entry = this.account;
        if (entry == null) {
            entry = null;
        }
        // Uri.Builder.appendPath encodes the token, so characters such as '/' cannot split it into
        // extra path segments.
        builder.appendPath(entry.token);
        builder.appendPath(Closeables.hiddenString(75535589834752L, labels));
        return builder.build();
    }

    public EpgProvider(Integer priority, Function0 onUpdated, int retentionCount) {
        super(priority, onUpdated, retentionCount);
    }

    @Override
    public final int getDefaultCount() {
        // Overrides the superclass default so this source reports a count of one.
        return 1;
    }

    @Override
    public final List<String> getFilters(EpgSession epgSession) {
        Closeables.hiddenString(75591424409600L, UnitLabels.labels);
        PlaylistStore.PlaylistEntry playlistEntry = this.account;
        if (playlistEntry == null) {
            playlistEntry = null;
        }
        // Unlike getUri, the token is concatenated as is, with no URI encoding. The returned list
        // has one element and cannot be modified.
        return Collections.singletonList("https://itv.live/epg/" + playlistEntry.token + "/idgz");
    }

    @Override
    public final String getLabel(Channel2 channel, Show show, int offset) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(75617194213376L, labels);
        Closeables.hiddenString(75651553951744L, labels);
        Closeables.hiddenString(75673028788224L, labels);
        String streamLink = channel.url;
        // The sum is done in long. For example, startSec 1000 with offset -60 gives 940.
        long startTime = ((long) show.startSec) + offset;
        // Channels without a stream URL get no time-shifted link.
        if (streamLink == null) {
            return null;
        }
        // Both parameters are appended to the channel URL's existing query. The second value is
        // 10800 seconds, or three hours, after the first, so 940 gives 11740.
        return Uri.parse(streamLink).buildUpon().appendQueryParameter(Closeables.hiddenString(75711683493888L, labels), String.valueOf(startTime)).appendQueryParameter(Closeables.hiddenString(75728863363072L, labels), String.valueOf(startTime + 10800)).build().toString();
    }
}
