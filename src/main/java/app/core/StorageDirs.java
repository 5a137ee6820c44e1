/*
 * Collects the storage directories that currently exist, in a fixed order and without duplicates.
 * Candidate locations go through addIfExists into a LinkedHashSet, which is then copied to a list.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.collections.ListUtils;
import diag.Diagnostics;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

public final class StorageDirs {
    public static List getStorageDirectories() {
        // The set keeps insertion order and ignores a File already present, since File equality
        // compares paths.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        try {
            BaseApplication baseApplication = BaseApplication.instance;
            Context context = BaseApplication.AppAccess.get();
            addIfExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), linkedHashSet);
            addIfExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), linkedHashSet);
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 29 and above, the app-specific external Downloads and Documents folders
            // follow the public ones. Below API 29, the external storage root is added instead.
            if (sdkInt >= 29) {
                addIfExists(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), linkedHashSet);
            }
            if (sdkInt >= 29) {
                addIfExists(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), linkedHashSet);
            }
            if (sdkInt < 29) {
                addIfExists(Environment.getExternalStorageDirectory(), linkedHashSet);
            }
        } catch (Exception e) {
            // A failure part way through is reported, and the directories gathered so far are
            // still returned; the list is empty when none exist.
            Diagnostics.reportException(e, null);
        }
        return ListUtils.toList(linkedHashSet);
    }

    public static void addIfExists(File file, LinkedHashSet linkedHashSet) {
        // Null or missing paths are skipped, and any exception while checking is swallowed so that
        // one location does not stop the others.
        try {
            if (file != null) {
                if (file.exists()) {
                    linkedHashSet.add(file);
                }
            }
        } catch (Exception unused) {
        }
    }
}
