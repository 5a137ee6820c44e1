/*
 * Predicate for the category hint that returns true only when the first category-grid item chosen
 * by Selector.DEFAULT is a VodNode whose info has a non-empty genre collection.
 */
package app.ui.actions;

import java.util.Collection;

import app.epg2.Epg;
import app.folder.VodNode;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import selection.Selector;

public final class HasCategoryItemsCheck implements Function0 {
    public final PlainVodFragment host;

    @Override
    public final Object invoke() {
        // The cast requires the selected item to be a VodNode or null.
        VodNode categoryNode = (VodNode) ListUtils.firstOrNull(this.host.views.categoryGrid.copyItems(),
                Selector.DEFAULT);
        // A missing node, missing info or null genres all give false instead of throwing.
        boolean result = false;
        if (categoryNode != null) {
            Epg epg = categoryNode.info;
            if (epg != null) {
                Collection genres = epg.getGenres();
                if (genres != null) {
                    result = !genres.isEmpty();
                }
            }
        }

        return result;
    }

    public HasCategoryItemsCheck(PlainVodFragment readerFragment) {
        this.host = readerFragment;
    }
}
