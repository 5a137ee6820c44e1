/*
 * Connects the player to an IPTV service's web API. A pin code is traded for a login and password,
 * candidate server hosts are read from DNS TXT records, and one host is probed and kept; playlist
 * and VOD URLs are then built from that host and the credentials. All state lives in the account
 * entry's login and password fields and its params, and saveAccount persists it, so the chosen
 * host and cache timestamps outlive this object. getUri and getVideos call refreshHost before
 * building a URL, and refreshHost in turn uses resolveServerHosts and saveHost. Timestamps are
 * stored as whole seconds and compared against System.currentTimeMillis() plus
 * NetworkUtils.lastErrorTime.
 */
package app.iptv;

import android.net.Uri;
import android.util.JsonReader;

import app.tasks.TaskDispatcher;
import app.serial.StringUtils;
import player.StringFormat;
import app.tasks2.ActionDispatcher2;
import app.tasks2.ActionFunction2;
import app.tasks2.DispatchFunction;
import okhttp3.Call;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.util2.SessionStore;
import app.text.NumberParser;
import app.text.StringChecks;
import app.lang.Lazy;
import kotlin.Unit;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.channels.Closeables;
import app.channels.CategoryManager.LoadState;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.http.DnsTransport;
import app.http.HttpFetcher;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.dnsname.DnsName;
import okhttp3.ResponseBody;
import app.folder.FolderBuilder;
import app.folder.VodNode;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.playback.PlaylistStore.PlaylistEntry;
import org.minidns.hla.ResolverResult;
import org.minidns.hla.DnssecResolverApi;
import org.minidns.hla.ResolverApi;
import app.units.UnitLabels;
import ya.AppSettings;
import okhttp3.Request;
import org.minidns.record.Record;
import org.minidns.record.TXT;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method dereferences the inherited account entry, so it must be set before any of them is
 * called.
 */
public final class OttIntegration extends PlaylistSource2 {
    /**
     * Fallback host, used when neither a stored host nor a resolved host is available.
     */
    public final String defaultHost;
    /**
     * Name whose TXT records are queried in resolveServerHosts to get the list of server hosts.
     */
    public final String dnsHost;
    /**
     * How long a host saved by saveHost is kept before refreshHost probes hosts again.
     */
    public final long hostCacheTtl;
    /**
     * How long the stored host list from resolveServerHosts is reused before DNS is queried again.
     */
    public final long listCacheTtl;

    public OttIntegration() {
        super(null, null, 15);
        String[] strings = UnitLabels.labels;
        this.defaultHost = Closeables.hiddenString(86294482911232L, strings);
        this.dnsHost = Closeables.hiddenString(86367497355264L, strings);
        this.hostCacheTtl = StringUtils.hoursToMillis(1);
        this.listCacheTtl = StringUtils.daysToMillis(12);
        Closeables.hiddenString(86191403696128L, strings);
        Closeables.hiddenString(86242943303680L, strings);
    }

    /**
     * Treats the given string as a pin code and asks the API for credentials; returns true only
     * when both a login and a password come back, and they are then written into the account.
     */
    @Override
    public final boolean acceptsUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            PlaylistEntry entry = this.account;
            entry = entry == null ? null : entry;
            String[] strings = UnitLabels.labels;
            // Host choice order: the stored host param first, then a random entry from
            // resolveServerHosts, then defaultHost when the list is empty.
            String host = entry.getParam(Closeables.hiddenString(86762634346496L, strings));
            if (host == null) {
                List<String> hosts = resolveServerHosts();
                host = ListUtils.randomOrNull(hosts, AppSettings.random);
                if (host == null) {
                    host = this.defaultHost;
                }
            }
            String apiUrl = "https://" + host + "/api/v2/iptv/integrations/pin-code?code=" + url + "&source=ottnavigator";
            java.util.Map<String, String> headers = Collections.singletonMap(
                    Closeables.hiddenString(86784109182976L, strings),
                    Closeables.hiddenString(86814173954048L, strings)
            );
            String response = HttpFetcher.INSTANCE.fetchText(apiUrl, headers, null, 60);
            if (response != null && !StringChecks.isBlank(response)) {
                // Only a body starting with '{' is parsed; any other non-blank body falls through
                // and returns false.
                if (StringChecks.startsWith(response, '{')) {
                    Lazy parser = JsonReaders.shared;
                    java.util.Map<String, String> data = JsonReaders.parseStringMapSafe(response);
                    // trimToNull makes a blank or whitespace-only value count as missing, so "  "
                    // for either field leads to false.
                    String login = StringUtils.trimToNull(data.get(Closeables.hiddenString(86887188398080L, strings)));
                    String password = StringUtils.trimToNull(data.get(Closeables.hiddenString(86908663234560L, strings)));
                    if (login != null && password != null) {
                        PlaylistEntry acc = this.account;
                        acc = acc != null ? acc : null;
                        acc.login = login;
                        acc = this.account;
                        acc = acc == null ? null : acc;
                        acc.password = password;
                        // The optional value is stored together with a seconds timestamp; a clock
                        // of 1,700,000,000,500 ms is stored as "1700000000".
                        String tariff = data.get(Closeables.hiddenString(86947317940224L, strings));
                        if (tariff != null) {
                            acc = this.account;
                            acc = acc == null ? null : acc;
                            acc.setParam(Closeables.hiddenString(86998857547776L, strings), tariff);
                            acc = this.account;
                            acc = acc == null ? null : acc;
                            Lazy logger = NetworkUtils.sharedLogger;
                            acc.setParam(
                                    Closeables.hiddenString(87020332384256L, strings),
                                    String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000L))
                            );
                        }
                        return true;
                    }
                } else {
                    Lazy logger = NetworkUtils.sharedLogger;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from resolveServerHosts or the fetch, is reported and
            // turns into false instead of propagating.
            NetworkUtils.reportException(e, null);
            return false;
        }
        return false;
    }

    /**
     * Lists VOD folders from the service's JSON list for the current credentials; refreshHost runs
     * first, so this call can trigger DNS lookups and host probing.
     */
    @Override
    public final List<VodNode> getVideos(VodNode parent, LoadState state) {
        String[] strings = UnitLabels.labels;
        Closeables.hiddenString(86723979640832L, strings);
        refreshHost();
        PlaylistEntry entry = this.account;
        entry = entry == null ? null : entry;
        String paramKey = Closeables.hiddenString(86741159510016L, strings);
        String serverPrefix = entry.getParam(paramKey);
        // The host param can be null after refreshHost when no candidate answered, hence the
        // fallback to defaultHost.
        String host = serverPrefix == null ? this.defaultHost : serverPrefix;
        PlaylistEntry entry2 = this.account;
        entry2 = entry2 != null ? entry2 : null;
        String login = entry2.login;
        PlaylistEntry entry3 = this.account;
        entry3 = entry3 == null ? null : entry3;
        String password = entry3.password;
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(host);
        sb.append("/api/v2/iptv/integrations/vod_json_list/");
        sb.append(login);
        sb.append("-");
        // The prefix ends with the login and a hyphen; StringFormat.withQuery combines it with the
        // password and the players/ssl_on query.
        String url = StringFormat.withQuery(sb.toString(), password, "?list_type=players&ssl_on=false&source=ottnavigator");
        // The URL is wrapped by UrlBuilder.Factory and handed to FolderBuilder, which does the
        // fetching and parsing for this account and load state.
        return new FolderBuilder(this.account, state).loadFolders(UrlBuilder.Factory.build(6, url, null), null);
    }

    /**
     * Returns null unless both login and password are set; otherwise it refreshes the host and
     * returns the live playlist URL built for it.
     */
    @Override
    public final Uri getUri() {
        PlaylistEntry entry = this.account;
        entry = entry == null ? null : entry;
        if (entry.login != null) {
            entry = this.account;
            entry = entry == null ? null : entry;
            if (entry.password == null) {
                return null;
            } else {
                refreshHost();
                PlaylistEntry entry2 = this.account;
                entry2 = entry2 == null ? null : entry2;
                String param = entry2.getParam(Closeables.hiddenString(86547885981696L, UnitLabels.labels));
                if (param == null) param = this.defaultHost;
                // Same host fallback as getVideos: the stored host param, or defaultHost when
                // refreshHost left it null.
                return Uri.parse(buildPlaylistUrl(param));
            }
        } else {
            return null;
        }
    }

    /**
     * Session store built over two param keys, with an ActionFunction2 callback bound to this
     * integration.
     */
    @Override
    public final SessionStore getSessionStore() {
        String[] strings = UnitLabels.labels;
        List<String> keys = Arrays.asList(
                Closeables.hiddenString(87033217286144L, strings),
                Closeables.hiddenString(87071871991808L, strings)
        );
        ActionFunction2 callback = new ActionFunction2(1, this);
        return new SessionStore(keys, callback);
    }

    /**
     * Builds the live-only playlist URL on the given host from the account's login and password;
     * used by getUri and by the probing in refreshHost.
     */
    public final String buildPlaylistUrl(String host) {
        PlaylistEntry entry = this.account;
        entry = entry == null ? null : entry;
        String login = entry.login;
        PlaylistEntry entry2 = this.account;
        entry2 = entry2 == null ? null : entry2;
        String password = entry2.password;
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(host);
        sb.append("/api/v2/iptv/playlist/m3u8_ottn/");
        sb.append(login);
        sb.append("-");
        // The prefix ending in the login and a hyphen is joined with the password and the
        // only_live query by StringFormat.withQuery.
        return StringFormat.withQuery(sb.toString(), password, "?ssl_on=false&filter=only_live");
    }

    /**
     * Returns the candidate server hosts, either from the cached param while it is fresh or by
     * querying the TXT records of dnsHost over three transports. A non-empty DNS result is cached
     * with a timestamp and persisted.
     */
    public final ArrayList<String> resolveServerHosts() {
        try {
            PlaylistEntry entry = this.account;
            entry = entry == null ? null : entry;
            String[] strings = UnitLabels.labels;
            String timeStr = entry.getParam(Closeables.hiddenString(86569360818176L, strings));
            Number timeVal;
            if (timeStr == null) {
                timeVal = null;
            } else {
                timeVal = NumberParser.parseOrNull(10, timeStr);
            }
            // A missing or unparsable timestamp becomes 0, which counts as 1970, so the cache is
            // always stale and DNS is queried.
            if (timeVal == null) {
                timeVal = 0L;
            }
            Lazy logger = NetworkUtils.sharedLogger;
            // Reuse the stored host list while it is still fresh.
            if ((long) (timeVal.doubleValue() * 1000L) + this.listCacheTtl >= System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                PlaylistEntry tmp = this.account;
                tmp = tmp == null ? null : tmp;
                String paramKey = Closeables.hiddenString(86599425589248L, strings);
                String cached = StringUtils.trimToNull(tmp.getParam(paramKey));
                // A blank cached value falls through to DNS even when the timestamp is fresh.
                if (cached != null) {
                    // The cached string is split on commas and each part trimmed, so "a.com,
                    // b.com" yields [a.com, b.com].
                    Iterable<String> parts = StringChecks.split(cached, new char[]{','}, 6);
                    ArrayList<String> resultList = new ArrayList<>();
                    Iterator<String> iter = parts.iterator();
                    while (iter.hasNext()) {
                        String processed = StringChecks.trim(iter.next()).toString();
                        resultList.add(processed);
                    }
                    return resultList;
                }
            }

            ArrayList<String> hostList = new ArrayList<>();
            List<DnsTransport> txtConfigs = Arrays.asList(
                    new DnsTransport("https"),
                    new DnsTransport("sec"),
                    new DnsTransport("udp")
            );
            // Collect the TXT records of the DNS host through every transport.
            LinkedHashSet<String> recordSet = new LinkedHashSet<>();
            // All three transports are always queried, in the order https, sec, udp; the
            // LinkedHashSet drops duplicate records and keeps the order in which each was first
            // seen.
            for (DnsTransport config : txtConfigs) {
                String scheme = config.name;
                // Defaults to an empty collection, so a transport that fails or finds nothing adds
                // no records.
                Collection records = EmptyLists.INSTANCE;
                if (scheme.equals("https")) {
                    try {
                        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                        Request.Builder reqBuilder = new Request.Builder();
                        String dnsUrl = "https://cloudflare-dns.com/dns-query?name=" + this.dnsHost + "&type=TXT";
                        reqBuilder.url(dnsUrl);
                        reqBuilder.header("Accept", "application/dns-json");
                        Request request = reqBuilder.build();
                        Call call = client.newCall(request);
                        ResponseBody body = call.execute().body();
                        // A missing body becomes "", which JSONObject rejects; the catch then
                        // reports it and this transport contributes nothing.
                        String respStr = body != null ? body.string() : "";
                        JSONObject json = new JSONObject(respStr);
                        ArrayList<String> txtRecords = new ArrayList<>();
                        JSONArray answers = json.optJSONArray("Answer");
                        if (answers != null) {
                            int count = answers.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject answer = answers.getJSONObject(i);
                                // 16 is the DNS TXT record type; other answer types in the
                                // response are skipped.
                                if (answer.optInt("type") == 16) {
                                    String txtData = answer.getString("data");
                                    if (
                                            StringChecks.startsWith(txtData, "\"", false)
                                            && StringChecks.endsWith(txtData, "\"", false)
                                    ) {
                                    // The JSON form quotes the TXT data, so "\"abc\"" becomes
                                    // "abc" to match the plain text from the other transports.
                                    txtData = txtData.substring(1, txtData.length() - 1);
                                    }
                                    txtRecords.add(txtData);
                                }
                            }
                        }
                        records = txtRecords;
                    } catch (Exception ex) {
                        // DNS-over-HTTPS failures stay local; the loop goes on to the sec and udp
                        // transports.
                        NetworkUtils.reportException(ex, null);
                    }
                } else if (scheme.equals("sec")) {
                    // Unlike the https branch, failures here are not caught locally; they reach
                    // the outer catch and abort the whole method.
                    ResolverApi instance = DnssecResolverApi.INSTANCE;
                    String txtName = this.dnsHost;
                    DnsName domain = DnsName.from(txtName);
                    Class<TXT> recordType = TXT.class;
                    Record.TYPE key = Record.TYPE.getType(recordType);
                    ResolverResult<TXT> result = instance.resolve(
                            new Question(domain, key)
                    );
                    // Any response code other than NO_ERROR leaves records empty for this
                    // transport.
                    if (result.getResponseCode() == DnsMessage.RESPONSE_CODE.NO_ERROR) {
                        Iterable<TXT> recordsResult = result.getAnswers();
                        ArrayList<String> txtList = new ArrayList<>(
                                CollectionUtils.sizeOrDefault(recordsResult)
                        );
                        // records points at txtList before it is filled, so the records added in
                        // the loop below are the ones merged into recordSet.
                        records = txtList;
                        for (TXT record : recordsResult) {
                            txtList.add(record.getText());
                        }
                    }
                } else if (scheme.equals("udp")) {
                    ResolverApi instance = ResolverApi.INSTANCE;
                    String txtName = this.dnsHost;
                    DnsName domain = DnsName.from(txtName);
                    Class<TXT> recordType = TXT.class;
                    Record.TYPE key = Record.TYPE.getType(recordType);
                    ResolverResult<TXT> result = instance.resolve(
                            new Question(domain, key)
                    );
                    if (result.getResponseCode() == DnsMessage.RESPONSE_CODE.NO_ERROR) {
                        Iterable<TXT> recordsResult = result.getAnswers();
                        ArrayList<String> txtList = new ArrayList<>(
                                CollectionUtils.sizeOrDefault(recordsResult)
                        );
                        records = txtList;
                        for (TXT record : recordsResult) {
                            txtList.add(record.getText());
                        }
                    }
                }
                recordSet.addAll(records);
            }

            List<String> txtRecordList = ListUtils.toList(recordSet);
            for (String jsonStr : txtRecordList) {
                try {
                    // Each record is read as a lenient JSON array of objects; the fields of each
                    // object go to ActionDispatcher2.
                    JsonReader reader = JsonReaders.lenientStringReader(jsonStr);
                    try {
                        read: {
                            try {
                                // peek on an empty record throws EOFException, which skips that
                                // record without reporting it.
                                reader.peek();
                            } catch (EOFException e) {
                                // Empty record: nothing to read.
                                Lazy emptyLogger = NetworkUtils.sharedLogger;
                                break read;
                            }
                            reader.beginArray();
                            while (reader.hasNext()) {
                                Lazy parser = JsonReaders.shared;
                                // hostList is passed on only here, so every host this method
                                // returns from DNS comes from this callback.
                                JsonReaders.readObjectFields(reader, new ActionDispatcher2(hostList, 2, reader));
                                Unit unit = Unit.INSTANCE;
                            }
                            reader.endArray();
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            Closeables.closeSuppressed(reader, e);
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }

            // An empty result is neither saved nor timestamped, so the old cache stays in place
            // and the next call queries DNS again if it is stale.
            if (!hostList.isEmpty()) {
                PlaylistEntry tmp = this.account;
                tmp = tmp == null ? null : tmp;
                String paramKey = Closeables.hiddenString(86642375262208L, strings);
                String joined = ListUtils.joinToString(hostList, Closeables.hiddenString(86685324935168L, strings), null, null, null, 62);
                tmp.setParam(paramKey, joined);
                tmp = this.account;
                tmp = tmp != null ? tmp : null;
                String cacheKey = Closeables.hiddenString(86693914869760L, strings);
                Lazy saveLogger = NetworkUtils.sharedLogger;
                String cacheVal = String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000L));
                tmp.setParam(cacheKey, cacheVal);
                // Persists both params so the host list survives a restart.
                saveAccount();
            }
            return hostList;
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * When the saved host is older than hostCacheTtl, probes the candidate hosts in random order
     * and saves the first one whose playlist fetch sets either flag; otherwise it does nothing.
     */
    public final void refreshHost() {
        PlaylistEntry tmp = this.account;
        tmp = tmp == null ? null : tmp;
        String[] strings = UnitLabels.labels;
        String currentHost = tmp.getParam(Closeables.hiddenString(86461986635776L, strings));
        tmp = this.account;
        tmp = tmp == null ? null : tmp;
        String timestampStr = tmp.getParam(Closeables.hiddenString(86483461472256L, strings));
        Number timestampVal;
        if (timestampStr == null) {
            timestampVal = null;
        } else {
            timestampVal = NumberParser.parseOrNull(10, timestampStr);
        }
        if (timestampVal == null) {
            timestampVal = 0L;
        }
        Lazy logger = NetworkUtils.sharedLogger;
        // Expired example: a stored 1000 s with a one-hour TTL expires once the adjusted clock
        // passes 1,000,000 + 3,600,000 ms.
        if ((long) (timestampVal.doubleValue() * 1000L) + this.hostCacheTtl < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
            // Clearing the host also stamps the current time, so if every candidate fails the host
            // stays null until hostCacheTtl passes again and callers use defaultHost.
            saveHost(null);
            List<String> hosts = resolveServerHosts();
            List<String> shuffledHosts = ListUtils.toMutableList(hosts);
            // Shuffling means each refresh can try a different host first.
            Collections.shuffle(shuffledHosts);
            ArrayList<String> hostList = (ArrayList<String>) shuffledHosts;
            // Probe the hosts in random order and keep the first one that serves the playlist.
            for (String candidateHost : hostList) {
                HttpFetcher fetcher = HttpFetcher.INSTANCE;
                PlaylistEntry tmpAcc = this.account;
                tmpAcc = tmpAcc == null ? null : tmpAcc;
                String login = tmpAcc.login;
                tmpAcc = this.account;
                tmpAcc = tmpAcc == null ? null : tmpAcc;
                String password = tmpAcc.password;
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(candidateHost);
                sb.append("/api/v2/iptv/integrations/config/");
                sb.append(login);
                sb.append("-");
                String apiUrl = StringFormat.withQuery(sb.toString(), password, "?source=ottnavigator");
                // The config response may name a server; this happens before the playlist check on
                // every candidate.
                String response = fetcher.fetchText(apiUrl, null, null, 62);
                Lazy parser = JsonReaders.shared;
                String playlistServer = JsonReaders.parseStringMapSafe(response).get(
                        Closeables.hiddenString(86496346374144L, strings)
                );
                // currentHost was read before saveHost(null), so it is the previous host. A server
                // naming that same host is ignored, and any other server replaces the candidate.
                if (playlistServer != null) {
                    if (playlistServer.equals(currentHost)) {
                        playlistServer = null;
                    }

                    if (playlistServer != null) {
                        candidateHost = playlistServer;
                    }
                }

                // The callbacks passed to fetchInto receive these flags; each starts false for
                // each candidate.
                BooleanRef gotResponse = new BooleanRef();
                BooleanRef gotContent = new BooleanRef();
                String playlistUrl = buildPlaylistUrl(candidateHost);
                HttpFetcher.fetchInto(playlistUrl, null, false,
                        new DispatchFunction(2, gotContent),
                        null, null,
                        new TaskDispatcher(2, gotResponse), 54
                );

                // Either flag is enough to accept the host; saveHost stores and persists it, and
                // probing stops.
                if (gotResponse.element || gotContent.element) {
                    saveHost(candidateHost);
                    return;
                }
            }
        }
    }

    /**
     * Stores the host param, where null clears it, together with the current time in seconds, then
     * persists the account; the timestamp is what refreshHost compares against hostCacheTtl.
     */
    public final void saveHost(String host) {
        PlaylistEntry entry = this.account;
        entry = entry == null ? null : entry;
        String[] strings = UnitLabels.labels;
        entry.setParam(Closeables.hiddenString(86427626897408L, strings), host);
        entry = this.account;
        entry = entry != null ? entry : null;
        String key = Closeables.hiddenString(86449101733888L, strings);
        Lazy logger = NetworkUtils.sharedLogger;
        String value = String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000L));
        entry.setParam(key, value);
        saveAccount();
    }

    /**
     * True only when both login and password are non-null; blank strings still count as present.
     */
    @Override
    public final boolean hasAuthData() {
        PlaylistEntry entry = this.account;
        entry = entry == null ? null : entry;
        if (entry.login != null) {
            entry = this.account;
            entry = entry == null ? null : entry;
            return entry.password != null;
        } else {
            return false;
        }
    }

    /**
     * Lets resolveServerHosts throw any Throwable without declaring it; the generic cast is
     * unchecked, so the original object propagates.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
