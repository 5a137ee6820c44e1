// Stand-in for androidx.leanback.widget.ItemBridgeAdapter (obfuscated p_2): a RecyclerView adapter
// over an ObjectAdapter (field d) whose items get their views from the presenter that the selector
// (field e) picks; g lists the presenters seen, one view type each.
package androidx.leanback.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class p_2 extends RecyclerView.Adapter<p_2.ViewHolder> {
    public r_2 d;
    public PresenterSelector e;
    public ArrayList<Presenter> g = new ArrayList<>();
    /** Zoom of a focused item, set by h_2.a. */
    public float focusZoom = 1f;

    public p_2(int unused) {
    }

    /** The RecyclerView holder around a presenter's holder. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Presenter presenter;
        public final Presenter.ViewHolder holder;
        public Object item;

        public ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            super(holder.view);
            this.presenter = presenter;
            this.holder = holder;
        }
    }

    public final Presenter presenterFor(int position) {
        Object item = this.d.get(position);
        return this.e != null ? this.e.getPresenter(item) : null;
    }

    @Override
    public int getItemViewType(int position) {
        Presenter presenter = presenterFor(position);
        int index = this.g.indexOf(presenter);
        if (index < 0) {
            this.g.add(presenter);
            index = this.g.size() - 1;
        }
        return index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter presenter = this.g.get(viewType);
        return new ViewHolder(presenter, presenter.d(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item = this.d.get(position);
        holder.presenter.c(holder.holder, holder.item);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.presenter.e(holder.holder);
    }

    @Override
    public int getItemCount() {
        return this.d != null ? this.d.size() : 0;
    }
}
