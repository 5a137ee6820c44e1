package app.actions;

import java.util.Collections;

import app.tasks2.FutureShowSheet;
import app.tasks2.SearchDialog;

/**
 * The search row of a future show's sheet (kind 3): opens the search with the show's title as
 * the query.
 */
public final class ItemActions implements ua.a_2 {
    public final int kind;
    public final FutureShowSheet sheet;

    public ItemActions(int kind, FutureShowSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object b() {
        // Mask 32 leaves the close action at its default; the query and the filters stay.
        new SearchDialog(this.sheet.activity, Collections.singletonList(this.sheet.show.getDisplayTitle()), null, null, 32);
        return kotlin.Unit.INSTANCE;
    }
}
