/*
 * Runnable that shows the results of a storage search for a menu. It first drops the work if the
 * originating activity is gone or finishing. An empty list is reported as nothing found, and a
 * list of non-File items goes to the downloads import dialog. Otherwise each found directory is
 * listed in a bottom sheet, where picking one sets it as the icons folder. Exceptions from either
 * stage go to AppThreads.reportException instead of escaping run.
 */
package app.core;

import android.app.Activity;

import appnovatica.tv.R;

import app.settings.MenuState;
import app.tasks2.BottomSheet;
import app.util.AppThreads;

import studio.daldefen.ottnavigator.BaseApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SearchResultsRunnable implements Runnable {
    public final WeakReference activityRef;
    public final ArrayList directories;
    public final MenuState menu;

    public SearchResultsRunnable(WeakReference activityRef, ArrayList directories, MenuState menu) {
        this.activityRef = activityRef;
        this.directories = directories;
        this.menu = menu;
    }

    @Override
    public final void run() {
        ArrayList list = directories;
        // empty is computed inside the first try, so a failure there ends the run before any UI is
        // touched.
        boolean empty;
        try {
            // Skip when the activity that started the search is already gone
            if (activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            empty = list.isEmpty();
        } catch (Exception e) {
            AppThreads.reportException(e, null);
            return;
        }
        try {
            if (empty) {
                UiHelper.showMessage(menu.activity,
                        BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
                return;
            }
            // A search of the downloads gives (name, uri, size) triples rather than directories;
            // those files are offered in the import dialog.
            if (!(list.get(0) instanceof File)) {
                DownloadsImporter.showImportDialog(menu, list);
                return;
            }
            String title = BaseApplication.AppAccess.get().getString(R.string.cfg_ch_icons_dir);
            // Dismissing the sheet runs the menu's onConfirm through CloseMenuAction.
            BottomSheet builder = new BottomSheet(4, title, new CloseMenuAction(menu));
            int size = list.size();
            // The first element decided the list's type, so every element is cast to File; each
            // item shows the folder name, with its full path as the second text, and selecting it
            // runs SelectIconsDirAction for that folder.
            for (int i = 0; i < size; i++) {
                File file = (File) list.get(i);
                BottomSheet.addItem(builder, file.getName(), file.getPath(), null, false, false, null, null, null,
                        null, null, null, false, null, null, false, new SelectIconsDirAction(file), 65532);
            }
            builder.show(menu.activity);
        } catch (Exception e) {
            AppThreads.reportException(e, null);
        }
    }
}
