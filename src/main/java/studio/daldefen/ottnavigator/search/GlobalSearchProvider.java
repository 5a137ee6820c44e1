/*
 * Answers Android search suggestion queries with live channels and VOD items whose titles contain
 * the lower-cased last path segment of the URI. query builds one MatrixCursor in COLUMNS order
 * from two sections. The channel section runs when bit 2 of ProviderFlags.flags is set and the VOD
 * section when bit 0x80 is set; when a bit is clear, that section is replaced by a loading row.
 * VOD results come from the playlists' own search functions when any playlist has one and the
 * query has at least three characters; otherwise they come from a local title index. onCreate
 * registers a playback listener and shutdown removes it; the listener schedules a suggestion
 * refresh on resume, stop, refresh and seek.
 */
package studio.daldefen.ottnavigator.search;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.ChannelDefaults;
import app.model2.Show;
import app.actions.ProviderFlags;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import channels.VodIndex;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import tasks.InitializerTask;
import app.tasks.UiActionTask;
import app.tasks2.TaskDispatcher;
import app.ui.BaseActivity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.lang.Lazy;

import app.collections.EmptyLists;
import app.collections.ListUtils;

import app.text.StringChecks;

import kotlin.jvm.functions.Function4;

public final class GlobalSearchProvider extends ContentProvider {

    /**
     * Cursor column names. channelRow, loadingRow and vodRow each return 13 values in exactly this
     * order, so adding or moving a column means changing all three.
     */
    public static final String[] COLUMNS = new String[]{
            "_id",                      // row id
            "suggest_text_1",           // primary text
            "suggest_text_2",           // secondary text
            "suggest_result_card_image",// card image
            "suggest_content_type",     // content type
            "suggest_video_width",
            "suggest_video_height",
            "suggest_production_year",
            "suggest_duration",
            "suggest_intent_action",    // intent action on click
            "suggest_intent_data",      // intent data URI on click
            "suggest_intent_data_id",   // intent data ID on click
            "suggest_intent_extra_data" // intent extra data on click
    };
    public final Lazy providerLazy = new Lazy<>(new UiActionTask(15, this));
    /** providerLazy (the search authority) under the name that the refresh notice reads. */
    public final Lazy lazyFactory = providerLazy;
    /**
     * Built on first getValue. A match result of 1 is the suggestion path, and it is the only
     * match for which getType and query do any work.
     */
    public final Lazy<UriMatcher> uriMatcher = new Lazy<>(new InitializerTask(18, this));

    // --- Content Provider Inherited Methods (Implementations) ---

    @Override
    public boolean onCreate() {
        // stateListener is already set here, because field initializers run in the constructor
        // before onCreate. It stays registered until shutdown.
        PlaybackEvents.addListener(stateListener);
        return true;
    }

    /**
     * Writes are not supported: nothing is deleted, inserted or updated.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Only a match of 1 has a type; every other URI yields null.
        int match = uriMatcher.getValue().match(uri);
        if (match == 1) {
            return "vnd.android.cursor.dir/vnd.android.search.suggest";
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Returns null when the URI does not match or has no last path segment. Otherwise it returns a
     * cursor holding up to 50 channel rows with ids from 0, then VOD rows with ids from 1000, so
     * the two id ranges do not overlap while the limit is at most 50.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query;
        Cursor cursor = null;

        // Match the URI pattern
        if (uriMatcher.getValue().match(uri) == 1) {
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null) {
                // Matching is case-insensitive: both the query and each title are lower-cased with
                // Locale.ROOT before StringChecks.contains.
                query = lastPathSegment.toLowerCase(Locale.ROOT);

                MatrixCursor localMatrixCursor = new MatrixCursor(COLUMNS);

                // When bit 2 is clear, one loading row with id -1 stands in for the whole channel
                // section.
                if ((ProviderFlags.flags & 2) == 2) {
                    try {
                        int count = 0;
                        // Only channels whose display name contains the query are added. count
                        // gives them ids 0, 1, 2 and so on, and the loop stops once 50 rows are
                        // in.
                        for (Object element : EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, (Channel) ChannelDefaults.allChannels.getValue(), false, 62)) {
                            Channel2 channel = (Channel2) element;
                            if (StringChecks.contains(channel.displayName().toLowerCase(Locale.ROOT), query.toLowerCase(Locale.ROOT), false)) {
                                localMatrixCursor.addRow(channelRow(count++, channel));
                                if (count >= 50) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failure ends the channel section but keeps the rows added so far, and
                        // the VOD section still runs.
                        NetworkUtils.reportException(ex, null);
                    }
                } else {
                    // add loading placeholder
                    localMatrixCursor.addRow(loadingRow("live"));
                }
                if ((ProviderFlags.flags & 0x80) == 128) {
                    // search for VOD
                    try {
                        // The setting is cast to int and capped at 50. Because the stop test runs
                        // after a row is added, a limit of 0 or less still lets one VOD row in:
                        // start becomes 1001, which is at least 1000 + 0.
                        int limit = (int) Settings2.vodSearchLimit.getLong(true);
                        if (limit > 50) {
                            limit = 50;
                        }
                        // One page counter is shared by every playlist search below. Each
                        // transform gets its current value and the counter itself, so whatever
                        // page one playlist leaves is the page the next one receives.
                        final AtomicInteger page = new AtomicInteger(1);
                        // first check if any playlist provides its own search
                        boolean hasTransforms = false;
                        for (PlaylistStore.PlaylistEntry entry : PlaylistStore.activeItems) {
                            if (entry.session.getTransform() != null) {
                                hasTransforms = true;
                                break;
                            }
                        }
                        int start = 1000;
                        // Playlist searches run only for queries of three or more characters.
                        // Shorter queries use the local index even when a playlist has its own
                        // search.
                        if (hasTransforms && query.length() >= 3) {
                            // ask every playlist that has its own search
                            List<PlaylistStore.PlaylistEntry> searchable = new ArrayList<>();
                            for (PlaylistStore.PlaylistEntry entry : PlaylistStore.activeItems) {
                                if (entry.session.getTransform() != null) {
                                    searchable.add(entry);
                                }
                            }
                            for (PlaylistStore.PlaylistEntry entry : searchable) {
                                try {
                                    Function4<Integer, AtomicInteger, String, Integer, List<VodNode>> transform = entry.session.getTransform();
                                    List<VodNode> result;
                                    List items;
                                    // A null transform or a null result gives no rows for that
                                    // playlist; otherwise at most limit items are taken.
                                    if (transform != null && (result = transform.invoke(page.get(), page, query, limit)) != null) {
                                        items = ListUtils.take(result, limit);
                                    } else {
                                        items = EmptyLists.EMPTY;
                                    }
                                    for (Object element : items) {
                                        VodNode item = (VodNode) element;
                                        localMatrixCursor.addRow(vodRow(start++, item));
                                        // The limit counts across all playlists together. With
                                        // limit 20, row ids run from 1000 to 1019 and the cursor
                                        // is returned right after the twentieth row, skipping any
                                        // later playlists.
                                        if (start >= (1000 + limit)) {
                                            return localMatrixCursor;
                                        }
                                    }
                                } catch (Exception ex) {
                                    // A failing playlist is reported and the loop moves on to the
                                    // next one.
                                    NetworkUtils.reportException(ex, null);
                                }
                            }

                        } else {
                            // search fast
                            for (Object element : VodIndex.flatten(TaskScheduler.sorter, null, 3)) {
                                // Each title in the flattened index is tested the same way as
                                // channel names, stopping after limit matches.
                                VodNode item = (VodNode) element;
                                if (StringChecks.contains(item.info.title.toLowerCase(Locale.ROOT), query.toLowerCase(Locale.ROOT), false)) {
                                    localMatrixCursor.addRow(vodRow(start++, item));
                                    if (start >= (1000 + limit)) {
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failure in the VOD section keeps any rows added before it.
                        NetworkUtils.reportException(ex, null);
                    }
                } else {
                    // add loading placeholder
                    localMatrixCursor.addRow(loadingRow("vod"));
                }


                cursor = localMatrixCursor;

            }
        }

        return cursor;

    }

    // --- Listener Logic ---

    public static final void refreshSuggestions(GlobalSearchProvider provider) {
        Lazy logger = NetworkUtils.sharedLogger;
        // Hands the provider to a TaskDispatcher that runs after a 100 ms delay. Several events in
        // quick succession each schedule their own run.
        NetworkUtils.scheduleDelayed(100L, new TaskDispatcher(14, provider));
    }

    /**
     * Reacts only to resume, stop, refresh and seek, each of which calls refreshSuggestions; the
     * other callbacks do nothing.
     */
    public final PlaybackEvents.Listener stateListener = new PlaybackEvents.Listener() {
        @Override
        public void onActivityAttached(Activity activity) {
        }

        @Override
        public void onMediaChanged(BaseActivity baseActivity) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
            GlobalSearchProvider.refreshSuggestions(GlobalSearchProvider.this);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onEnter() {
        }

        @Override
        public void onExit() {
        }

        @Override
        public void onStopped() {
            GlobalSearchProvider.refreshSuggestions(GlobalSearchProvider.this);
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onRefresh() {
            GlobalSearchProvider.refreshSuggestions(GlobalSearchProvider.this);
        }

        @Override
        public void onProgrammeSelected(Show programme) {
        }

        @Override
        public void onError(String msg, String content) {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onSeek() {
            GlobalSearchProvider.refreshSuggestions(GlobalSearchProvider.this);
        }
    };

    @Override
    public void shutdown() {
        // Unregisters the listener added in onCreate before the base shutdown.
        PlaybackEvents.listeners.remove(stateListener);

        super.shutdown();
    }

    public static Object[] channelRow(int id, Channel2 channel) {
        String title = channel.displayName();

        // Secondary text (suggest_text_2)
        String description = "Live TV";
        if (channel.category != null && channel.category.title != null) {
            description = channel.category.title;
        }

        // Intent data URI (suggest_intent_data)
        String contentUri = "ottnav://channel/" + channel.id;

        // Card image (suggest_result_card_image)
        String posterUri = channel.logo;

        // Intent action on click
        String intentAction = "android.intent.action.VIEW";


        // Width and height are reported as 1920 by 1080 for every channel, and year and duration
        // are left null.
        return new Object[]{
                id,
                title,
                description,
                posterUri,
                "video/broadcast",
                1920,
                1080,
                null,
                null,
                intentAction,
                contentUri,
                channel.id,
                "channel"
        };
    }

    /**
     * Placeholder row with id -1 and no intent; for type "vod" the primary text reads "Loading vod
     * content...". The value "loading" in the last column sets it apart from "channel" and "vod"
     * rows.
     */
    public static Object[] loadingRow(String type) {
        return new Object[]{
                -1, // placeholder ID
                "Loading " + type + " content...", // Primary Text
                "Please wait while OTT loads " + type + " data", // Secondary Text
                null, // Poster
                "text/plain",
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                "loading" // Custom type identifier
        };
    }

    public static Object[] vodRow(int id, VodNode vod) {
        String title = vod.info.title;

        // Secondary text (suggest_text_2)
        String description = "VOD Content";

        String path = vod.getPath();

        // Intent data URI (suggest_intent_data)
        String contentUri = "ottnav://vod/" + path;

        // Card image (suggest_result_card_image)
        String posterUri = vod.info.image;

        // Intent action on click
        String intentAction = "android.intent.action.VIEW";


        return new Object[]{
                id,
                title,
                description,
                posterUri,
                "video/*",
                1920,
                1080,
                null,
                null,
                intentAction,
                contentUri,
                path,
                "vod"
        };
    }


}
