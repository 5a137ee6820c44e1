/*
 * Browse presenter for TV series: its title is the localized series category string, read once per
 * instance, and when the browse path is empty it fills the root level with addTvSeriesRows.
 */
package app.browse;

import android.app.Activity;

import app.tasks2.MultiAction;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class TvSeriesCategory extends BrowseMenuPresenter {
    public final String categoryName =
        BaseApplication.AppAccess.get().getString(R.string.category_tv_series);

    public TvSeriesCategory(Activity activity, MultiAction task) {
        super(activity, task);
    }

    @Override
    public final String getArchiveTitle() {
        return categoryName;
    }

    @Override
    public final void addRootRows(ArrayList<Object> rows) {
        addTvSeriesRows(rows);
    }
}
