/*
 * Handles clicks from a search dialog's buttons, with kind choosing the action: 0 selects the
 * "all" filter, 1 the "future" filter, and any other value dismisses the dialog.
 */
package app.tasks2;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;

    public final SearchDialog owner;

    public FilterClickListener(SearchDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                owner.selectFilter("all", false);
                return;
            }
            case 1: {
                owner.selectFilter("future", false);
                return;
            }
            default: {
                owner.dialog.dismiss();
                return;
            }
        }
    }
}
