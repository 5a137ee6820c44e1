/*
 * Chooses a row presenter by item type: CategoryGroup and Show each get their own presenter, and
 * every other item gets the channel presenter. Each presenter is wrapped in a Lazy built once in
 * the constructor and is fetched through getValue.
 */
package app.browse;

import android.view.LayoutInflater;

import androidx.leanback.widget.Presenter;

import app.model2.CategoryGroup;
import app.model2.Show;
import androidx.leanback.widget.PresenterSelector;
import app.tasks.DispatchTask;
import app.tasks2.DismissAction;
import app.tasks2.MultiAction;
import app.lang.Lazy;

public final class RowPresenterSelector extends PresenterSelector {
    public final Lazy showPresenter;
    public final Lazy groupPresenter;
    public final Lazy channelPresenter;

    public RowPresenterSelector(LayoutInflater inflater, BrowseMenuPresenter tabsView) {
        showPresenter = new Lazy<>(new MultiAction(inflater, 5, tabsView));
        groupPresenter = new Lazy<>(new DispatchTask(inflater, 9, tabsView));
        channelPresenter = new Lazy<>(new DismissAction(inflater, 8, tabsView));
    }

    @Override
    public final Presenter getPresenter(Object item) {
        if ((item instanceof CategoryGroup)) {
            return (Presenter) groupPresenter.getValue();
        }
        if ((item instanceof Show)) {
            return (Presenter) showPresenter.getValue();
        }
        return (Presenter) channelPresenter.getValue();
    }
}
