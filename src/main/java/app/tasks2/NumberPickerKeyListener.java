/*
 * Lets a four-digit number be typed into a row of NumberPickers with digit keys. On key release, a
 * digit from the main row or the numeric keypad shifts the pickers one place left, fills the last
 * one, and posts a runnable to the main handler; main-row and keypad digits post different
 * runnables. Holding an OK key toggles an overlay view.
 */
package app.tasks2;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;

import app.core.KeyCodes;
import app.core2.NetworkUtils;
import app.lang.Lazy;

public final class NumberPickerKeyListener implements DialogInterface.OnKeyListener {
    public final View overlay;
    /**
     * At least four pickers are needed, since indices 0 to 3 are read.
     */
    public final NumberPicker[] pickers;
    public final NumberInputDialog owner;

    public NumberPickerKeyListener(View overlay, NumberPicker[] pickers, NumberInputDialog owner) {
        this.overlay = overlay;
        this.pickers = pickers;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Number number = -1;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            NumberPicker[] pickers = this.pickers;
            NumberInputDialog owner = this.owner;
            // Key codes 7 to 16 are Android's KEYCODE_0 to KEYCODE_9, so keyCode - 7 is the digit.
            if (7 <= keyCode && keyCode < 17) {
                // shift the digits left and append the typed one
                for (int index = 0; index < 3; index++) {
                    // Example: pickers holding 1 2 3 4 and a press of 5 end as 2 3 4 5.
                    pickers[index].setValue(pickers[index + 1].getValue());
                }
                pickers[3].setValue(keyCode - 7);
                Lazy handlerLazy = NetworkUtils.mainHandler;
                // The delay comes from the fixed -1 above, so the immediate post branch is the one
                // taken.
                long delay = number.longValue();
                NumberInputCheckRunnable check = new NumberInputCheckRunnable(owner, pickers);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(check);
                    return true;
                }
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(check, delay);
                return true;
            } else if (144 > keyCode || 154 <= keyCode) {
                return false;
            } else {
                for (int index = 0; index < 3; index++) {
                    pickers[index].setValue(pickers[index + 1].getValue());
                }
                // keyCode - 144 turns a keypad code into its digit; for example 149 becomes 5.
                pickers[3].setValue(keyCode - 144);
                Lazy handlerLazy2 = NetworkUtils.mainHandler;
                long delay2 = number.longValue();
                NumberInputRetryRunnable retry = new NumberInputRetryRunnable(owner, pickers);
                if (delay2 <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(retry);
                    return true;
                }
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(retry, delay2);
                return true;
            }
        } else if (event.getRepeatCount() != 1 || !KeyCodes.okKeyCodes.contains(keyCode)) {
            return false;
        } else {
            View view = this.overlay;
            if (view == null) {
                return false;
            }
            // Switches between VISIBLE (0) and GONE (8). false is returned, so the key is not
            // consumed here.
            view.setVisibility(view.getVisibility() == 0 ? 8 : 0);
            return false;
        }
    }
}
