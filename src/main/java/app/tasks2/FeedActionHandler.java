package app.tasks2;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Position changes in one row of the channel browser: the arrow under the rows shows while the
 * selected position is not the row's last item (more items below).
 */
public final class FeedActionHandler implements Function2<Integer, Integer, Unit> {
    public final FilterToggle owner;
    public final int rowType;
    public final VerticalGridView target;
    public final View arrow;

    public FeedActionHandler(FilterToggle owner, int rowType, VerticalGridView target, View arrow) {
        this.owner = owner;
        this.rowType = rowType;
        this.target = target;
        this.arrow = arrow;
    }

    @Override
    public final Unit invoke(Integer position, Integer size) {
        if (rowType == owner.selectedIndex) {
            arrow.setVisibility(position != null && size != null && position < size - 1 ? View.VISIBLE : View.INVISIBLE);
        }
        return Unit.INSTANCE;
    }
}
