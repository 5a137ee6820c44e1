// Stand-in for androidx.leanback.widget.VerticalGridView: a BaseGridView of numColumns columns;
// 0 columns means as many of columnWidth as fit.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class VerticalGridView extends BaseGridView {
    public int numColumns = 1;
    public int columnWidth;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(1));
    }

    public void setNumColumns(int columns) {
        this.numColumns = columns;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, columns));
        requestLayout();
    }

    public void setColumnWidth(int width) {
        this.columnWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (this.numColumns == 0 && this.columnWidth > 0) {
            int inner = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
            int columns = Math.max(1, (inner + this.horizontalSpacing) / (this.columnWidth + this.horizontalSpacing));
            ((GridLayoutManager) getLayoutManager()).setSpanCount(columns);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
