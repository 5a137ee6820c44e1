/*
 * Handles a list callback for a PlainVodFragment in one of two ways, chosen by mode, and returns
 * kotlin.Unit.INSTANCE. Mode 0 ignores its argument. It sorts the fragment's current items against
 * the shared sorter's root group with a new FolderSorter and puts the result into the category
 * grid. Any other mode treats the argument as a VodNode and opens it in the fragment, passing true
 * as the second argument.
 */
package app.ui.actions;

import app.channels.TaskScheduler;
import app.folder.FolderSorter;
import app.folder.VodNode;

import java.util.List;

public final class ListRefreshAction implements ua.l_2 {
                                                    public final PlainVodFragment owner;
                                                    public final int mode;

                                    public ListRefreshAction(PlainVodFragment owner, int type) {
                                                    this.mode = type;
                                                    this.owner = owner;
                                    }

                                    @Override
                                    public final Object a(Object obj) {
                                                    int i = this.mode;
                                                    PlainVodFragment fragment = this.owner;
                                                    switch (i) {
                                                                    case 0: {
                                                                                    // Read when the callback fires, so the grid shows
                                                                                    // whatever list the fragment holds at that moment,
                                                                                    // such as the one stored by ListUpdateTask.
                                                                                    List list = fragment.items;
                                                                                    // A new sorter for each call, so no sorter instance
                                                                                    // is shared between calls.
                                                                                    FolderSorter sorter = new FolderSorter();
                                                                                    List sorted = sorter.sortFolders(TaskScheduler.sorter.rootGroup, list);
                                                                                    PlainVodFragment.ScreenViews views = fragment.views;
                                                                                    views.categoryGrid.setItems(sorted);
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                                    default:
                                                                                    // obj must be a VodNode; anything else throws
                                                                                    // ClassCastException.
                                                                                    fragment.openNode((VodNode) obj, true);
                                                                                    return kotlin.Unit.INSTANCE;
                                                    }
                                    }
}
