/*
 * Hands every item, whatever its type, the row's listener presenter, read from the row on each
 * call, so all items of the row share one presenter.
 */
package app.grid;

import androidx.leanback.widget.Presenter;

import androidx.leanback.widget.PresenterSelector;

public final class ShowRowPresenterSelector extends PresenterSelector {
    public final GridPresenter<Object> row;

    public ShowRowPresenterSelector(GridPresenter<Object> row) {
        super();
        this.row = row;
    }

    @Override
    public final Presenter getPresenter(Object obj) {
        return row.listener;
    }
}
