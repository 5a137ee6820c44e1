/*
 * Lets a hardware keyboard type into a LetterSearch while its dialog is open. Printable keys are
 * appended to the current value, the delete key edits it, and each change calls
 * updateResults(false).
 */
package app.tasks2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.KeyCodes;

public final class TextInputKeyListener implements DialogInterface.OnKeyListener {
    public final LetterSearch owner;

    public TextInputKeyListener(LetterSearch search) {
        this.owner = search;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the first key-down of a press is handled. Repeats, D-pad, OK and back keys return
        // false, so the dialog and its focused views still get them.
        if (keyEvent.getAction() != 0 || keyEvent.getRepeatCount() != 0 || KeyCodes.dpadKeyCodes.contains(keyCode) || KeyCodes.okKeyCodes.contains(keyCode) || KeyCodes.backKeyCodes.contains(keyCode)) {
            return false;
        }
        LetterSearch search = this.owner;
        // 67 is KEYCODE_DEL. It is consumed even when the text is already empty, in which case
        // nothing changes and nothing is refreshed.
        if (keyCode == 67) {
            TextView valueView = search.currentValueView;
            CharSequence text = valueView.getText();
            if (text.length() > 0) {
                TextView targetView = search.currentValueView;
                targetView.setText(db.m_2.P0(text, text.length() - 1));
                search.updateResults(false);
            }
            return true;
        }
        int unicodeChar = keyEvent.getUnicodeChar();
        // getUnicodeChar returns 0 for keys with no printable character, and those keys are left
        // unhandled.
        if (unicodeChar == 0) {
            return false;
        }
        String typed = String.valueOf((char) unicodeChar);
        TextView valueView = search.currentValueView;
        valueView.setText(valueView.getText() + typed);
        search.updateResults(false);
        return true;
    }
}
