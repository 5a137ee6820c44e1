package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the app from the manifest, then the launcher activity, which must show the home
 * screen (the main fragment's view in the window, with its launcher tiles).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MainActivity2 home = activity.getActiveFragment();
        assertNotNull(home);
        assertTrue(home.layout.view.isAttachedToWindow());
        assertTrue(home.layout.fragment.getChildCount() + home.layout.container.getChildCount() > 0);
    }
}
