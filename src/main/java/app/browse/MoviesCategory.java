/*
 * Browse presenter for movies: its title is the localized movies category string, read once per
 * instance, and when the browse path is empty it fills the root level with addMovieRows.
 */
package app.browse;

import android.app.Activity;

import app.tasks2.DeferredActionTask;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class MoviesCategory extends BrowseMenuPresenter {
    public final String categoryName =
        BaseApplication.AppAccess.get().getString(R.string.category_movies);

    public MoviesCategory(Activity activity, DeferredActionTask task) {
        super(activity, task);
    }

    @Override
    public final String getArchiveTitle() {
        return categoryName;
    }

    @Override
    public final void addRootRows(ArrayList<Object> rows) {
        addMovieRows(rows);
    }
}
