package app.browse;

import app.tasks.StartupTask;

import androidx.leanback.widget.Presenter;

import app.tasks2.MappingFunction;
import app.tasks2.ShowCallback;
import app.tasks2.ValueFunction;

import app.grid.ItemPresenter;

import app.model2.Channel2;
import app.model2.Show;

import androidx.leanback.widget.PresenterSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import java.util.List;

/**
 * Base for grid presenters; the callbacks are public and mutable so a hosting panel can replace
 * them after construction.
 */
public abstract class BasePresenter<H extends Presenter.ViewHolder, T> {

    public final Function0<Unit> onRefresh;

    public Function3 onSearch = null;

    public Function1<? super Show, Unit> onGroupClick = null;

    public Function1<? super Channel2, Unit> onChannelClick = null;

    public Function0<Unit> onReset = null;

    public Function1<Object, Unit> onOptionsClick = null;

    /** Run by the panel's hide button; a host that can hide the panel sets it, the default does nothing. */
    public Function0<Unit> callback = () -> Unit.INSTANCE;

    public BasePresenter(Function0<Unit> refreshTask) {
        onRefresh = refreshTask;
        // Each callback gets a default, so invoking one before a panel installs its own never hits
        // null.
        onSearch = new NoOpSearchCallback();
        onGroupClick = new ShowCallback(7);
        onChannelClick = new ValueFunction(11);
        onReset = new StartupTask(8);
        onOptionsClick = new MappingFunction(14);
    }

    public abstract void load();

    public abstract void onItemSelected(T item);

    /** onItemSelected under the name that the item views' click listeners call. */
    public final void select(T item) {
        onItemSelected(item);
    }

    public abstract void release();

    /** acceptsItem under the name that the search panel calls. */
    public final boolean accepts(Object item) {
        return acceptsItem(item);
    }

    public boolean acceptsItem(Object item) {
        return true;
    }

    /**
     * Returns null by default; SearchPanel passes this straight to its grid, so presenters shown
     * there must override it.
     */
    public ItemPresenter<H, T> createAdapter() {
        return null;
    }

    public PresenterSelector createHeader() {
        return null;
    }

    // The browse menu's steps, under the names that its presenters give them: the row presenters,
    // a click, whether an item opens a level, the step back, and a reload (load by default).
    public PresenterSelector createPresenterSelector() {
        return createHeader();
    }

    public void onItemClicked(Object item) {
        onItemSelected((T) item);
    }

    public boolean isExpandable(Object item) {
        return false;
    }

    public void loadNextPage() {
    }

    public void reload() {
        load();
    }

}
