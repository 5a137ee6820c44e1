/*
 * Serves three buttons of a SearchDialog, told apart by mode. Mode 0 opens SettingsPage 1 on the
 * dialog's activity, mode 1 shows the "archive" category with false, and any other mode dismisses
 * the dialog.
 */
package app.tasks2;

import android.view.View;

import app.settings.SettingsPage;

public final class DialogButtonClickListener implements View.OnClickListener{
    public final int mode;
    public final SearchDialog owner;

    /**
     * The dialog comes before the mode here, the reverse of the order in several other tasks of
     * this package.
     */
    public DialogButtonClickListener(SearchDialog searchDialog, int mode) {
        this.mode = mode;
        this.owner = searchDialog;
    }

    @Override
    public final void onClick(View view) {
        SearchDialog searchDialog;
        switch (this.mode) {
            case 0:
                searchDialog = this.owner;
                new SettingsPage(1).open(searchDialog.activity, null);
                return;
            case 1:
                searchDialog = this.owner;
                searchDialog.showCategory("archive", false);
                return;
            default:
                searchDialog = this.owner;
                searchDialog.dialog.dismiss();
        }
    }
}
