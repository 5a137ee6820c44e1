package app.channels;

import android.app.Activity;

import app.folder.VodNode;

/** Opens a VOD folder or show from a link or menu, through the catalogue's own open step. */
public final class FolderOpener {

    private FolderOpener() {
    }

    /** CategoryManager.showGroupPrompt: an adult node asks for the PIN first. */
    public static void open(CategoryManager manager, Activity activity, VodNode node, int mask) {
        CategoryManager.showGroupPrompt(manager, activity, node, mask);
    }
}
