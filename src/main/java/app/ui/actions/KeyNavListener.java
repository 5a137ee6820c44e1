/*
 * Key listener that either forwards every key to a KeyEventHandler (kind 0) or applies VOD-grid
 * rules for a VodFragment (any other kind). The grid rules act only on key-down events and split
 * them by repeat count. A held OK key or a menu key press opens the selected item's context menu.
 */
package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;

import app.core.KeyCodes;
import app.folder.VodNode;
import app.grid.GridPresenter;

public final class KeyNavListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyNavListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Boolean onKeyEvent;
        switch (this.kind) {
            case 0:
                KeyEventHandler keyEventHandler = (KeyEventHandler) this.target;
                onKeyEvent = (Boolean) keyEventHandler.onKeyEvent(view, Integer.valueOf(i), keyEvent);
                return onKeyEvent.booleanValue();
            default:
                VodFragment vodFragment = (VodFragment) this.target;
                // 0 is KeyEvent.ACTION_DOWN. Key-up and all other actions return false and are
                // left to default handling.
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // Once a key is held past its second event, non-D-pad keys are swallowed. D-pad
                // keys return false so that normal focus movement keeps repeating.
                if (keyEvent.getRepeatCount() >= 2) {
                    if (!KeyCodes.dpadKeyCodes.contains(Integer.valueOf(i))) {
                        return true;
                    }
                } else if (keyEvent.getRepeatCount() == 1) {
                    if (KeyCodes.okKeyCodes.contains(Integer.valueOf(i))) {
                        GridPresenter<VodNode> gridPresenter = vodFragment.dirAdapter;
                        if (gridPresenter != null) {
                            VodNode vodNode = gridPresenter.getSelectedItem();
                            if (vodNode != null) {
                                d1.q_2 context = vodFragment.getContext();
                                VodNode vodNode2 = vodFragment.currentGroup;
                                ChannelContextMenu.showChannelMenuWithDefaults$default(context, vodNode, vodNode2 == null ? null : vodNode2, false, new DialogAction(2, vodFragment), 8);
                                return true;
                            }
                        }
                        return true;
                    }
                } else {
                    // 82 is the menu key
                    if (i == 82) {
                        GridPresenter<VodNode> gridPresenter2 = vodFragment.dirAdapter;
                        if (gridPresenter2 != null) {
                            VodNode vodNode3 = gridPresenter2.getSelectedItem();
                            if (vodNode3 != null) {
                                d1.q_2 context2 = vodFragment.getContext();
                                VodNode vodNode4 = vodFragment.currentGroup;
                                ChannelContextMenu.showChannelMenuWithDefaults$default(context2, vodNode3, vodNode4 == null ? null : vodNode4, false, new ChannelListProvider(vodFragment, 1), 8);
                                return true;
                            }
                        }
                        return true;
                    }
                    // digit keys 0-9
                    if (7 <= i && i < 17) {
                        return true;
                    }
                }
                return false;
        }
    }
}
