package app.core;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The roots of the storage volumes (the shared storage first, then removable cards), where the
 * playlist file import looks for files.
 */
public final class StorageRoots {
    private StorageRoots() {
    }

    public static List<File> list() {
        ArrayList<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        File[] appDirs = BaseApplication.AppAccess.get().getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                if (dir == null) {
                    continue;
                }
                // An app's directory on a volume is <root>/Android/data/<package>/files.
                String path = dir.getAbsolutePath();
                int cut = path.indexOf("/Android/data/");
                File root = cut > 0 ? new File(path.substring(0, cut)) : dir;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }
}
