package app.tasks2;

import android.app.Activity;

/**
 * Shows the premium offer when a locked item is chosen. None is set by default, and then the
 * sheet refreshes billing and shows the premium message.
 */
public interface PremiumHandler {
    void show(Activity activity);
}
