package app.core;

import android.net.Uri;
import android.text.TextUtils;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.text.Concat;
import app.iptv.DispatchingRunnable;
import app.playback.PlaylistStore;
import app.units.UnitLabels;
import app.actions.DeferredInitTask;
import app.tasks.DispatchTask;
import app.tasks.TaskDispatcher;
import app.serial.StringUtils;

public final class NetworkUtils {

    /**
     * Singleton used by createLabel to reach the instance method extractHost.
     */
    public static final NetworkUtils INSTANCE;

    static {
        INSTANCE = new NetworkUtils();
    }

    /**
     * Posts a TaskDispatcher built from the cached value to the playback listeners when one was
     * found. It also schedules a DispatchingRunnable(3) with the completion callback when no value
     * was found or refresh is true, so with refresh both can happen.
     */
    public static void loadAndPost(final boolean refresh, final DeferredInitTask completionCallback) {
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        String value = null;
        CacheEntry config = ConfigLoader.peek(registry, null);
        // Cached entry is only used while it is younger than three days
        if (config != null) {
            // timestamp is multiplied by 1000 before it is compared with currentTimeMillis, e.g.
            // 1000 becomes 1,000,000 ms; the entry is dropped once three days past that falls
            // before the clock shifted by lastErrorTime.
            long timestamp = config.timestamp * 1000L;
            if (StringUtils.daysToMillis(3) + timestamp < System.currentTimeMillis() + app.core2.NetworkUtils.lastErrorTime) {
                config = null;
            }
        }
        if (config != null) {
            Map<String, String> extras = config.extras;
            if (extras != null) {
                value = extras.get(Closeables.hiddenString(11729555685376L, UnitLabels.labels));
            }
        }
        if (value != null) {
            PlaybackEvents.notifyListeners(new TaskDispatcher(value, config));
        }
        if (value == null || refresh) {
            app.core2.NetworkUtils.scheduleDefault(new DispatchingRunnable(3, config, completionCallback, value));
        }
    }

    public static String ensureHttpScheme(final NetworkUtils $this, final String address) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(11570641895424L, labels);
        return !db.l_2.c0(address, Closeables.hiddenString(11587821764608L, labels), false) ? Concat.concat("http://", address) : address;
    }

    /**
     * Flag value 2 drops name, 4 drops groupName, and 8 turns off reading a number from the title
     * of sample.
     */
    public static String createLabel(final PlaylistStore.PlaylistEntry sample, final String name, final String groupName, final int flags) {
        NetworkUtils networkUtilities = NetworkUtils.INSTANCE;
        String str = (flags & 2) != 0 ? null : name;
        String group = (flags & 4) != 0 ? null : groupName;
        boolean parseNumber = (flags & 8) == 0;
        List playlists = (List) PlaylistStore.allItems;

        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(12064563134464L, labels);
        Integer number = null;
        if(parseNumber) {
            // The prefix that H0 derives from the title with a space counts only when m0 is false
            // for it and it is all digits; U then parses it in base 10, and a null result leaves
            // number unset.
            String prefix = db.l_2.H0(sample.title, ' ');
            if(db.l_2.m0(prefix) || !TextUtils.isDigitsOnly(prefix)) {
                prefix = null;
            }

            if(prefix != null) {
                Number parsed = db.j_2.U(10, prefix);
                if(parsed != null) {
                    number = parsed.intValue();
                }
            }
        }

        // Without a leading number the entry takes the next one after those of the other entries
        if(number == null) {
            // The start value is the count of other entries, e.g. three stored entries including
            // sample start at 2; another titled "7 News" raises it to 7 and the label gets 8.
            int maxNumber;
            if(((List)playlists).contains(sample)) {
                maxNumber = ((List)playlists).size() - 1;
            }
            else {
                maxNumber = ((List)playlists).size();
            }

            ArrayList others = new ArrayList<>();
            Iterator iterator = ((Iterable)playlists).iterator();
            while(iterator.hasNext()) {
                Object item = iterator.next();
                if(!Intrinsics.areEqual((PlaylistStore.PlaylistEntry)item, sample)) {
                    others.add(item);
                }
            }

            for(int index = 0; index < others.size(); index++) {
                PlaylistStore.PlaylistEntry other = (PlaylistStore.PlaylistEntry)others.get(index);
                String title = other.title;
                int firstDigit = -1;
                for(int k = 0; k < title.length(); k++) {
                    if(Character.isDigit(title.charAt(k))) {
                        firstDigit = k;
                        break;
                    }
                }

                // Only titles that begin with a digit count: their leading digit run is cut at the
                // first non-digit and parsed with fallback 0.
                if(firstDigit == 0) {
                    String digits = other.title;
                    int length = digits.length();
                    for(int k = 0; k < length; k++) {
                        if(!Character.isDigit(digits.charAt(k))) {
                            digits = digits.substring(0, k);
                            Closeables.hiddenString(12073153069056L, labels);
                            break;
                        }
                    }

                    maxNumber = Math.max(maxNumber, StringUtils.parseIntOr(0, digits));
                }
            }

            maxNumber++;
            number = maxNumber;
        }

        String label;
        // groupName wins; otherwise name is used, reduced to its host when 10 or more characters
        // long; if both give null, the provider's display name is used.
        if(group == null) {
            if(str == null) {
                label = null;
            }
            else if(str.length() >= 10) {
                label = networkUtilities.extractHost(str);
            }
            else {
                label = str;
            }
        }
        else {
            label = group;
        }

        if(label == null) {
            label = sample.provider.getDisplayName();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(number);
        builder.append(' ');
        builder.append(label);
        label = builder.toString();
        // When another entry, not sample, already has exactly this title, a random number from 2
        // to 98 is appended with no space, since nextInt excludes its upper bound.
        boolean duplicate = false;
        if(!((Collection)playlists).isEmpty()) {
            Iterator entries = ((Iterable)playlists).iterator();
            while(entries.hasNext()) {
                PlaylistStore.PlaylistEntry other = (PlaylistStore.PlaylistEntry)entries.next();
                if(!Intrinsics.areEqual(other, sample) && Intrinsics.areEqual(other.title, label)) {
                    duplicate = true;
                    break;
                }
            }
        }

        if(duplicate) {
            int suffix = kotlin.random.Random.Default.nextInt(2, 99);
            return "" + label + suffix;
        }

        return label;
    }

    /**
     * With a non-null code the config is not read. With null, the code comes from the cached
     * extras under the three-day rule, and null is returned if there is none. The part that I0
     * returns is kept only at exactly two characters and is lowercased with Locale.ROOT, so the
     * default locale cannot change the case mapping.
     */
    public static String getCountryCode(String code) {
        String[] labels = UnitLabels.labels;
        if(code == null) {
            ConfigRegistry configData = ConfigRegistry.INSTANCE;
            CacheEntry cache = ConfigLoader.peek(configData, null);
            if (cache != null) {
                long timestamp = cache.timestamp * 1000L;
                if (StringUtils.daysToMillis(3) + timestamp < System.currentTimeMillis() + app.core2.NetworkUtils.lastErrorTime) {
                    cache = null;
                }
            }

            Map<String, String> map;
            if (cache != null && (map = cache.extras) != null) {
                code = map.get(Closeables.hiddenString(11617886535680L, labels));
            }
            else {
                code = null;
            }

            if (code == null) {
                return null;
            }
        }
        String suffix = db.l_2.I0(code, Closeables.hiddenString(11647951306752L, labels));
        if(suffix.length() != 2) {
            suffix = null;
        }

        if(suffix != null) {
            String lower = suffix.toLowerCase(Locale.ROOT);
            Closeables.hiddenString(11656541241344L, labels);
            return lower;
        }

        return null;

    }

    /**
     * The callback gets FALSE at once when no host is parsed or m0 flags it; otherwise a
     * DispatchTask(11) for the host is scheduled after 100 ms and receives the callback.
     */
    public final void resolveHostAsync(final String url, final TaskDispatcher callback) {
        final String[] labels = UnitLabels.labels;
        Closeables.hiddenString(12365210845184L, labels);
        Closeables.hiddenString(12382390714368L, labels);
        String host = Uri.parse((NetworkUtils.ensureHttpScheme(this, url))).getHost();
        if (host == null || db.l_2.m0(host)) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        app.core2.NetworkUtils.scheduleDelayed(Integer.valueOf(100).longValue(), new DispatchTask(host, 11, callback));
    }

    /**
     * Null input gives null; an exception while parsing is swallowed and leaves host null, and the
     * result then goes through trimToNull.
     */
    public final String extractHost(final String url) {
        final String str = url;
        if(str == null) return null;
        String host = null;
        try {
            host = Uri.parse(NetworkUtils.ensureHttpScheme(this, str)).getHost();
        }
        catch(Exception ignored) {
        }

        return StringUtils.trimToNull(host);
    }
}
