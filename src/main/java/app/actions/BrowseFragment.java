/*
 * A browse screen fragment. It picks between a vertical and a standard list layout, depending on
 * UiHelper's main flag. Once the base class has inflated the view, it builds a BrowseMenuPresenter
 * with an ActionTask and a MultiActionFunction as its group-click handler, and wraps it in a
 * SearchPanel. isOverlay later releases that presenter through the panel.
 */
package app.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appnovatica.tv.R;

import app.browse.BrowseMenuPresenter;
import app.browse.SearchPanel;
import app.core.UiHelper;
import app.tasks.ActionTask;
import app.tasks2.MultiActionFunction;
import app.ui.BaseFragment;

public final class BrowseFragment extends BaseFragment {
    /**
     * Assigned in onCreateView. isOverlay dereferences it, so that method relies on the view
     * having been created first.
     */
    public SearchPanel presenter;

    @Override // app.ui.BaseFragment
    public final String getLogTag() {
        return "browse";
    }

    @Override // app.ui.BaseFragment
    public final int getLayoutRes() {
        boolean ready = UiHelper.ready;
        return UiHelper.isMainFlagSet(g()) ? R.layout.d_list_browser_vertical : R.layout.d_list_browser;
    }

    @Override // app.ui.BaseFragment
    public final boolean isOverlay() {
        SearchPanel searchPanel = this.presenter;
        if (searchPanel == null) {
            searchPanel = null;
        }
        // Releases the menu presenter held by the panel before reporting the fragment as an
        // overlay.
        searchPanel.presenter.release();
        return true;
    }

    @Override // app.ui.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The cast assumes the layout's root is a ViewGroup, because SearchPanel is built on that
        // root.
        ViewGroup viewGroup2 = (ViewGroup) viewOnCreateView;
        d1.q_2 host = g();
        BrowseMenuPresenter browseMenuPresenter = new BrowseMenuPresenter(g(), new ActionTask(14, this));
        browseMenuPresenter.onGroupClick = new MultiActionFunction(12, this);

        this.presenter = new SearchPanel(viewGroup2, host, browseMenuPresenter, false);
        return viewOnCreateView;
    }
}
