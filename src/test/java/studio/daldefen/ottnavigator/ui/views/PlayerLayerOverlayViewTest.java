package studio.daldefen.ottnavigator.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player overlay on its own: where a touch lands picks the gesture's zone (100 dp corners and
 * edges, the centre). The gestures' actions go to the live player, which the signature check holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class PlayerLayerOverlayViewTest {
    @Test
    public void touchPointsMapToCornersEdgesAndCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLayerOverlayView overlay = new PlayerLayerOverlayView(activity, null);
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 1920, 1080);
        StringBuilder zones = new StringBuilder();
        for (int y : new int[] {50, 540, 1030}) {
            for (int x : new int[] {50, 960, 1870}) {
                zones.append(PlayerLayerOverlayView.zoneAt(overlay, x, y)).append(' ');
            }
        }
        assertEquals("tl t tr l c r bl b br ", zones.toString());
    }
}
