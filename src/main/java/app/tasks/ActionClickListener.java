/*
 * Routes a view click to one of several actions chosen by the integer kind fixed at construction,
 * casting the stored target to the type that kind expects. Kinds 0 to 7 each map to one handler,
 * and any other kind falls through to a DispatchingCallback. A kind paired with a target of the
 * wrong type fails with a ClassCastException only when the click happens.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import app.tasks2.DispatchingCallback;
import app.tasks2.FilterToggle;
import app.tasks2.LetterSearch;
import app.tasks2.RepositionDialog;
import app.tasks2.SearchDialog;
import app.tasks2.VodInfoDialog;

import app.iptv.FieldParser;

import app.core.UiHelper;

import app.ui.actions.ActivityScreen;


import app.channels.Closeables;

import app.units.UnitLabels;

import studio.daldefen.ottnavigator.ui.views.StackedIconView;

import kotlin.jvm.functions.Function0;

import app.serial.CharUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 7 go to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the click; its required type depends on kind, and nothing checks it until the
     * cast in onClick.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Function0 action = (Function0) target;
                int defaultFlags = StackedIconView.DEFAULT_FLAGS;
                action.invoke();
                return;
            case 1:
                LetterSearch searchController = (LetterSearch) target;
                TextView view = searchController.currentValueView;
                CharSequence text = view.getText();
                // Guards the empty case, so the count passed on below is never negative.
                if (text.length() > 0) {
                    // Removes the last typed character.
                    TextView view2 = searchController.currentValueView;
                    // Keeps the first length minus one characters, for example "abc" becomes "ab".
                    view2.setText(CharUtils.take(text, text.length() - 1));
                    // Re-runs the search against the shortened value so the results match it.
                    searchController.updateResults(false);
                }
                return;
            case 2:
                RepositionDialog dialog = (RepositionDialog) target;
                dialog.moveDown();
                return;
            case 3:
                SearchDialog dialog2 = (SearchDialog) target;
                dialog2.showCategory("dirs", true);
                return;
            case 4:
                ((FilterToggle) target).refresh(false);
                return;
            case 5:
                ((VodInfoDialog) target).onActionClick();
                return;
            case 6:
                FieldParser fieldParser = (FieldParser) target;
                fieldParser.invoke(v);
                return;
            case 7:
                ActivityScreen activityScreen = (ActivityScreen) target;
                boolean displayApiBroken = UiHelper.displayApiBroken;
                d1.q_2 context = activityScreen.L();
                // A hidden-string lookup whose result is unused, made before the help menu opens.
                long j = 130064494624768L;
                String[] unitLabels = UnitLabels.labels;
                Closeables.hiddenString(j, unitLabels);
                UiHelper.showHelpMenu(context);
                return;
            // Any kind outside 0 to 7, including negative values, lands here and must carry a
            // DispatchingCallback.
            default:
                ((DispatchingCallback) target).handleClick(v);
                return;
        }
    }
}
