/*
 * Provides channels, stream addresses and programme guide data from one HTTP API. Every request
 * starts from buildApiRequest, authenticates with getAuthToken, and passes the response to a
 * callback that fills a list or holder. getChannels joins the channel rows with a category map
 * that is loaded once and kept in channelCache. buildStreamUrl requests either a live or an
 * archive address. onLoad fetches guide data in batches of 20 channels, over a series of day
 * offsets.
 */
package app.iptv;

import android.content.SharedPreferences;
import android.net.Uri;

import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.core.LocaleHelper;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.http.HttpFetcher;
import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.util.ObjectUtils;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.playback.EventLog;
import app.prefs.PrefsProvider;
import app.ranges.IntProgression;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.util.AppHelper;
import app.util2.MiscUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ToggleItem extends BaseProvider {

    /**
     * This is set on the first loadChannelMap call and reused after that. A failed fetch also
     * stores its empty map here, so later calls do not fetch again.
     */
    public LinkedHashMap<String, Channel> channelCache;

    /**
     * One channel row as filled by StringListReader. channelId is looked up in the category map as
     * a decimal string, and an archiveDays value above zero marks the channel as having an
     * archive.
     */
    public static final class RawChannelRow {
        public String slug = Closeables.hiddenString(83837761617920L, UnitLabels.labels);
        public String title = Closeables.hiddenString(83842056585216L, UnitLabels.labels);
        public int channelId;
        public int archiveDays;
    }

    @Override
    public boolean hasRate() {
        return true;
    }

    @Override
    public double getRate() {
        // onLoad divides this same figure by 24, which gives 14.
        return 336.0;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public String getSubtitle(Channel2 channel) {
        return Closeables.hiddenString(76982993813504L, UnitLabels.labels);
    }

    /**
     * Returns a new builder with two path segments already set; each caller appends one more
     * segment plus its own parameters.
     */
    public static UrlBuilder buildApiRequest() {
        String[] labels = UnitLabels.labels;
        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(75995151335424L, labels), null);
        String segment = Closeables.hiddenString(76046690942976L, labels);
        Uri.Builder uri = builder.uriBuilder;
        uri.appendPath(segment);
        uri.appendPath(Closeables.hiddenString(76063870812160L, labels));
        return builder;
    }

    public final String getAuthToken() {
        String user = account.login;
        String pass = account.password;
        String hashedPass = pass != null ? AppHelper.md5Hex(pass) : null;
        // The token is the MD5 of the login followed by the MD5 of the password. Java string
        // concatenation turns a null login or a null hash into "null" rather than failing.
        return AppHelper.md5Hex(user + hashedPass);
    }

    public final Map<String, Channel> loadChannelMap() {
        String[] labels = UnitLabels.labels;
        if (channelCache != null) return channelCache;

        List<ChannelRecord> rawRecords = new ArrayList<>();
        try {
            UrlBuilder builder = buildApiRequest();
            Uri.Builder uri = builder.uriBuilder;
            uri.appendPath(Closeables.hiddenString(76308683948032L, labels));
            builder.appendParam(Closeables.hiddenString(76338748719104L, labels), getAuthToken());
            HttpFetcher.fetch(uri.toString(), null, false, null, null, null, new ChannelListFunction(0, rawRecords), 62);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }

        // The map capacity is sized from the record count, with a floor of 16.
        int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOf(rawRecords));
        LinkedHashMap<String, Channel> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (ChannelRecord cr : rawRecords) {
            Channel mapped;
            // A category is looked up first by kind in the registry, then by fallbackName.
            AgeRatings category = AgeRatings.RatingRegistry.find(AgeRatings.registry, cr.kind);
            if (category == null) {
                category = AgeRatings.RatingRegistry.find(cr.fallbackName, null);
            }
            if (category == null) {
                // The UI language is resolved once and kept in LocaleHelper.cachedLanguage. A
                // stored, non-blank preference wins. Otherwise the "ui-lang" override is used, and
                // failing that the device language.
                BaseApplication app = BaseApplication.AppAccess.get();
                String language = LocaleHelper.cachedLanguage;
                if (language == null) {
                    if (app == null) {
                        app = BaseApplication.AppAccess.get();
                    }
                    SharedPreferences preferences = PrefsProvider.get(app);
                    language = StudioCache.overrides.get("ui-lang");
                    if (language == null) {
                        language = Locale.getDefault().getLanguage();
                    }
                    String stored = StringUtils.trimToNull(preferences.getString(Settings2.uiLanguage.key, language));
                    if (stored != null) {
                        language = stored;
                    }
                    LocaleHelper.cachedLanguage = language;
                }
                // An unknown category becomes a Generic channel. Its label is fallbackName when
                // the language equals one given code, and kind otherwise.
                mapped = new Channel(CategoryType.Generic, cr.key,
                        ObjectUtils.areEqual(language, Closeables.hiddenString(76085345648640L, labels)) ? cr.fallbackName : cr.kind);
            } else {
                mapped = new Channel(category.categoryType, cr.key, LocaleHelper.isCyrillicLanguage() ? category.cyrillicLabel : category.latinLabel);
            }
            // Records that share a key overwrite each other, so the last one wins.
            map.put(cr.key, mapped);
        }
        channelCache = map;
        return map;
    }

    @Override
    public List<Channel2> getChannels() {
        try {
            if (false) {
                throw (IOException) null;
            }
            Map<String, Channel> channelMap = loadChannelMap();
            List<Channel2> result = new ArrayList<>();
            List<String> mutList = new ArrayList<>(10);
            for (RawChannelRow row : fetchChannelRows()) {
                Channel2 entry = new Channel2();
                entry.setIdAndName(row.slug, row.title);
                // Titles that start with a given prefix are split on brackets, and the first piece
                // becomes the shown title; rawTitle keeps the full text.
                if (StringChecks.startsWith(entry.rawTitle = row.title, Closeables.hiddenString(76098230550528L, UnitLabels.labels), false)) {
                    MiscUtils.splitBracketed(entry.rawTitle, mutList);
                    entry.setTitle(mutList.get(0));
                }
                // Rows whose channelId has no category are dropped. If the category fetch failed,
                // the map is empty and so is the result.
                Channel ch = channelMap.get(String.valueOf(row.channelId));
                if (ch == null) continue;
                entry.category = ch;
                // The logo address is built from the row's slug.
                String logoUrl = "http://tvclub.us/logo/200_115_0/" + row.slug + ".png";
                if (logoUrl != null && !StringChecks.isBlank(logoUrl) && StringChecks.contains(logoUrl, "://", false) && StringChecks.startsWith(logoUrl, "http", false)) {
                    String t = StringUtils.trimToNull(logoUrl);
                    if (t != null) entry.logo = t;
                }
                entry.hasArchive = row.archiveDays > 0;
                result.add(entry);
            }
            return result;
        } catch (IOException e) {
            EventLog.logException(e);
            return EmptyLists.EMPTY;
        }
    }

    /**
     * Whatever rows the reader parsed before an exception are still returned, so the result can be
     * partial.
     */
    public final ArrayList<RawChannelRow> fetchChannelRows() {
        ArrayList<RawChannelRow> rows = new ArrayList<>();
        try {
            UrlBuilder builder = buildApiRequest();
            Uri.Builder uri = builder.uriBuilder;
            String[] labels = UnitLabels.labels;
            uri.appendPath(Closeables.hiddenString(76639396429824L, labels));
            builder.appendParam(Closeables.hiddenString(76678051135488L, labels), getAuthToken());
            builder.appendParam(Closeables.hiddenString(76703820939264L, labels), Closeables.hiddenString(76721000808448L, labels));
            builder.appendParam(Closeables.hiddenString(76738180677632L, labels), Closeables.hiddenString(76763950481408L, labels));
            builder.appendParam(Closeables.hiddenString(76776835383296L, labels), Closeables.hiddenString(76794015252480L, labels));
            HttpFetcher.fetch(uri.toString(), null, false, null, null, null, new StringListReader(0, rows), 62);
            return rows;
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return rows;
        }
    }

    /**
     * A null timestamp requests the live address; otherwise the timestamp goes into an archive
     * request. If the fetch throws, the holder's value is returned as it stands.
     */
    public final String buildStreamUrl(Channel2 channel, Long timestamp) {
        CategoryHolder<String> result = new CategoryHolder<>();
        String[] labels = UnitLabels.labels;
        try {
            String url;
            if (timestamp == null) {
                UrlBuilder builder = buildApiRequest();
                Uri.Builder uri = builder.uriBuilder;
                uri.appendPath(Closeables.hiddenString(76364518522880L, labels));
                builder.appendParam(Closeables.hiddenString(76385993359360L, labels), getAuthToken());
                builder.appendParam(Closeables.hiddenString(76411763163136L, labels), channel.id);
                builder.appendParam(Closeables.hiddenString(76428943032320L, labels), Closeables.hiddenString(76471892705280L, labels));
                url = uri.toString();
            } else {
                UrlBuilder builder = buildApiRequest();
                Uri.Builder uri = builder.uriBuilder;
                uri.appendPath(Closeables.hiddenString(76493367541760L, labels));
                builder.appendParam(Closeables.hiddenString(76510547410944L, labels), getAuthToken());
                builder.appendParam(Closeables.hiddenString(76536317214720L, labels), channel.id);
                builder.appendParam(Closeables.hiddenString(76553497083904L, labels), timestamp);
                builder.appendParam(Closeables.hiddenString(76574971920384L, labels), Closeables.hiddenString(76617921593344L, labels));
                url = uri.toString();
            }
            HttpFetcher.fetch(url, null, false, null, null, null, new JsonParseFunction(result, 0), 62);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        return result.value;
    }

    @Override
    public String getTitle(Channel2 channel) {
        Closeables.hiddenString(76106820485120L, UnitLabels.labels);
        // The live stream address is used as this method's result.
        return buildStreamUrl(channel, null);
    }

    @Override
    public String getLabel(Channel2 channel, Show show, int offset) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(76252849373184L, labels);
        Closeables.hiddenString(76287209111552L, labels);
        // Casting startSec to long before the addition keeps the sum in long. For example,
        // 1700000000 plus 30 gives 1700000030.
        long beaconTs = (long) show.startSec + offset;
        return buildStreamUrl(channel, beaconTs);
    }

    @Override
    public boolean hasAuthData() {
        return account.login != null && account.password != null;
    }

    /**
     * Items are parsed into the returned list, so an exception still returns whatever was
     * collected before it.
     */
    public final ArrayList fetchItemsByCategory(int catId, String catSlug) {
        ArrayList items = new ArrayList<>();
        try {
            UrlBuilder builder = buildApiRequest();
            Uri.Builder uri = builder.uriBuilder;
            String[] labels = UnitLabels.labels;
            uri.appendPath(Closeables.hiddenString(76806900154368L, labels));
            builder.appendParam(Closeables.hiddenString(76824080023552L, labels), getAuthToken());
            builder.appendParam(Closeables.hiddenString(76849849827328L, labels), catSlug);
            builder.appendParam(Closeables.hiddenString(76888504532992L, labels), catId);
            builder.appendParam(Closeables.hiddenString(76909979369472L, labels), Closeables.hiddenString(76931454205952L, labels));
            builder.appendParam(Closeables.hiddenString(76940044140544L, labels), Closeables.hiddenString(76970108911616L, labels));
            HttpFetcher.fetch(uri.toString(), null, false, null, null, null, new JsonArrayCollector(0, items), 62);
            return items;
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return items;
        }
    }

    public static final class Section {
        public String title = Closeables.hiddenString(85852101279744L, UnitLabels.labels);
        public final ArrayList<RawItem> items = new ArrayList<>();
    }

    public static final class RawItem {
        public String label = Closeables.hiddenString(83915071029248L, UnitLabels.labels);
        public String slug = Closeables.hiddenString(83919365996544L, UnitLabels.labels);
        public int startIndex;
        public int endIndex;
    }

    /**
     * Read by loadChannelMap: key names the map entry, kind is the first category lookup, and
     * fallbackName is the second lookup and one possible label.
     */
    public static final class ChannelRecord {
        public String key = Closeables.hiddenString(42494406426624L, UnitLabels.labels);
        public String kind = Closeables.hiddenString(42498701393920L, UnitLabels.labels);
        public String fallbackName = Closeables.hiddenString(42502996361216L, UnitLabels.labels);
    }

    @Override
    public final void onLoad(List channels, EpgSession epg, BatchCollector sink) {
        final String[] labels = UnitLabels.labels;
        Closeables.hiddenString(76149770158080L, labels);
        Closeables.hiddenString(76188424863744L, labels);
        Closeables.hiddenString(76214194667520L, labels);
        // The batch loop stops as soon as the account is disabled; this is checked before each
        // batch.
        final List<List<Channel2>> batches = ListUtils.chunked(channels, 20);
        for (List<Channel2> batch : batches) {
            if (!account.enabled) break;
            int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOf(batch));
            // Keying by id removes duplicate channels within a batch, keeping the last one; the
            // keys are then joined into a single id list.
            LinkedHashMap<String, Channel2> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Channel2 ch : batch) map.put(ch.id, ch);

            String ch_ids = ListUtils.joinToString(map.keySet(), Closeables.hiddenString(76141180223488L, labels), null, null, null, 62);
            int rawRate;
            // With the limit on, the period is 14 days, capped by a positive maxLimit. For
            // example, maxLimit 5 gives rawRate -5. Math.abs turns that into 5, so min(-7, 5)
            // gives -7.
            if (!Settings2.limitEnabled.get(true)) {
                rawRate = 0;
            } else {
                int periodDays = (int) (336.0d / 24);
                int maxLimit = (int) Settings2.maxLimit.get(true);
                if (maxLimit > 0) periodDays = Math.min(periodDays, maxLimit);
                rawRate = periodDays * -1;
            }
            int offset = EpgSession.isHiddenChannel(account) ? Math.min(-1, Math.abs(rawRate)) : Math.min(-7, Math.abs(rawRate));

            // Each value of the progression that starts at offset is passed to an EpgUpdateTask.
            // The task shares the joined ids, the id map, the guide session and the sink, and all
            // tasks run through TaskScheduler.mapParallel.
            TaskScheduler.mapParallel(new LazyIterable(new IntProgression(offset, 2, 1)), new EpgUpdateTask(this, ch_ids, epg, map, sink, 0), 3);
        }
    }
}
