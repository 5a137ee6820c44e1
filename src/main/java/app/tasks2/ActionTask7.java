/*
 * Runs one of four no-argument actions on invoke(), chosen by kind, using the object and flag
 * given to the constructor; each branch returns kotlin.Unit. Kind 0 hides a player's overlay and
 * controls. Kind 1 scans cached EPG files on disk, deletes the stale ones and then runs a
 * refresher callback. Kind 2 rebuilds a main activity's status text from playlist, VPN and network
 * state, and any other kind writes a channel id or an empty string into global config. The object
 * must have the type its kind casts to, or invoke() throws ClassCastException.
 */
package app.tasks2;

import studio.daldefen.ottnavigator.BaseApplication;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import app.units.UnitLabels;
import appnovatica.tv.AppOttTV;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zero-argument actions selected by {@code kind}.
 */
public final class ActionTask7 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch of invoke(): 0, 1 and 2 have their own branches, and any other value
     * takes the channel-config branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: it hides controls for kind 0, replaces the channel list with an
     * empty one for kind 1, skips the deferred refresh for kind 2, and otherwise chooses which
     * config key is written.
     */
    public final boolean flag;
    /**
     * Cast on every call to PlaybackStarter, EpgRefresher, MainActivity2 or Channel, according to
     * kind.
     */
    public final Object object;

    public ActionTask7(int kind, Object object, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.object = object;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                final boolean z = flag;
                final PlaybackStarter playbackStarter = (PlaybackStarter) object;
                // Nothing happens when flag is false, but Unit is still returned.
                if (z) {
                    app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                    View view = playbackStarter.player.activity.overlayView;
                    if (view != null) {
                        // 8 is View.GONE, so the overlay also gives up its layout space.
                        view.setVisibility(8);
                    }
                    studio.daldefen.ottnavigator.PlayerActivity basePlayer = playbackStarter.player.activity;
                    if (basePlayer == null) {
                        basePlayer = null;
                    }
                    basePlayer.setControlsVisible(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final boolean z = flag;
                final app.epg.search.EpgRefresher epgRefresher = (app.epg.search.EpgRefresher) object;
                app.playback.EventLog.logEvent("epg_cleanup_start");
                final app.refs.RequestOptions requestOptions = new app.refs.RequestOptions();
                // A stored value of -1 means no retention limit and is passed on as a null
                // retention; any other value, for example 7, becomes daysToMillis(7).
                int intValue = (int) app.settings.Settings2.epgRetentionDays.getLong(true);
                final Long retentionMillis = intValue == -1 ? null : Long.valueOf(app.serial.StringUtils.daysToMillis(Integer.valueOf(intValue)));
                final app.epg2.EpgStore epgStore = holders.EpgHolder.store;
                Iterable channelIds;
                // With flag set the id list is empty, so the key map stays empty, every file's
                // channel lookup gives null and every cached file is collected as stale.
                if (z) {
                    channelIds = app.collections.EmptyLists.EMPTY;
                } else {
                    Iterable channels = app.channels.EpgRepository.getProgramsForChannel(app.channels.TaskScheduler.channels, null, false, 51);
                    ArrayList ids = new ArrayList<>(app.collections.CollectionUtils.sizeHint(channels));
                    for (app.model2.Channel2 channel : (Iterable<app.model2.Channel2>) channels) {
                        ids.add(channel.id);
                    }
                    channelIds = ids;
                }
                // Looks up a channel's expiry as a Long, or null, and is built from the request
                // options, 10 and the retention window.
                final ExpiryLookup expiryLookup = new ExpiryLookup(requestOptions, 10, retentionMillis);
                final app.tasks.FileStreamSource sourceWrapper = epgStore.fileStore;
                final int capacityFor = app.collections.CapacityUtils.capacityFor(app.collections.CollectionUtils.sizeHint(channelIds));
                // Maps the file-name key of each channel id back to that id, with a capacity of at
                // least 16.
                final LinkedHashMap target = new LinkedHashMap<>(capacityFor < 16 ? 16 : capacityFor);
                for (Object obj : channelIds) {
                    String id = (String) obj;
                    Object source = sourceWrapper.source;
                    // Files are later matched by the text after the last dot of their name, so
                    // that text must equal keyOf(id) for the file's channel to be recognised.
                    target.put(files.ListBuilder.keyOf(id), obj);
                }
                // Collects cached EPG files that have no expiry for their channel or lie at least a day before it.
                ArrayList staleFiles = new ArrayList<>(10000);
                // Only subdirectories accepted by DirectoryFilter are scanned, and only the plain
                // files inside them; a null listing, from a missing directory or an I/O error,
                // skips that level.
                File[] dirs = ((File) ((files.ListBuilder) sourceWrapper.source).directory).listFiles(new app.epg2.DirectoryFilter());
                if (dirs != null) {
                    for (File file : dirs) {
                        File[] children = file.listFiles();
                        if (children != null) {
                            for (File file2 : children) {
                                if (!file2.isDirectory()) {
                                    final String baseName = fileutils.FileNames.getFileNameWithoutExtension(file2);
                                    final String channelKey = app.text.StringChecks.substringAfterLast(file2.getName(), ".");
                                    // The first three characters of the name are base-36 date parts.
                                    final String firstPart = app.text.StringChecks.slice(baseName, new app.ranges.IntProgression(0, 0, 1));
                                    util.Checks.checkRadix(36);
                                    // Each character is read as one base-36 digit from 0 to 35; a
                                    // character outside 0-9 and a-z makes parseInt throw
                                    // NumberFormatException.
                                    final int parseInt = Integer.parseInt(firstPart, 36);
                                    final String secondPart = app.text.StringChecks.slice(baseName, new app.ranges.IntProgression(1, 1, 1));
                                    util.Checks.checkRadix(36);
                                    final int parseInt2 = Integer.parseInt(secondPart, 36);
                                    final String thirdPart = app.text.StringChecks.slice(baseName, new app.ranges.IntProgression(2, 2, 1));
                                    util.Checks.checkRadix(36);
                                    final int parseInt3 = Integer.parseInt(thirdPart, 36);
                                    // Each value is zero-padded to two digits and the three are
                                    // joined; for example, a name starting with o1f gives 24, 1
                                    // and 15, and so the key 240115.
                                    final String dateKey = player.StringFormat.concat(parseInt < 10 ? player.StringFormat.append("0", parseInt) : String.valueOf(parseInt),
                                            parseInt2 < 10 ? player.StringFormat.append("0", parseInt2) : String.valueOf(parseInt2),
                                            parseInt3 < 10 ? player.StringFormat.append("0", parseInt3) : String.valueOf(parseInt3));
                                    // A file whose channel key is not in the map gets no expiry
                                    // and is always collected.
                                    final String channelId = (String) target.get(channelKey);
                                    final Long expiry = channelId == null ? null : (Long) expiryLookup.accept(channelId);
                                    if (expiry != null) {
                                        final Format format = (SimpleDateFormat) ((app.core2.LazyThreadLocal) epgStore.dayKeyFormat.getValue()).perThreadValue.get();
                                        final long endTime = expiry;
                                        app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                                        // The expiry minus one day (86,400,000 ms) is formatted
                                        // with the store's per-thread day format and compared as
                                        // text with dateKey. The file is kept only when that
                                        // formatted day sorts before dateKey. This text comparison
                                        // matches date order only when both strings have the same
                                        // width and field order.
                                        if (format.format(Long.valueOf(endTime - (long) ((double) 86400000L * 1))).compareTo(dateKey) < 0) {
                                            continue;
                                        }
                                    }
                                    staleFiles.add(file2);
                                }
                            }
                        }
                    }
                }
                // Files are deleted only when the running application's class is exactly AppOttTV
                // and its signature check passes; otherwise the scan changes nothing on disk.
                if (!staleFiles.isEmpty()) {
                    if (AppOttTV.class.equals(BaseApplication.AppAccess.get().getClass())) {
                        studio.daldefen.ottnavigator.BaseApplication application = BaseApplication.AppAccess.get();
                        int[] sizes = BaseApplication.AppAccess.get().signatureHashes();
                        if (app.core.SignatureUtils.checkSignature(application, sizes)) {
                            app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                            Iterator iterator = staleFiles.iterator();
                            while (iterator.hasNext()) {
                                ((File) iterator.next()).delete();
                            }
                            // The in-memory cache is evicted after deletion, so it keeps no
                            // entries for the removed files.
                            epgStore.memoryCache.evictAll();
                        }
                    }
                }
                if (requestOptions.count > 0) {
                    app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                }
                app.playback.EventLog.logEvent("epg_cleanup_end");
                // Whether or not anything was deleted, the shared show cache is then cleared and
                // the refresher's callback, if set, runs on this same thread.
                LruCache<String, app.lang.Pair<Long, app.model2.Show>> cache = ModalController.cache;
                ModalController.Statics.clearCache();
                final kotlin.jvm.functions.Function0<kotlin.Unit> run2 = epgRefresher.callback;
                if (run2 != null) {
                    run2.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                boolean skipRefresh = flag;
                studio.daldefen.ottnavigator.MainActivity2 activity = (studio.daldefen.ottnavigator.MainActivity2) object;
                app.lang.Pair statePair = studio.daldefen.ottnavigator.MainActivity2.defaults;
                // Builds the status bar text from playlist, network and VPN state.
                ArrayList statusParts = new ArrayList<>();
                String[] labels = UnitLabels.labels;
                ArrayList playlistParts = new ArrayList<>();
                // When more than one playlist is active, each part is prefixed with its playlist
                // title; for example, title News and account acc1 become News: acc1.
                boolean multipleActive = app.playback.PlaylistStore.hasMultipleActive();
                for (app.playback.PlaylistStore.PlaylistEntry entry : app.playback.PlaylistStore.activeItems) {
                    final ArrayList entryParts = new ArrayList<>();
                    // A pinned entry adds a fixed label first. The account name is added only when
                    // the entry's attribute differs from a fixed value and the name is not blank
                    // after trimming.
                    if (entry.pinned) {
                        entryParts.add(app.channels.Closeables.hiddenString(12137577578496L, labels));
                    }
                    if (!app.util.ObjectUtils.areEqual(entry.attributes.get(app.channels.Closeables.hiddenString(12184822218752L, labels)), app.channels.Closeables.hiddenString(12206297055232L, labels))) {
                        app.playback.BaseProvider session = entry.session;
                        String account = app.serial.StringUtils.trimToNull(session.defaultAccount().toString());
                        if (account != null) {
                            entryParts.add(account);
                        }
                    }
                    final ArrayList labeledParts = new ArrayList<>(app.collections.CollectionUtils.sizeHint(entryParts));
                    for (Object item : entryParts) {
                        String part = (String) item;
                        if (multipleActive) {
                            part = player.StringFormat.concat(entry.title, ": ", part);
                        }
                        labeledParts.add(part);
                    }
                    playlistParts.addAll(labeledParts);
                }
                statusParts.addAll(playlistParts);
                if (app.settings.Settings2.vpnEnabled.getBoolean(true)) {
                    app.playstate.ConfigRegistry registry = app.playstate.ConfigRegistry.INSTANCE;
                    app.playstate.CacheEntry cacheEntry = app.playstate.ConfigLoader.getGlobalConfig(registry, null);
                    if (cacheEntry != null) {
                        app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                        // The entry's timestamp is in seconds. It is discarded when it is more
                        // than three days older than the clock corrected by lastErrorTime; for
                        // example, 1,000,000 s becomes 1,000,000,000 ms and expires once now plus
                        // lastErrorTime passes 1,259,200,000 ms.
                        final long timestamp = cacheEntry.timestamp * 1000L;
                        if (app.serial.StringUtils.daysToMillis(3) + timestamp < System.currentTimeMillis() + common.NetworkUtils.lastErrorTime) {
                            cacheEntry = null;
                        }
                    }
                    Map<String, String> extras;
                    String address;
                    if (cacheEntry != null && (extras = cacheEntry.extras) != null) {
                        address = extras.get(app.channels.Closeables.hiddenString(11605001633792L, labels));
                    } else {
                        address = null;
                    }
                    if (address != null) {
                        final app.lang.Lazy deviceApp = app.core.DeviceInfo.app;
                        final app.lang.Lazy connectivity = app.core.DeviceInfo.connectivityManager;
                        // The local address comes from the active network's link addresses: the
                        // host strings are sorted with ItemComparator(0), and the first one is cut
                        // at any '/' and trimmed. If the properties or addresses are missing, only
                        // the config address is shown.
                        LinkProperties linkProperties = ((ConnectivityManager) connectivity.getValue())
                                .getLinkProperties(((ConnectivityManager) connectivity.getValue()).getActiveNetwork());
                        String localAddress;
                        if (linkProperties != null) {
                            List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                            if (linkAddresses.size() <= 0) {
                                linkAddresses = null;
                            }
                            if (linkAddresses != null) {
                                ArrayList hostAddresses = new ArrayList<>();
                                Iterator<LinkAddress> iterator5 = linkAddresses.iterator();
                                while (iterator5.hasNext()) {
                                    String hostAddress = iterator5.next().getAddress().getHostAddress();
                                    if (hostAddress != null) {
                                        hostAddresses.add(hostAddress);
                                    }
                                }
                                final String first = (String) app.collections.ListUtils.first(app.collections.ListUtils.sorted(hostAddresses, new app.core.ItemComparator(0)));
                                String firstText;
                                String hostPart;
                                if (first != null && (firstText = first.toString()) != null) {
                                    hostPart = app.text.StringChecks.substringBefore(firstText, '/');
                                } else {
                                    hostPart = null;
                                }
                                localAddress = app.serial.StringUtils.trimToNull(hostPart);
                            } else {
                                localAddress = null;
                            }
                        } else {
                            localAddress = null;
                        }
                        // Produces text such as address (local)  ☑ VPN, where the box shows
                        // whether a VPN is active right now.
                        statusParts.add((localAddress != null ? com.google.android.gms.internal.cast.m5_2.j(address, " (", localAddress, ")") : address)
                                + (app.core.VpnState.isVpnActive() ? "  ☑ VPN" : "  ☐ VPN"));
                    }
                    // Unless flag is set, a deferred init task for the activity is queued through
                    // Tasks.loadAndPost.
                    if (!skipRefresh) {
                        helpers.Tasks.loadAndPost(true, new app.actions.DeferredInitTask(activity, 2));
                    }
                }
                else if (app.settings.AppFlags.vpnAvailable) {
                    if (app.settings.AppSettings.vpnIndicator.isEnabled()) {
                        statusParts.add(app.core.VpnState.isVpnActive() ? "☑ VPN" : "☐ VPN");
                    }
                    else if (app.core.VpnState.isVpnActive()) {
                        statusParts.add("☑ VPN");
                    }
                }
                // Bit 1 of the provider flags adds the no-network message after the VPN part.
                if ((app.actions.ProviderFlags.flags & 1) == 1) {
                    statusParts.add(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.no_network_connection));
                }
                // If the activity is not ready, the built parts are dropped and no view is
                // touched.
                if (!activity.isReady()) {
                    return kotlin.Unit.INSTANCE;
                }
                final studio.daldefen.ottnavigator.MainActivity2.StatusViews statusViews = activity.statusViews;
                final TextView statusView = statusViews.statusText;
                final boolean displayApiBroken = app.core.UiHelper.displayApiBroken;
                // A statusLayout of 0 joins the parts on one line with a middle dot; any other
                // value puts each part on its own line.
                final String separator = app.settings.AppSettings.statusLayout.intValue() == 0 ? " · " : "\n";
                final d1.q_2 context = activity.g();
                // The colours fall back to 0 when activity.g() returns null.
                final int background = context != null ? app.core.UiHelper.getCachedColor(context, appnovatica.tv.R.attr.bg_dark) : 0;
                final d1.q_2 activeContext = activity.g();
                statusView.setText(app.core.UiHelper.buildSpannedList(statusParts, separator,
                        activeContext != null ? app.core.UiHelper.getCachedColor(activeContext, appnovatica.tv.R.attr.fg_normal) : 0,
                        background, Double.valueOf(0.4), null, 144));
                // A status view that is GONE stays hidden. Otherwise it becomes VISIBLE (0) when
                // there is text, and INVISIBLE (4), keeping its space, when the list is empty.
                if (activity.statusViews.statusText.getVisibility() != 8) {
                    activity.statusViews.statusText.setVisibility(!statusParts.isEmpty() ? 0 : 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final boolean z2 = flag;
                final app.model2.Channel channel = (app.model2.Channel) object;
                String[] labels = UnitLabels.labels;

                // Without flag, the channel's id is stored under one global key; with flag, an
                // empty string is stored under a second key.
                if (!z2) {
                    app.channels.AppInitializer loader = app.channels.TaskScheduler.loader;
                    app.playstate.ConfigLoader.putGlobalString(
                            app.channels.Closeables.hiddenString(119524644880384L, labels),
                            channel.id
                    );
                } else {
                    app.channels.AppInitializer loader = app.channels.TaskScheduler.loader;
                    app.playstate.ConfigLoader.putGlobalString(
                            app.channels.Closeables.hiddenString(119541824749568L, labels),
                            ""
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
