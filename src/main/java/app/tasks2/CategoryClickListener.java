package app.tasks2;

import android.view.View;

/**
 * Filter buttons of the search dialog: kind 0 shows the live results, kind 1 the VOD results.
 * Kind 2 is the back action of the PiP codec sheet, which only leaves the sheet and so has nothing
 * more to do.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public CategoryClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onClick() {
        switch (this.kind) {
            case 0:
                ((SearchDialog) this.owner).selectFilter("live", false);
                return;
            case 1:
                ((SearchDialog) this.owner).selectFilter("vod", false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        onClick();
    }
}
