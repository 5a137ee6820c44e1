package app.core2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A store page opens in the first store that takes it; bit 0x20 limits the stores to the chosen ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreLauncherTest {

    @Test
    public void opensTheFirstSelectedStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        StoreLauncher.openStorePage(activity, "org.example.player", false, false, 0);
        assertEquals("market://details?id=org.example.player",
                shadowOf(activity).getNextStartedActivity().getDataString());

        StoreLauncher.openStorePage(activity, "org.example.player", false, true, 32);
        assertEquals("appmarket://details?id=org.example.player",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
