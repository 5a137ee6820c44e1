package app.dialogs;

import app.tasks2.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The bottom-sheet menu under the name that the player option menus use; items are added with the
 * inherited BottomSheet.addItem and the sheet is shown with show(activity).
 */
public class MenuDialog extends BottomSheet {

    public MenuDialog(int mask, String title, Function0<Unit> autoDismiss) {
        super(mask, title, autoDismiss);
    }
}
