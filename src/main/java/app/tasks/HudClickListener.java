/*
 * Routes clicks from the player HUD, dialogs, search and guide screens to an action chosen by the
 * integer kind given at construction, casting the target to the type each branch expects. Several
 * branches forward into the player activity's key handler with a fixed key, and others close
 * dialogs or adjust state in place. Two branches build menus at click time. Kind 10 assembles a
 * nested action list for a plain VOD fragment. The default branch fills a bottom sheet with
 * time-shift choices of plus or minus 2, 4 and 8 hours from the screen's start time.
 */
package app.tasks;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks2.ActivityDialog;
import app.tasks2.BottomSheet;
import app.tasks2.DialogHolder;
import app.tasks2.ModalController;
import app.tasks2.RepositionDialog;
import app.tasks2.TvGuideScreen;
import app.tasks2.LetterSearch;
import app.tasks2.MultiActionFunction;

import app.core.TimeFormats;

import app.epg.guide.GuideController;

import app.ui.ItemFactory;
import app.ui.ItemHandler;
import app.ui.MenuFactory;

import app.ui.actions.ApplyFlagAction;
import app.ui.actions.ListRefreshAction;
import app.ui.actions.PlainVodFragment;

import app.playback.ActionDispatcher;
import app.playback.MultiMapper;

import app.settings.ActionConfig;
import app.settings.AppSettings;
import app.settings.PlayerKeys;

import app.serial.StringUtils;

import app.widgets.PasswordField;

import java.util.Arrays;

import app.display.PlayerKeyHandler;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class HudClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public HudClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PlayerActivity pa = ((PlayerHud) target).activity;
                PlayerKeyHandler hudKeyHandler = pa.keyHandler;
                // The HUD button is handled as a key action, so its effect is whatever the key
                // handler maps HUD_BUTTON to.
                hudKeyHandler.executeAction(PlayerKeys.HUD_BUTTON, null);
                return;
            case 1:
                LetterSearch letterSearch = (LetterSearch) target;
                TextView view = letterSearch.currentValueView;
                // Clears the whole value rather than one character, and re-runs the search only
                // when something was actually cleared.
                boolean hasText = view.getText().length() > 0;
                if (hasText) {
                    TextView view2 = letterSearch.currentValueView;
                    view2.setText("");
                    letterSearch.updateResults(false);
                }
                return;
            case 2:
                ((Dialog) target).dismiss();
                return;
            case 3:
                PlayerActivity pc = ((DialogHolder) target).state.activity;
                PlayerKeyHandler dialogKeyHandler = pc.keyHandler;
                // The dialog button also goes through the player's key handler, reached via the
                // holder's state.
                dialogKeyHandler.executeAction(PlayerKeys.DIALOG_BUTTON, null);
                return;
            case 4:
                RepositionDialog repositionDialog = (RepositionDialog) target;
                int i = repositionDialog.position;
                // Compares the cursor with the selected item's current index, and the listener is
                // told only when the two differ. For example, with the selection at index 2, a
                // cursor of 4 reports 4 and a cursor of 2 reports nothing.
                int i2 = repositionDialog.items.indexOf(repositionDialog.selected);
                if (i != i2) {
                    repositionDialog.listener.onPositionSelected(repositionDialog.position);
                }
                // The dialog closes whether or not a change was reported.
                repositionDialog.close();
                return;
            case 5:
                ModalController modalController = (ModalController) target;
                ModalController.refresh(modalController, false, 3);
                return;
            case 6:
                // Dismisses the dialog owned by the guide screen, not the screen itself.
                ActivityDialog dialog = ((TvGuideScreen) target).dialog;
                dialog.dismiss();
                return;
            case 7:
                GuideController timeShiftDialog = (GuideController) target;
                timeShiftDialog.shiftBack();
                return;
            case 8:
                PasswordField passwordField = (PasswordField) target;
                TextView view3 = passwordField.input;
                // Nothing happens when the field has no input view.
                if (view3 != null) {
                    // The caret end is read before the transformation changes and put back
                    // afterwards. getSelectionEnd returns -1 when there is no selection, a case
                    // the check below skips.
                    int selectionEnd = view3.getSelectionEnd();
                    TextView view4 = passwordField.input;
                    // Toggles the field: a masked field becomes plain text, and anything else,
                    // including no transformation, becomes masked.
                    if (view4 != null && (view4.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.input.setTransformationMethod(null);
                    } else {
                        passwordField.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordField.input.setSelection(selectionEnd);
                    }
                    passwordField.refreshToggle();
                    return;
                }
                return;
            case 9:
                StudioActivity studioActivity = (StudioActivity) target;
                int i3 = StudioActivity.defaultIndex;
                studioActivity.showStudioMenu();
                return;
            case 10:
                PlainVodFragment plainVodFragment = (PlainVodFragment) target;
                // Builds the two sub-entries of the menu below. The first carries a
                // ListRefreshAction for the fragment, and the second a MultiActionFunction of kind
                // 18 bound to the fragment.
                ActionConfig[] options = {
                        new ActionConfig(
                                false,
                                new ItemFactory(11),
                                null, null,
                                new ItemHandler(13),
                                null, null, null,
                                AppSettings.preference,
                                new MultiMapper(4),
                                null, null, null, null,
                                new ListRefreshAction(plainVodFragment, 0),
                                null, false,
                                null, false, false, false, false,
                                8371437
                        ),
                        new ActionConfig(
                                false,
                                new MenuFactory(9),
                                null, null,
                                new ActionDispatcher(6),
                                null, null, null,
                                null,
                                null,
                                null, null, null, null,
                                null, new MultiActionFunction(18, plainVodFragment), false,
                                null, false, false, false, false,
                                8355821
                        )
                };
                // The outer config takes the two options as its item list and is launched from the
                // fragment.
                ActionConfig actionMenuList = new ActionConfig(
                        false,
                        new ActionDispatcher(7),
                        null, null,
                        null,
                        null, null, null,
                        null,
                        null,
                        null, null, null,
                        Arrays.asList(options),
                        null, null, false,
                        null, false, false, false, false,
                        8380413
                );
                actionMenuList.launch(plainVodFragment.L(), null);
                return;
            default:
                // Default branch for any kind outside 0 to 10; its target is the actions-package
                // GuideController, not the epg guide one used by kind 7.
                app.ui.actions.GuideController screen = (app.ui.actions.GuideController) target;
                BottomSheet sheet = new BottomSheet(6, null, null);
                // Offsets in hours, positive ones first; each offset becomes one sheet item.
                for (Number x : Arrays.asList(2, 4, 8, -2, -4, -8)) {
                    int offsetHours = x.intValue();
                    // Sign and magnitude are split, so -4 reads as "-" followed by 4 and 8 reads
                    // as "+" followed by 8. Zero would show "-", but the list holds no zero.
                    String prefix = offsetHours > 0 ? "+" : "-";
                    int hours = Math.abs(offsetHours);
                    long shiftMs = StringUtils.hoursToMillis(offsetHours);
                    // The date and the time labels both come from the same shifted instant,
                    // startTime plus the offset in milliseconds, formatted two ways.
                    String shiftedStart = TimeFormats.formatDate(screen.startTime + shiftMs);
                    String shiftedEnd = TimeFormats.formatTime(StringUtils.hoursToMillis(offsetHours) + screen.startTime, TimeFormats.DEFAULT_PATTERN);
                    // The label reads like "+2 hours [date, time]" using the localized hours
                    // string. Choosing the item hands the signed offset to an ApplyFlagAction for
                    // the screen.
                    BottomSheet.addItem(sheet, prefix + hours + " " + BaseApplication.AppAccess.get().getString(R.string.hours) + " [" + shiftedStart + ", " + shiftedEnd + "]", null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ApplyFlagAction(screen, offsetHours), 65534);
                }
                sheet.show(screen.activity);
                return;
        }
    }
}
