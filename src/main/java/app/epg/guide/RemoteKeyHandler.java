/*
 * Key listener for the guide dialog that maps remote keys onto GuideController actions. Canceled
 * events are ignored. On key down, holding a key is detected by a repeat count of exactly 1, which
 * opens a menu once per hold, and repeated up and down presses scroll continuously. Single steps,
 * window shifts, paging and the description update happen on key up. Channel up and down page on
 * key down instead. Unlisted keys return false so the dialog's default handling still applies.
 */
package app.epg.guide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.core.KeyCodes;
import app.ui.actions.ChannelMenu;

public final class RemoteKeyHandler implements DialogInterface.OnKeyListener {

    public final GuideController owner;




    public RemoteKeyHandler(final GuideController owner) {
        this.owner = owner;
    }




    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Canceled events are left unhandled and return false.
        if (!event.isCanceled()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN: {
                    switch (keyCode) {
                        // Left and right are consumed on down; the window shift itself happens on
                        // release, which still runs after a hold has opened the context menu.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            // Holding left or right opens the context menu
                            if (event.getRepeatCount() == 1) {
                                this.owner.showContextMenu();
                            }
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            // A plain press does nothing here; its single step comes from the
                            // ACTION_UP branch, so a hold scrolls on each repeat and then once
                            // more on release.
                            if (event.getRepeatCount() > 0) {
                                owner.selectNext();
                            }
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            if (event.getRepeatCount() > 0) {
                                owner.selectPrevious();
                            }
                            return true;
                        }
                        default: {
                            if (!KeyCodes.okKeyCodes.contains(keyCode)) {
                                // Channel keys page on their down event; their up event is not
                                // matched below and returns false.
                                if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                                    owner.pageUp();
                                    return true;
                                }
                                if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                                    owner.pageDown();
                                    return true;
                                }
                                return false;
                            }
                            // Holding an OK key opens the channel menu
                            if (event.getRepeatCount() == 1) {
                                EpgState state = owner.state;
                                ChannelMenu.showChannelMenuWithOptions(state.selectedChannel, state.activity,
                                        null, null, null, 28);
                            }
                            return true;
                        }
                    }
                }
                // Every path in the ACTION_DOWN branch returns, so control never falls through
                // into this case.
                case KeyEvent.ACTION_UP: {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            owner.selectNext();
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            owner.selectPrevious();
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_LEFT: {
                            owner.shiftBack();
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            owner.shiftForward();
                            return true;
                        }
                        case KeyEvent.KEYCODE_MENU: {
                            owner.showContextMenu();
                            return true;
                        }
                        case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                        case KeyEvent.KEYCODE_MEDIA_REWIND:
                        case KeyEvent.KEYCODE_PAGE_UP: {
                            owner.pageUp();
                            return true;
                        }
                        case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        case KeyEvent.KEYCODE_PAGE_DOWN: {
                            owner.pageDown();
                            return true;
                        }
                        default: {
                            // Other keys, including channel up and down, leave the switch and
                            // reach the final return false.
                            if (KeyCodes.okKeyCodes.contains(keyCode)) {
                                owner.updateDescription();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
