/*
 * Lets the user pick a playlist file for a provider entry from a bottom sheet the constructor
 * builds and shows. The sheet offers the system picker, a Downloads list from API 29 and one more
 * item below API 30. scanDownloads gathers name and URI triples from MediaStore and posts them to
 * the main thread. There importFiles either lists them as pickable items or, when there are none,
 * shows a hint and reopens the provider. A chosen stream is copied into the app's files directory
 * under fileName. Then showFileStatus titles and enables the entry, saves it to the playlist store
 * and opens the provider editor.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.picker.PickFileAction;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.tasks.ActionTask;
import app.tasks.UiActionTask;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.serial.StringUtils;
import app.text.Concat;
import app.units.UnitLabels;
import app.lang.Triple;
import kotlin.Unit;
import app.collections.ListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;

public final class PlaylistFileProvider {
    public final Activity activity;
    /** The activity under the name that the file-reading task uses. */
    public final Activity context;

    /**
     * showFileStatus changes this entry in place: its title and enabled flag are overwritten
     * before it is saved.
     */
    public final PlaylistStore.PlaylistEntry request;
    public final ProvidersDialog callbacks;
    /**
     * Name of the file written under the app's files directory; FileOutputStream opens without
     * append, so an existing file of that name is overwritten.
     */
    public final String fileName;

    /**
     * Building the object also shows the sheet, so construction alone starts the choice; the
     * dismiss action and every item action hold this instance.
     */
    public PlaylistFileProvider(Activity activity, ProvidersDialog callbacks, String fileName, PlaylistStore.PlaylistEntry request) {
        this.activity = activity;
        this.context = activity;
        this.callbacks = callbacks;
        this.fileName = fileName;
        this.request = request;

        String title = BaseApplication.AppAccess.get().getString(R.string.provider_playlist_file);
        ActionTask dismissAction = new ActionTask(25, this);
        BottomSheet builder = new BottomSheet(4, title, dismissAction);
        BottomSheet.addSubtitle(builder, BaseApplication.AppAccess.get().getString(R.string.prefer_cloud_storage), null, 2);
        BottomSheet.addItem(builder, BaseApplication.AppAccess.get().getString(R.string.use_system_picker), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new UiActionTask(29, this), 65534);
        if (Build.VERSION.SDK_INT >= '\u001d') {
            String downloadsLabel = Closeables.hiddenString(111763638976512L, UnitLabels.labels);
            BottomSheet.addItem(builder, downloadsLabel, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new FocusAndRefreshAction(1, this), 65534);
        }

        // Below API 30 one more item is added, labeled with the same provider_playlist_file string
        // as the sheet title.
        if (Build.VERSION.SDK_INT < 30) {
            title = BaseApplication.AppAccess.get().getString(R.string.provider_playlist_file);
            BottomSheet.addItem(builder, title, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new TaskRunner(0, this), 65534);
        }

        builder.show(activity);
    }

    /** Copies the stream: see saveStream. */
    public final void read(InputStream in) throws IOException {
        saveStream(in);
    }

    /**
     * Names the provider after the chosen file (or the time when there is none) and opens its
     * editor: see showFileStatus.
     */
    public final void finish(String name) {
        showFileStatus(name);
    }

    /**
     * Copies the stream in 16384-byte chunks into the target file and then closes the output; the
     * input stream is not closed here and stays the caller's to close.
     */
    public final void saveStream(InputStream in) throws IOException {
        File file = new File(BaseApplication.AppAccess.get().getFilesDir(), this.fileName);
        FileOutputStream out = new FileOutputStream(file);

        try {
            byte[] buff = new byte[16384];

            int len;
            // The loop ends on any read result that is not above zero, so a read of 0 stops the
            // copy just as -1 at end of stream does.
            while ((len = in.read(buff)) > 0) {
                Integer count = Integer.valueOf(len);
                if (count > 0) {
                    out.write(buff, 0, count);
                } else {
                    count = null;
                }

                if (count == null) {
                    break;
                }
            }

            Unit result = Unit.INSTANCE;
        } catch (Throwable e) {
            // On failure the output is closed with any close error attached as suppressed, and the
            // original error is rethrown; the partly written file stays on disk.
            Closeables.closeWithSuppressed(out, e);
            throw e;
        }
        // Reached only after a full copy; an error from this close propagates to the caller as
        // IOException.
        out.close();
    }

    /**
     * Queries the Downloads collection with column names, selection and sort order from
     * Closeables.hiddenString. It builds one triple per row of display name, content URI and a
     * null file, then posts the list to the main handler for importFiles.
     */
    public static Unit scanDownloads(PlaylistFileProvider provider, DelayedProgressDialog dialog) throws IOException {
        ArrayList found = new ArrayList();
        String[] projection = new String[]{Closeables.hiddenString(112188840738816L, UnitLabels.labels), Closeables.hiddenString(112206020608000L, UnitLabels.labels)};
        ContentResolver resolver = provider.activity.getContentResolver();
        Uri downLoadCollection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // The selection arguments are an empty array, so the selection string cannot hold ?
        // placeholders without the query failing.
        Cursor cursor = resolver.query(downLoadCollection, projection, Closeables.hiddenString(112266150150144L, UnitLabels.labels), new String[0], Closeables.hiddenString(112270445117440L, UnitLabels.labels));
        // A null cursor skips the loop and still posts an empty list, which importFiles answers
        // with the hint message.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(Closeables.hiddenString(112274740084736L, UnitLabels.labels)));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(Closeables.hiddenString(112291919953920L, UnitLabels.labels)));
                    // The URI is the collection URI with the row id appended; for example id 42
                    // gives that URI followed by /42.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                    Closeables.hiddenString(112352049496064L, UnitLabels.labels);
                    found.add(new Triple(name, uri, null));
                }

                Unit done = Unit.INSTANCE;
            } catch (Throwable e) {
                // A failure while reading rows closes the cursor and propagates, so no task is
                // posted and the dialog is not cancelled by this method.
                Closeables.closeWithSuppressed(cursor, e);
                throw e;
            }
            cursor.close();
        }

        // delay is fixed at -1, so the first branch is always taken and the task is posted to run
        // as soon as the main thread is free.
        long delay = -1L;
        ScanDownloadsRetryTask task = new ScanDownloadsRetryTask(dialog, provider, found);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
        }
        return Unit.INSTANCE;
    }

    /**
     * The list holds Triple items of name, Uri and File, as built by scanDownloads; an empty list
     * leads to the hint path, and any other list is shown as one sheet item per triple.
     */
    public static final void importFiles(PlaylistFileProvider provider, ArrayList files) {
        Activity act = provider.activity;
        if (files.isEmpty()) {
            UiHelper.showMessage(act, BaseApplication.AppAccess.get().getString(R.string.place_pl_to_downloads), null);
            // isFinishing keeps the provider from being reopened on an activity that is already
            // closing.
            if (!act.isFinishing()) {
                provider.callbacks.openProvider(act, null);
            }
        } else {
            String title = BaseApplication.AppAccess.get().getString(R.string.provider_playlist_file);
            // Unlike the constructor's sheet, this one has no dismiss action.
            BottomSheet builder = new BottomSheet(6, title, null);

            // Items are sorted by SortKeyComparator(1) first, and each PickFileAction gets the
            // URI, this provider, the file and the name of its row.
            for (Object item : ListUtils.sortedBy(files, new SortKeyComparator(1))) {
                Triple entry = (Triple) item;
                String name = (String) entry.first;
                Uri uri = (Uri) entry.second;
                File file = (File) entry.third;
                BottomSheet.addItem(builder, name, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new PickFileAction(uri, provider, file, name), 65534);
            }

            builder.show(act);
        }
    }

    /**
     * Sets the title from the argument: when StringUtils.trimToNull gives a non-null value the
     * title is "file " plus the argument. Otherwise it is "file [" plus an ISO date of the current
     * time shifted by NetworkUtils.lastErrorTime, then "]".
     */
    public final void showFileStatus(String error) {
        String title;
        if (StringUtils.trimToNull(error) != null) {
            // For example an argument "list.m3u" gives the title "file list.m3u".
            title = Concat.concat("file ", error);
        } else {
            title = android.support.v4.media.a_2.j("file [", TimeFormats.formatIsoDate(System.currentTimeMillis() + NetworkUtils.lastErrorTime), "]");
        }

        PlaylistStore.PlaylistEntry entry = this.request;
        entry.title = title;
        entry.enabled = true;
        // The new title and enabled flag are written to the store before the editor opens.
        PlaylistStore.INSTANCE.updateItem(entry, null);
        WeakReference<ProvidersDialog> reference = EditProviderActivity.editedProviderRef;

        Provider entryProvider = entry.provider;
        Provider target = entryProvider != null ? entryProvider : null;

        ProvidersDialog callbacks = this.callbacks;
        // Opens the provider editor for the entry with its provider, which may be null, and the
        // dialog callbacks.
        EditProviderActivity.EditLauncher.open(this.activity, target, entry, callbacks);
    }
}
