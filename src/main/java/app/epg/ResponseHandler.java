/*
 * Callback with two behaviours chosen by variant, and each field's type depends on that variant.
 * Variant 0 handles the fields of the period-batch response: one named field is read as an object
 * of channels through ChannelJsonReader, and every other field is skipped. Any other variant takes
 * a PlaylistConfig result. A non-null config stores two strings in AccountGate, saves them, posts
 * an event, runs onDone, and then, if the config carries JSON data for a known provider type, adds
 * a ProviderAccount unless an identical account is already stored. A null config runs onMissing
 * when one is given.
 */
package app.epg;

import actions.AccountGate;
import actions.PlaylistConfig;
import accounts.ProviderAccount;

import android.util.JsonReader;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import app.iptv.ChannelJsonReader;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import app.playback.PlaylistStore;
import app.playback.Provider;

import app.epg.search.EpgListeners.Listener;


import app.tasks2.ActionFunction;

import app.serial.StringUtils;

import ua.l_2;

import app.channels.PlaybackEvents;
import app.units.UnitLabels;

public final class ResponseHandler implements l_2 {
    public final int variant;
    public final Object primary;
    public final Serializable payload;
    public final Object handler;
    public final Object fallback;

    /**
     * The argument order differs from the field order: payload comes second, so EpgLoader's call
     * puts chById in payload and the reader in primary.
     */
    public ResponseHandler(int variant, Serializable payload, Object primary, Object handler, Object fallback) {
        this.variant = variant;
        this.primary = primary;
        this.payload = payload;
        this.handler = handler;
        this.fallback = fallback;
    }

    @Override
    public final Object a(Object key) {
        try {
            switch (variant) {
                case 0:
                    {
                        JsonReader reader = (JsonReader) primary;
                        LinkedHashMap chById = (LinkedHashMap) payload;
                        kotlin.jvm.internal.Ref.BooleanRef anyChannels = (kotlin.jvm.internal.Ref.BooleanRef) handler;
                        Listener onEpg = (Listener) fallback;
                        String name = (String) key;
                        String[] keys = UnitLabels.labels;
                        Closeables.hiddenString(45483703664640L, keys);
                        // Only a field matching the first key is descended into. Both other
                        // branches skip the value, so unknown fields never stall the reader.
                        if (b4.b_2.e(name, Closeables.hiddenString(45513768435712L, keys))) {
                            JsonReaders.readObject(reader, new ChannelJsonReader(1, anyChannels, chById, reader, onEpg));
                        } else if (b4.b_2.e(name, Closeables.hiddenString(45526653337600L, keys))) {
                            reader.skipValue();
                        } else {
                            Closeables.hiddenString(45548128174080L);
                            reader.skipValue();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                default:
                    {
                        String first = (String) primary;
                        String second = (String) payload;
                        kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) handler;
                        kotlin.jvm.functions.Function0 onMissing = (kotlin.jvm.functions.Function0) fallback;
                        PlaylistConfig config = (PlaylistConfig) key;
                        // A null config means no result, which only triggers onMissing.
                        if (config != null) {
                            // The two strings are stored and saved, and the event is posted,
                            // before onDone runs.
                            AccountGate.Keys.primary.set(first);
                            AccountGate.Keys.secondary.set(second);
                            AccountGate.save();
                            PlaybackEvents.post(new ActionFunction(8));
                            onDone.invoke();
                            String data = config.data;
                            // Without JSON data the handler stops after onDone.
                            if (data != null) {
                                Map map = JsonReaders.parseMap(data);
                                String type = StringUtils.nullIfBlank((String) map.get("type"));
                                Provider provider = PlaylistStore.findProvider(type);
                                // When findProvider returns null for the type, no account is
                                // added.
                                if (provider != null) {
                                    String name = StringUtils.nullIfBlank((String) map.get("name"));
                                    String url = StringUtils.nullIfBlank((String) map.get("url"));
                                    String login = StringUtils.nullIfBlank((String) map.get("login"));
                                    String password = StringUtils.nullIfBlank((String) map.get("pass"));
                                    String token = StringUtils.nullIfBlank((String) map.get("token"));
                                    Object entries = PlaylistStore.allItems;
                                    // Skip if an identical account is already stored.
                                    if (!((Collection) entries).isEmpty()) {
                                        for (Object obj : (Iterable) entries) {
                                            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) obj;
                                            if (b4.b_2.e(entry.type, type) && b4.b_2.e(entry.url, url) && b4.b_2.e(entry.login, login)
                                                    && b4.b_2.e(entry.password, password) && b4.b_2.e(entry.token, token)) {
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        }
                                    }
                                    NetworkUtils.addAccount(new ProviderAccount(type, name, provider, url, login, password, token));
                                }
                            }
                        } else if (onMissing != null) {
                            onMissing.invoke();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, checked ones included, even though the interface
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
