package app.grid;

import androidx.leanback.widget.y_2;

import n7.PresenterProvider;

public final class ShowRowPresenterSelector extends PresenterProvider {
    public final GridPresenter<Object> row;

    public ShowRowPresenterSelector(GridPresenter<Object> row) {
        super();
        this.row = row;
    }

    @Override
    public final y_2 getPresenter(Object obj) {
        // Every item maps to the same presenter, whatever its type.
        return row.listener;
    }
}
