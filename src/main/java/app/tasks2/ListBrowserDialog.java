/*
 * Dialog that shows a browse list from a supplied presenter. Once shown, it hooks that presenter's
 * click and hide callbacks to itself and builds a search panel over its root layer. A bit mask in
 * the constructor decides which of the optional callbacks are kept.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import appnovatica.tv.R;

import app.browse.BasePresenter;
import app.browse.SearchPanel;
import app.model2.Channel2;
import app.model2.Show;
import app.tasks.UiActionTask;

public final class ListBrowserDialog extends BaseDialog {
    public final BasePresenter<androidx.leanback.widget.Presenter.ViewHolder, Object> adapter;
    public final kotlin.jvm.functions.Function2<Channel2, Show, kotlin.Unit> onSelected;
    public final app.functions.Callback<Channel2, kotlin.Unit> onDismissed;

    public ListBrowserDialog(BasePresenter baseEntryPresenter, kotlin.jvm.functions.Function2 function2, app.functions.Callback function1, int i) {
        super(20);
        // Bits in i drop optional arguments: bit 2 nulls onSelected and bit 4 nulls onDismissed.
        // So i = 6 keeps neither, i = 2 keeps only onDismissed, and i = 0 keeps both.
        kotlin.jvm.functions.Function2 function22 = (i & 2) != 0 ? null : function2;
        app.functions.Callback function12 = (i & 4) != 0 ? null : function1;
        this.adapter = baseEntryPresenter;
        this.onSelected = function22;
        this.onDismissed = function12;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.d_list_browser;
    }

    @Override
    public final int getRootViewId() {
        return R.id.root_layer;
    }

    @Override
    public final void onShow(Activity activity) {
        // The base setup runs before the root layer is looked up and the dialog is shown.
        super.onShow(activity);
        Dialog dialog = this.dialog;
        ViewGroup viewGroup = (ViewGroup) dialog.findViewById(R.id.root_layer);
        ActivityDialog dialogContext = this.dialog;
        dialogContext.show();
        SelectCallback selectCallback = new SelectCallback(0, this);
        BasePresenter<androidx.leanback.widget.Presenter.ViewHolder, Object> basePresenter = this.adapter;
        // The presenter's channel, programme and hide handlers all point back to this dialog.
        basePresenter.onChannelClick = selectCallback;
        basePresenter.onGroupClick = new SelectCallback(1, this);
        basePresenter.callback = new UiActionTask(5, this);
        // The search panel is built over the root layer with the presenter after its handlers are
        // set; no reference to it is kept here.
        new SearchPanel(viewGroup, activity, basePresenter, true);
    }

    /** Shows the list over the player, as show does. */
    public final void open(android.app.Activity activity) {
        show(activity);
    }
}
