package app.iptv;

import android.net.Uri;
import android.util.Base64;

import app.channels.CategoryManager;
import app.core.ApiPaths;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.serial.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the programmes of Xtream channels from the player API, many stream ids in one request,
 * and hands each channel's programmes to the collector. A server that can't answer a batch makes
 * loadEpg throw EpgParseException; the provider then asks channel by channel.
 */
public final class EpgBatchLoader {
    public final XtreamProvider config;
    public final EpgSession session;
    public final BatchCollector collector;
    public final CategoryManager.LoadState request;

    public EpgBatchLoader(XtreamProvider config, EpgSession session, BatchCollector collector) {
        this.config = config;
        this.session = session;
        this.collector = collector;
        this.request = new CategoryManager.LoadState(config.account.title, 7);
    }

    /** Thrown when the answer to a batch is no programme listing. */
    public static final class EpgParseException extends Exception {
        public EpgParseException(String message) {
            super(message);
        }
    }

    public final void loadEpg(List batch) throws EpgParseException {
        Uri uri = config.buildBaseUri();
        if (uri == null || batch.isEmpty()) {
            return;
        }
        HashMap<String, Channel2> byStreamId = new HashMap<>();
        HashMap<String, Channel2> byEpgId = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        for (Object item : batch) {
            Channel2 channel = (Channel2) item;
            byStreamId.put(channel.id, channel);
            if (channel.epgId != null) {
                byEpgId.put(channel.epgId, channel);
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(channel.id);
        }
        String url = uri.buildUpon().appendPath((String) ApiPaths.apiPath.getValue())
                .appendQueryParameter("username", config.getUsername())
                .appendQueryParameter("password", config.getPassword())
                .appendQueryParameter("action", "get_simple_data_table")
                .appendQueryParameter("stream_id", ids.toString()).toString();
        String body = HttpFetcher.fetchText(url, null, null, 6);
        if (body == null) {
            return;
        }
        JSONArray listings;
        try {
            listings = new JSONObject(body).getJSONArray("epg_listings");
        } catch (JSONException e) {
            throw new EpgParseException(e.getMessage());
        }
        Channel2 only = batch.size() == 1 ? (Channel2) batch.get(0) : null;
        HashMap<Channel2, ArrayList<Epg>> programmes = new HashMap<>();
        for (int i = 0; i < listings.length(); i++) {
            JSONObject entry = listings.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            Channel2 channel = byStreamId.get(entry.optString("stream_id"));
            if (channel == null) {
                channel = byEpgId.get(entry.optString("channel_id"));
            }
            if (channel == null) {
                channel = only;
            }
            long start = entry.optLong("start_timestamp") * 1000L;
            long end = entry.optLong("stop_timestamp") * 1000L;
            if (channel == null || start <= 0 || end <= start) {
                continue;
            }
            Epg epg = new Epg(start, end, channel.id);
            epg.title = decode(entry.optString("title"));
            epg.description = StringUtils.nullIfBlank(decode(entry.optString("description")));
            ArrayList<Epg> list = programmes.get(channel);
            if (list == null) {
                list = new ArrayList<>();
                programmes.put(channel, list);
            }
            list.add(epg);
        }
        if (only == null && programmes.isEmpty() && listings.length() > 0) {
            throw new EpgParseException("no channel matched");
        }
        for (java.util.Map.Entry<Channel2, ArrayList<Epg>> entry : programmes.entrySet()) {
            ArrayList<Epg> list = entry.getValue();
            Collections.sort(list, (a, b) -> Long.compare(a.startTime, b.startTime));
            collector.accept(entry.getKey(), list);
        }
    }

    /** The API sends titles and descriptions in Base64; plain text is kept as it is. */
    public static String decode(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
