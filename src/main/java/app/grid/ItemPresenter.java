package app.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.y_2;

import app.core.DeviceInfo;
import app.core.UiHelper;

import app.core2.NetworkUtils;

import ha.Lazy;

import m9.FocusListener;

import ua.Action;
import ua.Callback;

/**
 * Adapts a layout-id-plus-factory pair to the leanback presenter callbacks, with typed bind and
 * unbind hooks.
 */
public abstract class ItemPresenter<AViewHolder extends y_2.a_2, AItemType> extends y_2 {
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
    public static void applyFocusListener(y_2.a_2 holder, Action action) {
        if (UiHelper.isTouchModeSession(null)) {
            Lazy app = DeviceInfo.info;
            if (!DeviceInfo.isDebugBuild())
                holder.a.setOnFocusChangeListener(new FocusListener(1, action));
        }
    }

    @Override
    public final y_2.a_2 d(ViewGroup parent) {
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
    public final void c(y_2.a_2 holder, Object item) {
        Lazy logger = NetworkUtils.sharedLogger;
        System.currentTimeMillis();
        bindItem(
            (AViewHolder) holder,
            (AItemType) item
        );
    }

    @Override
    public final void e(y_2.a_2 holder) {
        unbindItem((AViewHolder) holder);
    }
}
