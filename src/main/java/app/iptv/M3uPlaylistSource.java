/*
 * A provider for a playlist account reached over HTTP. getChannels downloads the playlist from the
 * account url and rejects replies that fail the "#EXTM3U" check. It hands the text to a TagParser
 * wired to EntryMapper, which fills the channel list and the category map. onLoad requests one
 * JSON programme list per channel from baseUrl and passes the built Epg entries to the sink.
 * getTitle and getLabel build a stream address from a channel's URL template and the account
 * token, and getLabel adds archive parameters for a show.
 */
package app.iptv;

import android.net.Uri;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.epg.search.EpgSession;
import app.epg.search.BatchCollector;
import app.epg2.Epg;
import pf.ChannelSink;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.serial.StringUtils;
import app.units.UnitLabels;
import app.http.HttpFetcher;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import player.ListCollector;

public final class M3uPlaylistSource extends BaseProvider
{
    public String playlistUrl;
    public String epgUrl;
    public boolean archiveSupported;
    public int archiveDays;
    public String baseUrl;
    /** Put in front of each channel's logo; the playlist header's url-logo. */
    public String logoBase;

    public M3uPlaylistSource()
    {
    }

    @Override
    public final List<Channel2> getChannels()
    {
        try
        {
            HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
            String baseUrl = this.account.url;
            // A missing account url gives an empty list; so do a null reply, a reply failing the
            // header check, and any exception, which is also reported.
            if (baseUrl == null)
                return new ArrayList<>();

            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(11570641895424L, labels);
            Uri uri = Uri.parse(!db.l_2.c0(baseUrl, Closeables.hiddenString(11587821764608L, labels), false)
                    ? "http://" + baseUrl
                    : baseUrl);

            // Append the default playlist path only when the address has no path, query or fragment
            String url = String.valueOf(uri.getQuery() == null && uri.getFragment() == null
                    && (uri.getPath() == null || uri.getPath().length() < 2)
                    ? uri.buildUpon().appendPath("ottplayer").appendPath("playlist.m3u").build()
                    : uri);
            String result = HttpFetcher.fetchText(url, null, null, 62);
            if (result == null)
                return new ArrayList<>();

            if (!db.k_2.a0(result, "#EXTM3U", false))
                return new ArrayList<>();

            final ArrayList<Channel2> channelList = new ArrayList<>();
            final HashMap categories = new HashMap<>();

            // No method is called on the parser after it is built; channelList is returned holding
            // whatever EntryMapper has added to it by then.
            new TagParser(new BufferedReader(new StringReader(result)), new ChannelSink(
                    new ListCollector(8, this),
                    new EntryMapper(this, categories, channelList),
                    10));

            return channelList;
        }
        catch (final Exception e)
        {
            NetworkUtils.reportException(e, null);
        }

        return new ArrayList<>();
    }

    @Override
    public final void onLoad(List list, EpgSession session, BatchCollector sink)
    {
        // Without baseUrl there is nowhere to request programmes from, so the sink receives
        // nothing.
        if (this.baseUrl==null)
            return;

        Uri parsedBase = Uri.parse(this.baseUrl);
        ArrayList<Epg> epgList = new ArrayList<>();

        // Channels without an id are skipped, since the id forms the last path segment of each
        // request.
        List<Channel2> channels = new ArrayList<>();
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            Object element = iter.next();
            Channel2 ch = (Channel2) element;
            if (ch.id != null)
                channels.add(ch);
        }

        for (Channel2 channel : channels)
        {
            // Disabling the account stops the loop between channels; anything already passed to
            // the sink stays passed.
            if (!account.enabled)
                return;

            // Any failure for one channel, such as a reply that is not a JSON object, is ignored
            // and the loop goes on to the next channel.
            try
            {
                // One list is reused for every channel and cleared first, so the sink is handed
                // the same list object each time.
                epgList.clear();

                HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
                String requestUrl = "" + parsedBase.buildUpon().appendPath("channel").appendPath(channel.id);
                String result = HttpFetcher.fetchText(requestUrl, null, null, 62);
                if (result == null)
                    continue;

                JSONObject json = new JSONObject(result);

                // Each top-level key should hold one programme object; values that are not objects
                // are skipped.
                Iterator<String> keys = json.keys();
                while (keys.hasNext())
                {
                    JSONObject item = json.optJSONObject(keys.next());
                    if (item == null)
                        continue;

                    String title = item.optString("name");
                    if (title == null)
                        continue;

                    // Times are in seconds. A missing time_to is replaced by time plus duration:
                    // time 1000 and duration 600 give an end of 1600, stored as 1000000 and
                    // 1600000 milliseconds. Entries whose start or end is still 0 are dropped.
                    int started = item.optInt("time", 0);
                    int ended = item.optInt("time_to", 0);
                    if (ended == 0)
                    {
                        int duration = item.optInt("duration", 0);
                        ended = started + duration;
                    }
                    String desc = item.optString("descr");
                    if (started == 0 || ended == 0)
                        continue;

                    Epg epg = new Epg(started * 1000L, ended * 1000L, channel.epgId);
                    epg.title = title;
                    epg.description = desc;
                    epgList.add(epg);
                }

                sink.accept(channel, epgList);
            }
            catch (Exception ignored)
            {
            }
        }
    }

    @Override
    public final double getRate()
    {
        // archiveDays is returned widened to a double.
        return this.archiveDays;
    }

    @Override
    public final String getTitle(Channel2 channel)
    {
        String urlTemplate = channel.urlTemplate;
        if (urlTemplate != null)
        {
            String token = this.account.token;
            // The template, "{KEY}" and the account token go to db.k_2.Z; a null token is passed
            // as an empty string.
            return db.k_2.Z(urlTemplate, "{KEY}", token != null ? token : "", true);
        }

        return null;
    }

    @Override
    public final List<String> getFilters(EpgSession session)
    {
        // Without an EPG address an empty shared list is returned; otherwise a list holding only
        // epgUrl.
        if (this.epgUrl == null)
            return app.collections.EmptyLists.e;

        return Collections.singletonList(this.epgUrl);
    }

    @Override
    public final String getLabel(Channel2 channel, Show show, int streamId)
    {
        String urlTemplate = channel.urlTemplate;
        String finalUrl = null;
        if (urlTemplate != null)
        {
            String token = this.account.token;
            finalUrl = db.k_2.Z(urlTemplate, "{KEY}", token != null ? token : "", true);
        }

        // start and startTime hold the same value: the show start in seconds plus streamId.
        String start = String.valueOf(show.startSec + streamId);
        long startTime = show.startSec + streamId;
        long duration = show.getDurationSec();
        // The two limits come from StringUtils.minutesToMillis(120) and (180), divided by 1000 and
        // cast to int.
        int minDuration = (int) (StringUtils.minutesToMillis(120) / 1000L);
        int maxDuration = (int) (StringUtils.minutesToMillis(180) / 1000L);

        // The show length is clamped to the two limits and added to the start. If the limits are
        // 7200 and 10800, a 2700-second show starting at 1000 ends at 8200, and a 4-hour show ends
        // at 11800.
        long archiveEnd = Math.min(Math.max(minDuration, duration), maxDuration) + startTime;

        // A null urlTemplate leaves finalUrl null, and then no URL is returned.
        if (finalUrl == null)
            return null;

        // archive and archive_end are added as query parameters to the address built from the
        // template.
        return Uri.parse(finalUrl)
                .buildUpon()
                .appendQueryParameter("archive", start)
                .appendQueryParameter("archive_end", String.valueOf(archiveEnd))
                .toString();
    }

    @Override
    public final boolean isPlayable()
    {
        return this.baseUrl != null;
    }

    @Override
    public final boolean hasRate()
    {
        return this.archiveSupported;
    }

    @Override
    public final boolean hasAuthData()
    {
        // Both the account url and the token must be present.
        return this.account.url != null
                && this.account.token != null;
    }

    @Override
    public final int getMaxRetries()
    {
        // A fixed retry count of 3, the same for every account.
        return 3;
    }
}
