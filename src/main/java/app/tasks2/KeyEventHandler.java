/*
 * Key listener whose behaviour is chosen by mode, with target cast to match: a GridPresenter for
 * mode 0, a MainActivity2 for mode 1, and a VodFragment for any other mode. Mode 0 moves focus
 * into the grid on D-pad up, and mode 1 runs a guarded channel refresh on a long OK press. The
 * default mode handles long presses, the menu key and the digit keys while browsing VOD groups.
 * The boolean returned tells Android whether the event was consumed.
 */
package app.tasks2;

import android.view.KeyEvent;
import android.view.View;

import app.channels.ParentalLock;
import app.core.KeyCodes;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.model2.GroupType;
import app.ui.actions.ChannelContextMenu;
import app.ui.actions.ShowDescriptionTask;
import app.ui.actions.ShowSelectedTask;
import app.ui.actions.SortKeyComparator;
import app.ui.actions.TaskRunner;
import app.ui.actions.VodFragment;
import app.collections.ListUtils;
import app.lang.Lazy;
import app.lang.Pair;
import app.actions.ChannelRefreshTask;
import studio.daldefen.ottnavigator.MainActivity2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyEventHandler implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    public KeyEventHandler(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int mode = this.mode;
        Object obj = this.target;
        // handled starts as true, and paths that should let the event propagate return false
        // explicitly instead.
        boolean handled = true;
        switch (mode) {
            case 0: {
                GridPresenter gridPresenter = (GridPresenter) obj;
                // Action 0 is ACTION_DOWN and key code 19 is DPAD_UP; any other event, or a null
                // grid, is left unconsumed.
                if (keyEvent.getAction() != 0 || keyCode != 19 || gridPresenter == null) {
                    handled = false;
                } else {
                    gridPresenter.focusGrid();
                }
                return handled;
            }
            case 1: {
                MainActivity2 mainActivity2 = (MainActivity2) obj;
                Pair pair = MainActivity2.defaults;
                // Reacts only to the first repeat of an OK key, which is a long press; it fires
                // once per hold, and the refresh runs behind ParentalLock.runGuarded.
                if (!KeyCodes.okKeyCodes.contains(keyCode) || keyEvent.getAction() != 0 || keyEvent.getRepeatCount() != 1) {
                    return false;
                }
                Lazy lazy = ParentalLock.restrictedCode;
                ParentalLock.runGuarded(mainActivity2.L(), new ChannelRefreshTask(mainActivity2, 0));
                return handled;
            }
            default: {
                VodFragment vodFragment = (VodFragment) obj;
                // Canceled events and any action other than ACTION_DOWN fall through to return
                // false.
                if (!keyEvent.isCanceled() && keyEvent.getAction() == 0) {
                    // With a repeat count of 2 or more the key is being held: held up or down (19,
                    // 20) falls through to false so scrolling carries on, and any other held key
                    // is consumed.
                    if (keyEvent.getRepeatCount() >= 2) {
                        if (keyCode != 19 && keyCode != 20) {
                            return handled;
                        }
                    } else if (keyEvent.getRepeatCount() == 1) {
                        // Long press
                        if (KeyCodes.okKeyCodes.contains(keyCode)) {
                            // A long OK press opens the context menu for the selected node with a
                            // TaskRunner callback, and the key is consumed even when nothing is
                            // selected.
                            GridPresenter<VodNode> itemAdapter = vodFragment.itemAdapter;
                            VodNode vodNode = (VodNode) itemAdapter.getSelectedItem();
                            if (vodNode != null) {
                                d1.q_2 host = vodFragment.L();
                                ChannelContextMenu.showChannelMenuWithDefaults(host, vodNode, vodFragment.currentGroup, false, new TaskRunner(3, vodFragment), 8);
                            }
                            return handled;
                        }
                        // A long left or right press (21, 22) opens a sheet listing the siblings
                        // of the current group, taken from its parent's children; at a group with
                        // a null parent nothing is shown, and the event returns false.
                        if (keyCode == 21 || keyCode == 22) {
                            VodNode vodNode2 = vodFragment.currentGroup.parent;
                            if (vodNode2 != null) {
                                BottomSheet bottomSheet2 = new BottomSheet(2, vodNode2.info.title, null);
                                BottomSheet.addSubtitle(bottomSheet2, vodNode2.getPath(), null, 2);
                                CopyOnWriteArrayList<VodNode> listCopy = vodNode2.children;
                                ArrayList filter = new ArrayList();
                                for (Object next : listCopy) {
                                    VodNode vodNode3 = (VodNode) next;
                                    boolean hasChildren = !vodNode3.children.isEmpty();
                                    GroupType groupType = vodNode3.kind;
                                    // A child is kept when it has children of its own, when its
                                    // kind is visible, or when it is a Group or DeferredGroup; any
                                    // other child is left out of the sheet.
                                    if (hasChildren || groupType.visible || groupType == GroupType.Group || groupType == GroupType.DeferredGroup) {
                                        filter.add(next);
                                    }
                                }
                                Iterator it = ListUtils.sortedWith(filter, new SortKeyComparator(2)).iterator();
                                while (it.hasNext()) {
                                    VodNode vodNode4 = (VodNode) it.next();
                                    String str = vodNode4.info.title;
                                    VodNode currentGroup = vodFragment.currentGroup;
                                    // vodNode4.equals(currentGroup) is passed as a flag, which is
                                    // true only for the group currently being viewed.
                                    BottomSheet.addItem(bottomSheet2, str, null, null, false, false, null, null, null, null, null, null, vodNode4.equals(currentGroup), null, null, false, new ShowDescriptionTask(vodFragment, vodNode4, 0), 63486);
                                }
                                bottomSheet2.show(vodFragment.L());
                            }
                        }
                    } else if (KeyCodes.okKeyCodes.contains(keyCode)) {
                        // The first press of OK only starts tracking, which lets its repeat later
                        // arrive as a long press, and the press is not consumed.
                        keyEvent.startTracking();
                    } else if (keyCode != 21 && keyCode != 22) {
                        // Key code 82 is MENU: it opens the same context menu as a long OK press
                        // but with a ShowSelectedTask callback, and it is consumed either way.
                        if (keyCode == 82) {
                            GridPresenter<VodNode> itemAdapter = vodFragment.itemAdapter;
                            VodNode vodNode = (VodNode) itemAdapter.getSelectedItem();
                            if (vodNode != null) {
                                d1.q_2 host = vodFragment.L();
                                ChannelContextMenu.showChannelMenuWithDefaults(host, vodNode, vodFragment.currentGroup, false, new ShowSelectedTask(vodFragment, 0), 8);
                            }
                            return handled;
                        }
                        // Codes 7 through 16 are the digit keys 0 to 9, which are consumed here
                        // without any action.
                        if (7 <= keyCode && keyCode < 17) {
                            return handled;
                        }
                    } else {
                        // The first press of left or right is tracked so that its repeat can open
                        // the sibling-group sheet, and the press itself is not consumed.
                        keyEvent.startTracking();
                    }
                }
                return false;
            }
        }
    }
}
