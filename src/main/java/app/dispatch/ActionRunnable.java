/*
 * Runs one of ten actions picked by kind against a target that is cast to whatever that action
 * needs, so a kind paired with a target of the wrong type fails with ClassCastException only when
 * run executes. Kinds 0 through 8 each have a case, and any other kind falls through to the
 * session-counter action in default. The actions range from UI work (dialog back press, showing
 * the keyboard, a toolbar call) through releasing listener groups and texture surfaces to writing
 * trace settings to a file and reloading the archive cache from two config registries.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AnalyticsDispatcher;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.MapUtils;

import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.EpgPayload;

import app.channels.ArchiveCache;
import app.channels.CategoryManager;
import app.channels.Closeables;

import core.TracerCore;

import app.epg2.Epg;

import events.EventSink;
import events.TraceEvent;

import kotlin.jvm.functions.Function0;

import media.ListenerGroup;

import render.TextureSurfaceHost;

import reporting.SessionCounter;

import app.settings.Settings2;

import app.trace.TraceStore;

import app.serial.StringUtils;

import workflow.Coordinator;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 8 are separate cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, and it is cast only inside run.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                // LifecycleDialog builds kind 0 around itself and passes it to its
                // OnBackPressedDispatcher; running it invokes Dialog's own onBackPressed,
                // bypassing the dispatcher.
                LifecycleDialog.callSuperOnBackPressed((LifecycleDialog) target);
                return;
            case 1: {
                View view = (View) target;
                // The input method service is looked up through the view's own context, and the
                // keyboard request is made for that same view.
                Object systemService = view.getContext().getSystemService(InputMethodManager.class);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            }
            case 2: {
                ListenerGroup group = ((AnalyticsDispatcher) target).listeners;
                CopyOnWriteArraySet listeners = group.entries;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so clearing the set after the
                // loop cannot disturb it; every entry is marked released, and only entries still
                // pending get the finished event with their built flags.
                for (ListenerGroup.Entry listener : (CopyOnWriteArraySet<ListenerGroup.Entry>) listeners) {
                    ListenerGroup.FinishedEvent dispatcher = group.finishedEvent;
                    listener.released = true;
                    if (listener.pending) {
                        dispatcher.invoke(listener.listener, listener.flags.build());
                    }
                }

                // Emptying the set and flagging the group released come after all notifications,
                // so no listener is dropped before it is told.
                listeners.clear();
                group.released = true;
                return;
            }
            case 3: {
                TraceStore store = (TraceStore) target;

                DataOutputStream buffer;
                Map map;
                try {
                    // The settings map is copied before the file is opened; if reading it, copying
                    // it or opening the file throws, nothing is written and run returns quietly.
                    Object obj = ((AtomicReference) store.cache.getValue()).get();
                    Map copy = MapUtils.toMap((Map) obj);
                    buffer = new DataOutputStream(
                            new BufferedOutputStream(new FileOutputStream((File) ((Function0) store.fileProvider).invoke())));
                    map = copy;
                } catch (Exception e) {
                    return;
                }
                DataOutputStream dos = buffer;
                try {
                    // Format: a leading int 1, the entry count, then for each entry the key as
                    // UTF, an int type tag and the value. Tags are String 1, Boolean 2, Integer 3,
                    // Long 4, Float 5, Double 6; for example {"a": true} becomes 1, 1, "a", 2,
                    // true.
                    dos.writeInt(1);
                    dos.writeInt(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        dos.writeUTF(key);
                        Object value = entry.getValue();
                        if (value instanceof Boolean) {
                            dos.writeInt(2);
                            dos.writeBoolean((Boolean) value);
                        } else if (value instanceof Integer) {
                            dos.writeInt(3);
                            dos.writeInt(((Number) value).intValue());
                        } else if (value instanceof Long) {
                            dos.writeInt(4);
                            dos.writeLong(((Number) value).longValue());
                        } else if (value instanceof Float) {
                            dos.writeInt(5);
                            dos.writeFloat(((Number) value).floatValue());
                        } else if (value instanceof Double) {
                            dos.writeInt(6);
                            dos.writeDouble(((Number) value).doubleValue());
                        } else {
                            // Any other value type throws here, and the catch below turns that
                            // into closing the stream and returning; entries before it have
                            // already been written.
                            if (!(value instanceof String)) {
                                throw new IllegalArgumentException(
                                        "Write unknown type of value " + value);
                            }

                            dos.writeInt(1);
                            dos.writeUTF((String) value);
                        }
                    }
                } catch (Throwable error) {
                    // Close the stream, then drop the failure unless it is an Error.
                    try {
                        Closeables.closeFinally(dos, error);
                        throw error;
                    } catch (Exception ignored) {
                        return;
                    }
                }

                try {
                    // Reached only when every entry was written; close flushes the buffered bytes,
                    // and a failure while closing is ignored.
                    dos.close();
                } catch (Exception ignored) {
                }
                return;
            }
            case 4: {
                TextureSurfaceHost holder = (TextureSurfaceHost) target;
                Surface surface = holder.surface;
                // Listeners hear about the release only when a surface exists, and they hear it
                // before the texture and surface are released.
                if (surface != null) {
                    for (TextureSurfaceHost.SurfaceListener listener : holder.listeners) {
                        listener.onSurfaceReleased();
                    }
                }

                SurfaceTexture texture = holder.texture;
                if (texture != null) {
                    texture.release();
                }

                if (surface != null) {
                    surface.release();
                }

                // Clearing both fields leaves the host without a surface, so a repeated run
                // notifies nobody and releases nothing.
                holder.texture = null;
                holder.surface = null;
                return;
            }
            case 5: {
                CategoryManager manager = (CategoryManager) target;
                // Auto-refresh runs only when the setting is on and the interval has passed since
                // lastRefreshTime, measured against the clock plus NetworkUtils.timeOffset.
                if (Settings2.autoRefresh.getBoolean(true)) {
                    app.lang.Lazy lazyValue = NetworkUtils.lazyValue;
                    long lastRefresh = manager.lastRefreshTime;
                    // Example: if hoursToMillis yields 3,600,000 and lastRefresh is 1,000,000, a
                    // refresh happens once adjusted time exceeds 4,600,000; equal times do not
                    // refresh because the test is strict.
                    if (StringUtils.hoursToMillis((int) Settings2.refreshInterval.getLong(true)) + lastRefresh
                            < System.currentTimeMillis() + NetworkUtils.timeOffset) {
                        // The timestamp is stored before refresh starts, so the next due time
                        // counts from this attempt whatever refresh does.
                        manager.lastRefreshTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
                        manager.refresh(false);
                    }
                }

                return;
            }
            case 6: {
                LockedCache<String, ArchiveCache.CacheEntry> entries = ((ArchiveCache) target).entries;
                ConfigRegistry primaryRegistry = ConfigRegistry.PRIMARY;
                // Each registry's channel list falls back to an empty list when the entry, its
                // payload or its channels are null.
                CacheEntry primaryEntry = ConfigLoader.get(primaryRegistry, null);
                Iterable secondaryChannels = EmptyLists.EMPTY;
                EpgPayload primaryPayload;
                Iterable primaryChannels;
                if (primaryEntry == null
                        || (primaryPayload = (EpgPayload) primaryEntry.payload) == null
                        || (primaryChannels = primaryPayload.channels) == null) {
                    primaryChannels = secondaryChannels;
                }
                ConfigRegistry secondaryRegistry = ConfigRegistry.SECONDARY;
                CacheEntry secondaryEntry = ConfigLoader.get(secondaryRegistry, null);
                if (secondaryEntry != null) {
                    EpgPayload secondaryPayload = (EpgPayload) secondaryEntry.payload;
                    if (secondaryPayload != null) {
                        Iterable result = secondaryPayload.channels;
                        if (result != null) {
                            secondaryChannels = result;
                        }
                    }
                }

                // Primary channels become entries flagged true and keyed by CacheEntry.key; a
                // later channel with the same key replaces an earlier one in the map.
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(primaryChannels));
                for (Epg item : (Iterable<Epg>) primaryChannels) {
                    list.add(new ArchiveCache.CacheEntry(item, true));
                }
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(list));
                int minCapacity = 16;
                // Map capacity comes from mapCapacity over the list size but is never below 16.
                int firstCapacity = capacity < 16 ? 16 : capacity;
                Map map = new LinkedHashMap<>(firstCapacity);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    map.put(((ArchiveCache.CacheEntry) item).key(), item);
                }
                // Primary entries are written first and secondary entries after them, so where
                // both registries yield the same key the cache keeps the secondary entry, flagged
                // false.
                entries.putAll(map);

                ArrayList list1 = new ArrayList<>(CollectionUtils.sizeOrDefault(secondaryChannels));
                for (Epg item : (Iterable<Epg>) secondaryChannels) {
                    list1.add(new ArchiveCache.CacheEntry(item, false));
                }
                int capacity1 = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(list1));
                int secondCapacity = capacity1 >= 16 ? capacity1 : minCapacity;
                Map map1 = new LinkedHashMap<>(secondCapacity);
                int size1 = list1.size();
                while (position < size1) {
                    Object item = list1.get(position);
                    position++;
                    map1.put(((ArchiveCache.CacheEntry) item).key(), item);
                }
                entries.putAll(map1);
                return;
            }
            case 7: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.o();
                return;
            }
            case 8:
                ((Coordinator.Step) target).perform();
                return;
            default: {
                SessionCounter logger2 = (SessionCounter) target;
                // Resets the count to 8 and reports how far it had gone past 8; for example, a
                // previous count of 11 sends 3, and a count below 8 gives a negative number.
                int overflow = logger2.nonFatalCount.getAndSet(8) - 8;
                TracerCore instance = TracerCore.INSTANCE;
                EventSink builder = TracerCore.getEventSink();
                builder.send(Collections.singletonList(
                        new TraceEvent("non_fatal", "max_non_fatals_per_session_reached", overflow)));
                return;
            }
        }
    }
}
