package app.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.core.DeviceInfo;
import app.core.UiHelper;

import app.core2.NetworkUtils;

import app.lang.Lazy;

import m9.FocusListener;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

/**
 * Adapts a layout-id-plus-factory pair to the leanback presenter callbacks, with typed bind and
 * unbind hooks.
 */
public abstract class ItemPresenter<AViewHolder extends Presenter.ViewHolder, AItemType> extends Presenter {
    public final LayoutInflater inflater;
    public final Callback<View, AViewHolder> holderFactory;
    public final int layoutId;

    public ItemPresenter(
            LayoutInflater inflater,
            int layoutId,
            Callback<? super View, ? extends AViewHolder> holderFactory) {
        this.inflater = inflater;
        this.layoutId = layoutId;
        this.holderFactory = (Callback) holderFactory;
    }

    public abstract void bindItem(AViewHolder holder, AItemType item);

    public void unbindItem(AViewHolder holder) {}

    /**
     * The listener is attached only in a touch-mode session and never in debug builds.
     */
    public static void applyFocusListener(Presenter.ViewHolder holder, Function0 action) {
        if (UiHelper.isTouchModeSession(null)) {
            Lazy app = DeviceInfo.info;
            if (!DeviceInfo.isDebugBuild())
                holder.a.setOnFocusChangeListener(new FocusListener(1, action));
        }
    }

    /** The focus action of an item, as the browse presenters name it: see applyFocusListener. */
    public static void bindAction(Presenter.ViewHolder holder, Function0 action) {
        applyFocusListener(holder, action);
    }

    public static void attachAction(Presenter.ViewHolder holder, Function0 action) {
        applyFocusListener(holder, action);
    }

    /** The focus action of an item, as the VOD screens name it: see applyFocusListener. */
    public static void setOnFocus(Presenter.ViewHolder holder, Function0 action) {
        applyFocusListener(holder, action);
    }

    /** The focus action of an item, as the plain VOD screen names it: see applyFocusListener. */
    public static void runOnHolder(Presenter.ViewHolder holder, Function0 action) {
        applyFocusListener(holder, action);
    }

    /** The focus action of an item, as the search results name it: see applyFocusListener. */
    public static void attachActions(Presenter.ViewHolder holder, Function0 action) {
        applyFocusListener(holder, action);
    }

    @Override
    public final Presenter.ViewHolder d(ViewGroup parent) {
        int layoutResourceId = layoutId;
        // Passing false to attachToRoot lets the parent lay out the view later, which a recycled
        // holder requires.
        View view = inflater.inflate(layoutResourceId, parent, false);
        // Each item is made focusable and clickable so both D-pad focus and touch can select it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        return holderFactory.invoke(view);
    }

    @Override
    public final void c(Presenter.ViewHolder holder, Object item) {
        Lazy logger = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        bindItem(
            (AViewHolder) holder,
            (AItemType) item
        );
    }

    @Override
    public final void e(Presenter.ViewHolder holder) {
        unbindItem((AViewHolder) holder);
    }
}
