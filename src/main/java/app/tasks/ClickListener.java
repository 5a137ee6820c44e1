/*
 * Serves many click targets with one listener class: the kind code picks a branch and decides how
 * the stored target is cast, and a kind that doesn't match the target's real type throws
 * ClassCastException on click. Branches mark user activity on the player overlay, open a source
 * loader, dismiss dialogs, run the dialog key action, move a reposition dialog to the end of its
 * list and step a filter. Others forward to their owners' handlers, flip a date picker's input
 * mode or clear a search field. By default a MultiAction with a progress dialog is started in the
 * background.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.browse.SearchPanel;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.iptv.FieldParser;
import app.settings.PlayerKeys;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DialogHolder;
import app.tasks2.FilterToggle;
import app.tasks2.MultiAction;
import app.tasks2.RepositionDialog;
import app.tasks2.SourceLoader;
import app.tasks2.VodInfoDialog;
import app.ui.actions.ActivityScreen;
import app.ui.actions.ManageDialog;
import app.ui.actions.VodFragment;


import d1.k_2;

import input.SearchInputController;

import java.util.ArrayList;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PlaybackState state = ((PlayerLayerOverlayView) this.target).state;
                (state == null ? null : state).activity.markUserActivity(!(state == null ? null : state).paused);
                return;
            }
            case 1: {
                PlaybackState session = ((PlayerActivity) (Activity) this.target).session;
                PlaybackState state = session == null ? null : session;
                // Each click builds a fresh SourceLoader from the activity's current session.
                new SourceLoader(state).show(null);
                return;
            }
            case 2: {
                ((Dialog) this.target).dismiss();
                return;
            }
            case 3: {
                PlayerKeyHandler keyHandler = ((DialogHolder) this.target).state.activity.keyHandler;
                (keyHandler == null ? null : keyHandler).executeAction(PlayerKeys.DIALOG_ACTION, null);
                return;
            }
            case 4: {
                Dialog dialog = ((SourceLoader) this.target).dialog;
                (dialog == null ? null : dialog).dismiss();
                return;
            }
            case 5: {
                RepositionDialog dialog = (RepositionDialog) this.target;
                int position = dialog.position;
                ArrayList<Object> items = dialog.items;
                // Only a position before the end moves: with 5 items and position 2, position
                // becomes 5 and the lists refresh; at position 5 nothing changes.
                if (position < items.size()) {
                    dialog.position = items.size();
                    dialog.refreshLists();
                }
                return;
            }
            case 6: {
                ((FilterToggle) this.target).moveSelection(true);
                return;
            }
            case 7: {
                ((VodInfoDialog) this.target).onButtonClick();
                return;
            }
            case 8: {
                ((SearchPanel) this.target).action.perform();
                return;
            }
            case 9: {
                com.google.android.material.datepicker.s_2 picker =
                        (com.google.android.material.datepicker.s_2) this.target;
                picker.S0.setEnabled(picker.S().n());
                picker.Q0.toggle();
                // F0 flips: 1 becomes 0, and any other value, including 0, becomes 1.
                picker.F0 = picker.F0 == 1 ? 0 : 1;
                picker.W(picker.Q0);
                picker.V();
                return;
            }
            case 10: {
                SearchInputController controller = (SearchInputController) this.target;
                EditText input = controller.editText;
                // A missing EditText skips both steps; a null Editable skips only the clear, and
                // refresh still runs.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    controller.refresh();
                }
                return;
            }
            case 11: {
                ((ManageDialog) this.target).onActionClick();
                return;
            }
            case 12: {
                FieldParser parser = (FieldParser) this.target;
                parser.invoke(view);
                return;
            }
            case 13: {
                ((ActivityScreen) this.target).onScreenClick();
                return;
            }
            default: {
                // Every kind outside 0 through 13 lands here; the progress dialog is built on the
                // clicking thread before MultiAction, with selector 27, is handed to
                // NetworkUtils.scheduleDefault.
                k_2 host = (VodFragment) this.target;
                d1.q_2 ctx = host.g();
                DelayedProgressDialog dialog = new DelayedProgressDialog(ctx);
                NetworkUtils.scheduleDefault(
                        new MultiAction(host, 27, dialog));
                return;
            }
        }
    }
}
