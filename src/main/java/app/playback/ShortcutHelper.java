package app.playback;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.channels.AppInitializer;
import app.channels.StreamResolver;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.lang.Pair;
import app.model2.Channel2;
import app.playstate.ConfigLoader;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

import unnamed.DeviceInfo;

/**
 * The app's rows on the Android TV home screen: preview channels of the TV provider, one per
 * setting key ("123" the main row of channels, "132" recent channels, "133" continue watching,
 * "135" the media library), each holding preview programs that open the app by a deep link.
 * The id of a created channel is stored under its key; 0 means not created.
 */
public final class ShortcutHelper {
    /** Programs per row. */
    public static final int ROW_SIZE = 20;

    private ShortcutHelper() {
    }

    /** The values of one preview program. */
    public static final class Program {
        public final ContentValues values;

        public Program(ContentValues values) {
            this.values = values;
        }
    }

    /** Home-screen channels exist from Android 8 on, and only on TV devices. */
    public static boolean isSupported() {
        BaseApplication app = BaseApplication.AppAccess.get();
        return Build.VERSION.SDK_INT >= 26 && app != null && app.isTvDevice();
    }

    /** Creates the preview channel of the key with the title, and stores its id under the key. */
    public static void create(String key, String title) {
        BaseApplication app = BaseApplication.AppAccess.get();
        try {
            ContentValues values = new ContentValues();
            values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, title);
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, key);
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                    new Intent(app, MainActivity.class).toUri(Intent.URI_INTENT_SCHEME));
            Uri uri = app.getContentResolver().insert(TvContract.Channels.CONTENT_URI, values);
            if (uri == null) {
                return;
            }
            long channelId = ContentUris.parseId(uri);
            ConfigLoader.putGlobalString(DeviceInfo.INSTANCE.keyFor(key), String.valueOf(channelId));
            // Only the main row is asked to be shown at once; the others are offered by the
            // launcher.
            if ("123".equals(key)) {
                TvContract.requestChannelBrowsable(app, channelId);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, key);
        }
    }

    /** Empties the programs of a channel, before its rows are inserted again. */
    public static void publish(Context context, Uri channelUri) {
        try {
            long channelId = ContentUris.parseId(channelUri);
            context.getContentResolver().delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    /** Fills the main, recent and continue rows that exist again from the current lists. */
    public static void refresh() {
        if (!isSupported()) {
            return;
        }
        BaseApplication app = BaseApplication.AppAccess.get();
        long main = AppInitializer.getLongSetting(TaskScheduler.loader, "123");
        if (main != 0L) {
            fillChannels(app, main, ChannelListFactory.buildTopChannels(ROW_SIZE));
        }
        long recent = AppInitializer.getLongSetting(TaskScheduler.loader, "132");
        if (recent != 0L) {
            fillChannels(app, recent, ChannelListFactory.buildRecentChannels(ROW_SIZE));
        }
        long resume = AppInitializer.getLongSetting(TaskScheduler.loader, "133");
        if (resume != 0L) {
            publish(app, TvContract.buildChannelUri(resume));
            List<VodNode> shows = TaskScheduler.sorter.buildShowList();
            ContentResolver resolver = app.getContentResolver();
            int count = 0;
            for (VodNode node : shows) {
                if (count++ >= ROW_SIZE) {
                    break;
                }
                ContentValues values = buildValues(app, node).values;
                values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, resume);
                resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values);
            }
        }
    }

    /** Channel rows: pairs of a channel and its resolved logo. */
    private static void fillChannels(Context context, long channelId, ArrayList pairs) {
        publish(context, TvContract.buildChannelUri(channelId));
        ContentResolver resolver = context.getContentResolver();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            Channel2 channel = (Channel2) pair.first;
            StreamResolver.ResolvedSource logo = (StreamResolver.ResolvedSource) pair.second;
            ContentValues values = new ContentValues();
            values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            values.put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_CHANNEL);
            values.put(TvContract.PreviewPrograms.COLUMN_TITLE, channel.displayName());
            values.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, channel.id);
            values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, "ottnav://channel/" + channel.id);
            Uri art = logo == null ? null : logo.uri != null ? logo.uri : logo.file != null ? Uri.fromFile(logo.file) : null;
            if (art != null) {
                values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, art.toString());
                values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, TvContract.PreviewPrograms.ASPECT_RATIO_1_1);
            }
            resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values);
        }
    }

    /** A VOD item as a preview program that opens it by its path. */
    public static Program buildValues(Context context, VodNode node) {
        ContentValues values = new ContentValues();
        values.put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_MOVIE);
        values.put(TvContract.PreviewPrograms.COLUMN_TITLE, node.info.title);
        values.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, node.info.getKey());
        values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, "ottnav://vod/" + node.getPath());
        String poster = node.info.image != null ? node.info.image : node.info.thumbnail;
        if (poster != null) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, poster);
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, TvContract.PreviewPrograms.ASPECT_RATIO_2_3);
        }
        if (node.info.description != null) {
            values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, node.info.description);
        }
        return new Program(values);
    }
}
