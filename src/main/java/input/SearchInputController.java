package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.functions.Callback;

/**
 * A search input: each change of the text runs the query callback with the current text, and
 * {@link #refresh()} runs it again (the clear button of {@link app.tasks.ClickListener} kind 10
 * empties the text and refreshes).
 */
public final class SearchInputController {
    public final EditText editText;
    public final Callback<String, ?> onQuery;

    public SearchInputController(EditText editText, Callback<String, ?> onQuery) {
        this.editText = editText;
        this.onQuery = onQuery;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
    }

    public final void refresh() {
        Editable text = this.editText.getText();
        this.onQuery.invoke(text != null ? text.toString() : "");
    }
}
