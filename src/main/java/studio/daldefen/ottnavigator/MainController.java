package studio.daldefen.ottnavigator;

import android.view.View;

import app.ui.BaseFragment;

/**
 * The main screen's controller as the settings code sees it: MainActivity2 is the one that exists.
 * It holds the header binding and closes the menus and section screens open over the home screen.
 */
public abstract class MainController extends BaseFragment {
    /**
     * The home screen's header (its status line); set once the view is made.
     */
    public HeaderBinding headerBinding;

    /**
     * Closes the section screen open over the home screen; the flags are the defaults' mask.
     */
    public static void closeMenus(MainController controller, boolean animate, boolean keepFocus, int defaults) {
        if (controller instanceof MainActivity2) {
            ((MainActivity2) controller).closeScreen();
        }
    }

    public static final class HeaderBinding {
        public final View view;

        public HeaderBinding(View view) {
            this.view = view;
        }
    }
}
