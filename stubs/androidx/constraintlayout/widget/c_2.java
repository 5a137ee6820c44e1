// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (obfuscated c_2): an invisible
// view that refers to other views of its ConstraintLayout by id (e, count j, resolved views o).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class c_2 extends View {
    public int[] e = new int[32];
    public int j;
    public View[] o;

    public c_2(Context context) {
        super(context);
        g(null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        g(attrs);
    }

    /** init(attrs). */
    public void g(AttributeSet attrs) {
        setVisibility(GONE);
    }

    public void setReferencedIds(int[] ids) {
        this.j = 0;
        for (int id : ids) {
            if (this.j == this.e.length) {
                this.e = java.util.Arrays.copyOf(this.e, this.j * 2);
            }
            this.e[this.j++] = id;
        }
    }
}
