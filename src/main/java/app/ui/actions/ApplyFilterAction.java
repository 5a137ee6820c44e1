/*
 * Function0 that restores a PlainVodFragment's full, unfiltered item list to its category grid.
 * GroupByCategoryTask uses it for the unsorted row, which undoes a FilterByWordAction.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplyFilterAction implements Function0 {

    public final PlainVodFragment browser;

    public ApplyFilterAction(PlainVodFragment browser) {
        this.browser = browser;
    }

    @Override // ua.Function0
    public final Object invoke() {
        PlainVodFragment browser = this.browser;
        PlainVodFragment.ScreenViews views = browser.views;
        (views == null ? null : views).categoryGrid.replaceItems(browser.items);
        return Unit.INSTANCE;
    }
}
