/*
 * Fetches a JSON array of channels from a provider API using the account token and turns each
 * entry into a Channel2 attached to a shared category object. The request URL comes either from
 * baseUrl, as an "api." host, or from a fixed address, and carries the token plus one more fixed
 * parameter. Entries with a certain flag value are dropped. Categories are cached by name and take
 * their type from the age-rating registry when it knows the name. Any failure yields the empty
 * list, and getTitle returns the name field that getChannels filled from the title key.
 */
package app.iptv;

import app.lang.Pair;
import app.channels.Closeables;
import app.collections.EmptyLists;
import app.collections.MapUtils;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.http.HttpFetcher;
import app.model2.AgeRatings;
import app.model2.AgeRatings.RatingRegistry;
import app.model2.Channel;
import app.model2.Channel2;
import app.util.ObjectUtils;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.serial.StringUtils;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelListLoader extends BaseProvider {
    public final String baseUrl;

    public ChannelListLoader(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public final List<Channel2> getChannels() {
        boolean authorized = hasAuthData();
        List<Channel2> empty = EmptyLists.EMPTY;
        String token;
        String[] sa;
        String u;
        UrlBuilder out;

        // Without auth data or a token, the shared empty list is returned and no request is made.
        if (!authorized || (token = account.token) == null)
            return empty;

        sa = UnitLabels.labels;
        u = baseUrl;
        if (u != null) {
            out = UrlBuilder.Companion.build(6, "http://api." + u, null);
            out.appendParams(MapUtils.toMap(
                    new Pair(Closeables.hiddenString(83348135346176L, sa), token),
                    new Pair(Closeables.hiddenString(83365315215360L, sa), Closeables.hiddenString(83386790051840L, sa))));
        } else {
            out = UrlBuilder.Companion.build(6, Closeables.hiddenString(83403969921024L, sa), null);
            out.appendParams(MapUtils.toMap(
                    new Pair(Closeables.hiddenString(83537113907200L, sa), token),
                    new Pair(Closeables.hiddenString(83554293776384L, sa), Closeables.hiddenString(83588653514752L, sa))));
        }

        try {
            List<Channel2> list = new ArrayList<Channel2>(500);
            HashMap<String, Channel> categories = new HashMap<String, Channel>();
            String defCategory = Closeables.hiddenString(83605833383936L, sa);

            HttpFetcher http = HttpFetcher.INSTANCE;
            String text = HttpFetcher.fetchText(out.uriBuilder.toString(), null, null, 62);
            if (text == null)
                return empty;

            JSONArray channels = new JSONArray(text);
            for (int i = 0, n = channels.length(); i < n; i++) {
                JSONObject channel = channels.getJSONObject(i);
                // The id is optional (optString), while the details object and its three string
                // keys below are required and throw when absent, which aborts the whole list in
                // the catch.
                String cid = StringUtils.trimToNull(channel.optString(Closeables.hiddenString(83644488089600L, sa)));
                JSONObject details = channel.getJSONObject(Closeables.hiddenString(83657372991488L, sa));
                String name = details.getString(Closeables.hiddenString(83691732729856L, sa));
                String myName = details.getString(Closeables.hiddenString(83713207566336L, sa));
                String title = details.getString(Closeables.hiddenString(83751862272000L, sa));
                // When the flag key is absent a default value is used, so only entries that carry
                // the matching value are skipped.
                String flag = details.optString(Closeables.hiddenString(83769042141184L, sa), Closeables.hiddenString(83786222010368L, sa));
                if (ObjectUtils.areEqual(flag, Closeables.hiddenString(83794811944960L, sa)))
                    continue;

                if (myName == null)
                    myName = defCategory;

                // One Channel per category name, so all channels with the same name share one
                // category object.
                Channel category = categories.get(myName);
                if (category == null) {
                    // A name known to the rating registry gets that rating's category type; any
                    // other name falls back to Generic.
                    AgeRatings rating = RatingRegistry.find(AgeRatings.registry, myName);
                    if (rating != null) {
                        category = new Channel(rating.categoryType, myName, myName);
                    } else {
                        category = new Channel(CategoryType.Generic, myName, myName);
                    }
                    categories.put(myName, category);
                }

                Channel2 schannel = new Channel2();
                schannel.setIdAndName(cid, name);
                schannel.rawTitle = name;
                schannel.category = category;
                // The title key ends up in name, which getTitle returns, while the name key is
                // kept in rawTitle.
                schannel.name = title;
                list.add(schannel);
            }
            return list;
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
            return empty;
        }
    }

    @Override
    public final String getTitle(Channel2 channel) {
        Closeables.hiddenString(83803401879552L, UnitLabels.labels);
        return channel.name;
    }
}
