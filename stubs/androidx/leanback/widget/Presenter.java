// Stand-in for androidx.leanback.widget.Presenter (also written y_2 in the app's code): makes and
// binds the view of one item. Subclasses override either the readable or the short names.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class Presenter {
    /** The holder of one item's view (also written y_2.a_2). */
    public static class ViewHolder {
        public final View view;
        /** The same view under its short name. */
        public final View a;

        public ViewHolder(View view) {
            this.view = view;
            this.a = view;
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " makes no view holder");
    }

    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }

    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /** onCreateViewHolder. */
    public ViewHolder d(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    /** onBindViewHolder. */
    public void c(ViewHolder viewHolder, Object item) {
        onBindViewHolder(viewHolder, item);
    }

    /** onUnbindViewHolder. */
    public void e(ViewHolder viewHolder) {
        onUnbindViewHolder(viewHolder);
    }
}
