/*
 * Appends the symbol clicked in a LetterSearch button grid to the current search text, then
 * refreshes the results with updateResults(true).
 */
package app.tasks2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class SymbolPickerItemListener implements AdapterView.OnItemClickListener {
    public final LetterSearch owner;

    public SymbolPickerItemListener(LetterSearch search) {
        this.owner = search;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LetterSearch search = this.owner;
        ArrayAdapter adapter = search.buttonsAdapter;
        String item = (String) adapter.getItem(position);
        // A null adapter item counts as an empty string. The text stays the same, but the results
        // are still refreshed.
        if (item == null) {
            item = "";
        }
        // the open box symbol stands for a space
        if (item.equals("\u2423")) {
            item = " ";
        }
        TextView textView = search.currentValueView;
        textView.setText(textView.getText() + item);
        search.updateResults(true);
    }
}
