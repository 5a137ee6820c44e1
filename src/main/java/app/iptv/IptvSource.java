/*
 * Provider that loads its channel list from one JSON endpoint and builds live, archive and
 * timeshift stream URLs from the account token and each channel's stream id. getChannels walks
 * every key of the top-level JSON object, maps the entry's fields onto a Channel2 and derives a
 * category type from the entry's category code. Any failure while fetching or parsing is logged
 * and yields the shared empty list. getTitle and getLabel share one URL shape, with getLabel
 * adding archive or timeshift query parameters depending on whether the show has ended.
 * Concurrency, rate and filters are fixed values.
 */
package app.iptv;

import android.support.v4.media.a_2;
import android.util.Log;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.epg.search.EpgSession;
import app.http.HttpFetcher;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.serial.StringUtils;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IptvSource extends BaseProvider {
    @Override
    public final List<Channel2> getChannels() {
        app.collections.EmptyLists empty = app.collections.EmptyLists.e;
        String[] label = UnitLabels.labels;
        String jsonText = null;
        try {
            String url = Closeables.hiddenString(41351945125888L, label);
            // fetchText returns null when the fetch fails, and then the empty list is returned.
            jsonText = HttpFetcher.fetchText(url, null, null, 62);
            if (jsonText != null) {
                JSONObject entriesObj = new JSONObject(jsonText);
                // names() is null for an object with no keys, so an empty answer also yields the
                // empty list.
                JSONArray keys = entriesObj.names();
                if (keys != null) {
                    ArrayList<Channel2> channels = new ArrayList<>(keys.length());
                    int keysSize = keys.length();
                    // Each key of the top-level object names one channel entry; the key is used
                    // only to look the entry up.
                    for (int i1 = 0; i1 < keysSize; i1++) {
                        String key = keys.getString(i1);
                        JSONObject entryObj = entriesObj.getJSONObject(key);
                        if (entryObj != null) {
                            Channel2 channel2 = new Channel2();

                            String title = entryObj.getString(
                                    Closeables.hiddenString(41489384079360L, label));
                            // Accounts whose addedTime lies below this fixed millisecond value set
                            // the channel from the title and one field; newer ones pass null as
                            // the first argument and use a different field.
                            if (account.addedTime < 1618645516000L) {
                                url = entryObj.getString(
                                        Closeables.hiddenString(41515153883136L, label));
                                Closeables.hiddenString(41570988457984L, label);
                                channel2.setIdAndName(title, url);
                            } else {
                                url = entryObj.getString(
                                        Closeables.hiddenString(41635412967424L, label));
                                Closeables.hiddenString(41691247542272L, label);
                                channel2.setIdAndName(null, url);
                            }

                            // The same title string serves as stream id and alias; getTitle and
                            // getLabel build stream URLs from streamId.
                            channel2.streamId = title;
                            channel2.alias = title;
                            url = entryObj.getString(
                                    Closeables.hiddenString(41755672051712L, label));
                            Closeables.hiddenString(41811506626560L, label);
                            channel2.name = url;
                            // The logo path is appended to a fixed image base, so url is never
                            // null at this point.
                            url = "http://myott.tv/images/" + entryObj.getString(
                                    Closeables.hiddenString(41875931136000L, label));

                            // The logo is stored only when the db.l_2 and db.k_2 checks on "://"
                            // and "http" pass and emptyToNull leaves a value.
                            if (url != null && !db.l_2.m0(url) && db.l_2.c0(url, "://", false) && db.k_2.a0(url, "http", false)) {
                                url = StringUtils.emptyToNull(url);
                                if (url != null) {
                                    channel2.logo = url;
                                }
                            }
                            JSONObject typeObj = entryObj.getJSONObject(
                                    Closeables.hiddenString(41893111005184L, label));
                            CategoryType category = CategoryType.Generic;
                            title = typeObj.getString(
                                    Closeables.hiddenString(41931765710848L, label));
                            Closeables.hiddenString(41957535514624L, label);
                            url = typeObj.getString(
                                    Closeables.hiddenString(42021960024064L, label));
                            Closeables.hiddenString(42043434860544L, label);
                            // The category starts as Generic and is refined below from its id.
                            Channel info = new Channel(category, title, url);
                            channel2.category = info;
                            String categoryCode = info.id;
                            CategoryType categoryType = category;
                            if (categoryCode != null) {
                                // Case labels are hash codes of the id; equals then confirms the
                                // exact code, so a hash match with a different string leaves the
                                // type Generic.
                                switch (categoryCode.hashCode()) {
                                    case 49:
                                        if (categoryCode.equals(Closeables.hiddenString(42107859369984L, label))) {
                                            categoryType = CategoryType.Sports;
                                        }
                                        break;
                                    case 50:
                                        if (categoryCode.equals(Closeables.hiddenString(42116449304576L, label))) {
                                            categoryType = CategoryType.Information;
                                        }
                                        break;
                                    case 51:
                                        if (categoryCode.equals(Closeables.hiddenString(42125039239168L, label))) {
                                            categoryType = CategoryType.Movies;
                                        }
                                        break;
                                    case 52:
                                        if (categoryCode.equals(Closeables.hiddenString(42133629173760L, label))) {
                                            categoryType = CategoryType.Children;
                                        }
                                        break;
                                    case 53:
                                        // For this hash the comparison result is not used, so that
                                        // code leaves the type Generic.
                                        categoryCode.equals(Closeables.hiddenString(42142219108352L, label));
                                        break;
                                    case 54:
                                        if (categoryCode.equals(Closeables.hiddenString(42150809042944L, label))) {
                                            categoryType = CategoryType.Music;
                                        }
                                        break;
                                    case 55:
                                        if (categoryCode.equals(Closeables.hiddenString(42159398977536L, label))) {
                                            categoryType = CategoryType.Adult;
                                        }
                                        break;
                                    case 56:
                                        if (categoryCode.equals(Closeables.hiddenString(42167988912128L, label))) {
                                            categoryType = CategoryType.Foreign;
                                        }
                                        break;
                                    case 57:
                                        if (categoryCode.equals(Closeables.hiddenString(42176578846720L, label))) {
                                            categoryType = CategoryType.News;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // A null id or one matching no case also keeps Generic.
                            info.type = categoryType;
                            // Archive is on only for a positive value; a missing key reads as 0,
                            // so no archive.
                            channel2.hasArchive = entryObj.optInt(
                                    Closeables.hiddenString(42185168781312L, label), 0) > 0;
                            // Only entries that reach this line are added; any exception above
                            // ends the whole load.
                            channels.add(channel2);
                        }
                    }
                    return channels;
                }
            }
            return empty;
        } catch (Exception e) {
            // One bad entry, such as a missing required key that makes getString throw, discards
            // the whole list; the raw JSON text is appended to the logged message.
            Log.e(Closeables.hiddenString(42202348650496L, label), e.getMessage() + " with json " + jsonText, e);
            return empty;
        }
    }

    @Override
    public final int getMaxConcurrency() {
        return 3;
    }

    @Override
    public final double getRate() {
        return 168.0d;
    }

    @Override
    public final String getTitle(Channel2 channel2) {
        Closeables.hiddenString(42296837931008L, UnitLabels.labels);
        // Live URL: fixed stream base, account token, "/", stream id, then ".m3u8".
        return a_2.k("http://myott.tv/stream/", account.token, "/", channel2.streamId, ".m3u8");
    }

    @Override
    public final List<String> getFilters(EpgSession epgSession) {
        String[] label = UnitLabels.labels;
        Closeables.hiddenString(42331197669376L, label);
        // Always one filter, built from a fixed label.
        return Collections.singletonList(Closeables.hiddenString(42356967473152L, label));
    }

    @Override
    public final String getLabel(Channel2 channel2, Show show, int index) {
        String[] label = UnitLabels.labels;
        Closeables.hiddenString(42241003356160L, label);
        Closeables.hiddenString(42275363094528L, label);
        // The stream offset is the show's start in seconds plus index; for example startSec 1000
        // and index 60 give 1060.
        long index2 = (long) show.startSec + index;
        long endMillis = show.getEndMillis();
        // The device clock is shifted by NetworkUtils.lastErrorTime before comparing, in
        // milliseconds.
        long nowMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        // A show that ended before now is requested as archive from index2; a current or future
        // show uses timeshift and also sends the corrected current time.
        if (endMillis < nowMillis) {
            return a_2.m("http://myott.tv/stream/", account.token, "/", channel2.streamId, ".m3u8?archive=")
                    .append(index2).toString();
        }
        String token = account.token;
        String streamId = channel2.streamId;
        // The corrected time in whole seconds, cast to int, e.g. 1700000 ms becomes 1700.
        int nowSeconds = (int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000);
        return a_2.m("http://myott.tv/stream/", token, "/", streamId, ".m3u8?timeshift=").append(index2)
                .append("&timenow=").append(nowSeconds).toString();
    }

    @Override
    public final boolean hasRate() {
        return true;
    }
}
