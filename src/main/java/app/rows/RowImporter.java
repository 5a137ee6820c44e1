package app.rows;

import app.model2.Channel2;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the rows that a provider answer held for one channel (each a map of its non-blank string
 * values) and adds what it makes of them to the output list.
 */
public interface RowImporter {
    void importRows(List rows, Channel2 channel, ArrayList out);

    // Static form that the JSON action handler calls.
    static void importRows(RowImporter importer, List rows, Channel2 channel, ArrayList out) {
        importer.importRows(rows, channel, out);
    }
}
