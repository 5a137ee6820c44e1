package app.tasks2;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.functions.Callback;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

/**
 * The apply button of the text input dialog. Kind 1 closes the dialog and hands the entered text
 * to the callback; where the dialog offers recent inputs, the text is put first in that history.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    /** How many recent inputs are kept. */
    private static final int HISTORY_SIZE = 20;

    public final TextInputDialog dialog;
    public final int kind;
    public final Callback onApply;

    public DialogActionClickListener(TextInputDialog dialog, int kind, Callback onApply) {
        this.dialog = dialog;
        this.kind = kind;
        this.onApply = onApply;
    }

    @Override
    public final void onClick(View view) {
        TextInputDialog dialog = this.dialog;
        String text = dialog.entryField.getText().toString().trim();
        dialog.hideKeyboard(view.getContext());
        dialog.dismiss();
        if (dialog.delayedShow && !text.isEmpty()) {
            remember(dialog.suggestions, text);
        }
        if (this.onApply != null) {
            this.onApply.invoke(text);
        }
    }

    /**
     * Stores the history as the "list" extra of the input-history entry, joined with '^' (the
     * form in which the dialog reads it back).
     */
    public static void remember(List<String> previous, String text) {
        ArrayList<String> history = new ArrayList<>();
        history.add(text.replace('^', ' '));
        for (String item : previous) {
            if (history.size() >= HISTORY_SIZE) {
                break;
            }
            if (!item.equals(text)) {
                history.add(item);
            }
        }
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("list", String.join("^", history));
        ConfigLoader.put(ConfigRegistry.INSTANCE, new CacheEntry(null, Collections.unmodifiableMap(extras), null, 10), null);
    }
}
