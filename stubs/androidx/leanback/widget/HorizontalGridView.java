// Stand-in for androidx.leanback.widget.HorizontalGridView: a BaseGridView that lays its items out
// in one row.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalGridView extends BaseGridView {
    public int numRows = 1;
    public int rowHeight;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(0));
    }

    public void setNumRows(int rows) {
        this.numRows = rows;
        requestLayout();
    }

    public void setRowHeight(int height) {
        this.rowHeight = height;
        requestLayout();
    }
}
