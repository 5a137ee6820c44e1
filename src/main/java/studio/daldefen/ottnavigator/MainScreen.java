package studio.daldefen.ottnavigator;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.model2.Channel;
import app.model2.Channel2;
import app.ui.BaseFragment;

/**
 * The main screen with its side menu of sections, as the menu's actions see it: they select a
 * section, open the guide, search, settings, account and about screens, show a page over the
 * screen and hand it new channel lists. The fragment that shows the screen fills in the hooks.
 */
public abstract class MainScreen extends BaseFragment {
    /**
     * The tag of the selected section; a menu view whose tag equals it is drawn as selected.
     */
    public Object selectedTag;

    /**
     * Selects a section of the menu (its number is its tag) and opens it.
     */
    public static void selectSection(MainScreen screen, int section) {
        screen.selectedTag = section;
        screen.openSection(section);
    }

    /**
     * Hides the menu and the overlays over the screen. The bits of {@code defaults} mark the
     * arguments that take their default (false).
     */
    public static void hideOverlays(MainScreen screen, boolean keepMenu, boolean keepFocus, int defaults) {
        if ((defaults & 1) != 0) {
            keepMenu = false;
        }
        if ((defaults & 2) != 0) {
            keepFocus = false;
        }
        if (!keepMenu) {
            screen.closeMenu();
        }
        screen.hideOverlays(keepFocus);
    }

    /**
     * Closes the menu and opens the search screen.
     */
    public static void openSearch(MainScreen screen) {
        screen.closeMenu();
        screen.showSearch();
    }

    public abstract void openSection(int section);

    public abstract void hideOverlays(boolean keepFocus);

    public abstract void showSearch();

    public abstract void openSettings();

    public abstract void closeMenu();

    /**
     * The programme guide, at the given category and channel (null: the current ones).
     */
    public abstract void openGuide(Channel category, Channel2 channel);

    /**
     * Shows a page over the screen under a title.
     */
    public abstract void showPage(String title, BaseFragment page, boolean replace, Object options);

    public abstract void showAccount();

    public abstract void showAbout(Activity activity);

    /**
     * Shows a freshly loaded list of channels.
     */
    public abstract void showChannels(List list);

    /**
     * Hands a loaded channel list to the screen, if its view still stands.
     */
    public static final class ChannelListTask implements Runnable {
        public final WeakReference reference;
        public final MainScreen screen;
        public final List list;

        public ChannelListTask(WeakReference reference, MainScreen screen, List list) {
            this.reference = reference;
            this.screen = screen;
            this.list = list;
        }

        @Override
        public final void run() {
            if (this.reference.get() == null) {
                return;
            }
            this.screen.showChannels(this.list);
        }
    }
}
