/*
 * Lists files in the shared Downloads collection whose extension is in MediaConfig.extensions,
 * then lets the user choose what to import. importDownloads queries MediaStore and collects (name,
 * content URI, size) triples. It closes the progress dialog and posts a SearchResultsRunnable with
 * the results to the shared Handler. showImportDialog turns such a list into a BottomSheet with
 * one entry for everything and one entry for each file.
 */
package app.core;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import appnovatica.tv.R;

import com.google.android.gms.internal.play_billing.z5_2;

import app.channels.Closeables;
import app.collections.ListUtils;
import app.core2.NetworkUtils;
import app.iptv.ChannelComparator;
import app.iptv.MediaConfig;
import app.lang.Triple;
import kotlin.Unit;
import app.settings.MenuState;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.text.StringChecks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import studio.daldefen.ottnavigator.BaseApplication;

public final class DownloadsImporter {
    public static Unit run(MenuState menuState, DelayedProgressDialog delayedProgressDialog) {
        return importDownloads(menuState, delayedProgressDialog);
    }

    public static Unit importDownloads(MenuState menuState, DelayedProgressDialog delayedProgressDialog) {
        try {
            ArrayList arrayList = new ArrayList();
            // Rows come back sorted by display name. A null cursor skips the loop and continues
            // with an empty list.
            Cursor query = menuState.activity.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_size"}, null, null, "_display_name ASC");
            if (query != null) {
                try {
                    // getColumnIndexOrThrow throws when a column is absent, and the outer catch
                    // then reports the failure and shows the error message.
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_size");
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        long j2 = query.getLong(columnIndexOrThrow3);
                        String extension = StringChecks.substringAfterLast('.', string, "");
                        // The extension set is matched with a leading dot, so the dot is added
                        // back to the extracted suffix before the lookup.
                        if (MediaConfig.extensions.contains("." + extension)) {
                            // The content URI is the Downloads URI with the row's _id appended, so
                            // each file can be opened later without a file path.
                            arrayList.add(new Triple(string, ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, j), Long.valueOf(j2)));
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // The cursor is closed on the failure path before the throwable is passed on,
                    // and it is closed normally below after a full scan.
                    Closeables.closeFinally(query, th);
                    throw th;
                }
                query.close();
            }
            delayedProgressDialog.cancel();
            Activity activityOrContext = menuState.activity;
            Integer delay = -1;
            // The activity is held through a WeakReference, so the queued task does not keep it
            // alive. A null activity passes null.
            SearchResultsRunnable searchResultsRunnable = new SearchResultsRunnable(activityOrContext != null ? new WeakReference(activityOrContext) : null, arrayList, menuState);
            // The delay is -1, so the results are posted without a delay.
            if (delay.intValue() <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(searchResultsRunnable);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(searchResultsRunnable, delay.intValue());
            }
        } catch (Exception e) {
            // Any failure during the query or the posting cancels the dialog and passes
            // R.string.error_occurred with the activity to z5_2.m.
            NetworkUtils.reportException(e, null);
            delayedProgressDialog.cancel();
            boolean displayApiBroken = UiHelper.displayApiBroken;
            z5_2.m(R.string.error_occurred, menuState.activity, null);
        }
        return Unit.INSTANCE;
    }

    public static final void showImportDialog(MenuState menuState, ArrayList arrayList) {
        String string = BaseApplication.AppAccess.get().getString(R.string.select_what_should_be_imported);
        BottomSheet bottomSheet = new BottomSheet(4, string, new StorageResetTask(menuState, 1));
        // The first entry covers the whole list, with its size shown in the label. For example, 3
        // files give a label ending in " (3)".
        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted) + " (" + arrayList.size() + ")", null, null, false, false, null, null, null, null, null, null, false, null, null, false, new AddSourceAction(menuState, arrayList, 0), 65534);
        // The files are listed in a sorted copy, so the caller's list keeps its own order for the
        // first entry's action.
        Iterator it = ListUtils.sortedCopy(arrayList, new ChannelComparator(2)).iterator();
        while (it.hasNext()) {
            Triple triple = (Triple) it.next();
            String str = (String) triple.first;
            Uri uri = (Uri) triple.second;
            long longValue = ((Number) triple.third).longValue();
            // The size is shown in whole kilobytes by integer division: 1536 bytes shows as 1KB,
            // and anything under 1024 bytes shows as 0KB.
            BottomSheet.addItem(bottomSheet, str, (longValue / 1024) + "KB", null, false, false, null, null, null, null, null, null, false, null, null, false, new ImportUriAction(menuState, str, uri, longValue), 65532);
        }
        bottomSheet.show(menuState.activity);
    }
}
