/*
 * Serves as a dialog key listener for two cases chosen by mode. Mode 0 takes a BaseDialog: its own
 * keyHandler sees the key first. After that, a key-down that is neither a D-pad nor an OK key may
 * map to a PlayerKeys state the dialog accepts and closes on, and anything left goes to
 * dispatchKey. Any other mode takes a ChannelNumberSwitch and builds a channel number of at most
 * four digits from digit keys. Delete, OK and back act on key-up.
 */
package app.tasks2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.core.KeyCodes;
import app.core.PlayerLauncher;
import app.channels.ChannelCache;
import app.model2.Channel2;
import app.settings.PlayerKeys;
import studio.daldefen.ottnavigator.BaseApplication;

public final class KeyEventHandler2 implements DialogInterface.OnKeyListener {
    public final int mode;
    public final Object payload;

    public KeyEventHandler2(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int action;
        switch (this.mode) {
            case 0:
                BaseDialog baseDialog = (BaseDialog) this.payload;
                // When keyHandler consumes the key, returning true stops any further handling.
                if (!baseDialog.keyHandler.handleKey(keyCode, keyEvent)) {
                    // Action 0 is KeyEvent.ACTION_DOWN. D-pad and OK keys are excluded here, so on
                    // this path they are never mapped to player keys.
                    if (keyEvent.getAction() == 0 && !KeyCodes.dpadKeyCodes.contains(keyCode) && !KeyCodes.okKeyCodes.contains(keyCode)) {
                        Dialog dialog = baseDialog.dialog;
                        if (dialog.isShowing()) {
                            PlayerKeys mapKeyToState = PlayerLauncher.mapKeyToState(keyCode, null);
                            // The dialog closes only when the key maps to a state other than NONE
                            // and handleKeyState accepts it. The key is then consumed.
                            if (mapKeyToState != PlayerKeys.NONE && baseDialog.handleKeyState(mapKeyToState)) {
                                Dialog dialog2 = baseDialog.dialog;
                                dialog2.dismiss();
                                return true;
                            }
                        }
                    }
                    // Keys not consumed still reach dispatchKey, and returning false lets the
                    // dialog's default handling run as well.
                    baseDialog.dispatchKey(keyCode, keyEvent);
                    return false;
                }
                return true;
            default:
                ChannelNumberSwitch numberSwitch = (ChannelNumberSwitch) this.payload;
                action = keyEvent.getAction();
                // On key-down, digits are consumed only while isTrialActive returns true, and
                // other keys are left to the dialog. The number itself changes only on key-up.
                if (action == 0) {
                    // key codes 7 to 16 are the digits 0 to 9
                    if (7 > keyCode || keyCode >= 17) {
                        return false;
                    }
                    if (!BaseApplication.AppAccess.get().isTrialActive()) {
                        return false;
                    }
                    return true;
                }
                // Action 1 is KeyEvent.ACTION_UP, and any other action is ignored.
                if (action != 1) {
                    return false;
                }
                if (KeyCodes.backKeyCodes.contains(keyCode)) {
                    numberSwitch.cancelDismiss();
                    dialogInterface.dismiss();
                } else if (keyCode == 67) {
                    numberSwitch.cancelDismiss();
                    numberSwitch.channelNumber /= 10;
                    numberSwitch.refreshNumber();
                } else if (KeyCodes.okKeyCodes.contains(keyCode)) {
                    numberSwitch.cancelDismiss();
                    dialogInterface.dismiss();
                    // The lookup runs after the dialog is dismissed, with true and the switch's
                    // provider. When no channel has that number, nothing is selected.
                    Channel2 findChannelByNumber = ChannelCache.findChannelByNumber(numberSwitch.channelNumber, true, numberSwitch.provider);
                    if (findChannelByNumber != null) {
                        numberSwitch.onSelected.invoke(findChannelByNumber);
                    }
                } else {
                    if (7 > keyCode || keyCode >= 17) {
                        return false;
                    }
                    numberSwitch.cancelDismiss();
                    int current = numberSwitch.channelNumber;
                    if (current == 0) {
                        // Digit d is keyCode - 7. A current value of 0 is replaced, so typing 0
                        // and then 5 gives 5, the same as the formula below would.
                        numberSwitch.channelNumber = keyCode - 7;
                    } else {
                        numberSwitch.channelNumber = (keyCode - 7) + (current * 10);
                    }
                    // A fifth digit restarts the number from that digit: 1234 followed by 5 gives
                    // 12345, and 12345 % 10 leaves 5.
                    if (numberSwitch.channelNumber > 9999) {
                        numberSwitch.channelNumber %= 10;
                    }
                    numberSwitch.refreshNumber();
                }
                return true;


        }
    }
}
