package app.channels;

import android.app.Activity;

import app.folder.VodNode;
import app.functions.Callback;

import java.util.Set;

/**
 * The VOD catalogue as the deep-link handler reaches it: its leaf groups, the item opener and
 * the group that a linked item is opened from. CategoryManager is the catalogue.
 */
public abstract class VodRepository extends TaskScheduler2 {

    /** The catalogue's groups that hold items (see CategoryManager.collectLeafGroups). */
    public static Set listItems(VodRepository repository, Callback filter, int flags) {
        return CategoryManager.collectLeafGroups((CategoryManager) repository, filter, flags);
    }

    /** Opens a VOD item (see CategoryManager.showGroupPrompt). */
    public static void openItem(VodRepository repository, Activity activity, VodNode item, int flags) {
        CategoryManager.showGroupPrompt((CategoryManager) repository, activity, item, flags);
    }

    /** The group that an item opened by a link counts as reached from: the catalogue's root. */
    public static VodNode defaultSource() {
        return TaskScheduler.sorter.rootGroup;
    }
}
