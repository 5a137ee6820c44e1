/*
 * Handles two kinds of events from a provider form row in an ActivityScreen, with the mode fixed
 * by which constructor was used. Mode 0 takes a String, writes it into the holder's text view,
 * restyles the view and refreshes the screen's list. Mode 1 takes the clicked View and opens a
 * text-input dialog prefilled from the holder's input field. The dialog's title comes from the
 * provider's extras or a default login label, and its result goes to a TaskDispatcher for the same
 * holder and screen.
 */
package app.ui.actions;

import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.browse.TaskDispatcher;
import app.channels.Closeables;
import app.playback.Provider;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import app.functions.Callback;

public final class ProviderFormAction implements Callback
{

    public final ActivityScreen.Holder holder;
    public final ActivityScreen owner;
    public final int mode;

    /**
     * Passing the holder first selects mode 0. The other constructor, with the screen first,
     * selects mode 1.
     */
    public ProviderFormAction(ActivityScreen.Holder holder, ActivityScreen owner)
    {
        this.mode = 0;
        this.holder = holder;
        this.owner = owner;
    }

    public ProviderFormAction(ActivityScreen owner, ActivityScreen.Holder holder)
    {
        this.mode = 1;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg)
    {
        final String[] labels = UnitLabels.labels;
        final ActivityScreen.Holder holder = this.holder;
        final ActivityScreen fragment = this.owner;
        switch (mode)
        {
            case 0:
            {
                String thisObject = (String) arg;
                Closeables.hiddenString(129725192208384L, labels);
                final TextView labelView = holder.textView;
                labelView.setText(thisObject);
                // Restyling follows setText, and refreshList(true) runs only after the row is
                // updated.
                holder.applyStyle(labelView);
                fragment.refreshList(true);
                return Unit.INSTANCE;
            }
            default:
            {
                final View field = (View) arg;
                Closeables.hiddenString(129510443843584L, labels);
                Provider attrs = fragment.provider;
                if (attrs == null)
                {
                    Closeables.hiddenString(129523328745472L, labels);
                    attrs = null;
                }
                String hint = attrs.extras.get(Closeables.hiddenString(129540508614656L, labels));
                // When the provider's extras hold no hint under that key, the localized login
                // label is used instead.
                if (hint == null)
                {
                    final BaseApplication instance = BaseApplication.instance;
                    hint = BaseApplication.AppAccess.get().getString(R.string.provider_field_login);
                    Closeables.hiddenString(129570573385728L, labels);
                }
                final TextInputDialog dialog = new TextInputDialog(hint, false, null, 6);
                // The dialog starts with the current contents of the holder's input field.
                TextInputDialog.setInitialText(dialog, holder.inputField.getText(), 2);
                final d1.q_2 host = fragment.g();
                Closeables.hiddenString(129634997895168L, labels);
                // The dialog is hosted by the screen's g() result, and its outcome is routed to a
                // TaskDispatcher for this holder and screen.
                dialog.showDialog(host, null, new TaskDispatcher(holder, 16, fragment));
                return Unit.INSTANCE;
            }
        }
    }

    /** invoke under the name that the form's click listeners call: mode 1 takes the clicked field. */
    public final void handleClick(android.view.View view) {
        invoke(view);
    }
}
