/*
 * A MainScreen callback: mode 0 selects section 1, and any other mode takes a View and returns the
 * result of b4.b_2.e on its tag and the screen's selectedTag.
 */
package app.actions;

import android.view.View;

import studio.daldefen.ottnavigator.MainScreen;

public final class ViewTagAction implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public ViewTagAction(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.mode) {
            case 0:
                MainScreen.selectSection(this.owner, 1);
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode other than 0 needs a View argument; other objects fail the cast.
                View view = (View) obj;
                return b4.b_2.e(view.getTag(), this.owner.selectedTag);
        }
    }
}
