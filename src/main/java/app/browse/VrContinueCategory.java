/*
 * Browse menu category whose title is read once from resources at construction and whose root rows
 * are the continue list built by Catalog.INSTANCE.
 */
package app.browse;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks2.ActionRunnable;

import app.channels.Catalog;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class VrContinueCategory extends BrowseMenuPresenter {
    public final String title;

    public VrContinueCategory(Activity activity, ActionRunnable actionRunnable) {
        super(activity, actionRunnable);
        this.title = BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
    }

    @Override
    public final String archiveTitle() {
        return this.title;
    }

    @Override
    public final void addRootRows(ArrayList<Object> rows) {
        // Appends rather than replaces, so rows already in the list stay ahead of the continue
        // entries.
        rows.addAll(Catalog.INSTANCE.buildContinueList());
    }
}
