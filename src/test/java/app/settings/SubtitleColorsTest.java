package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.VodPlayActivity;

/**
 * The subtitle text colour: the colour list that its settings row opens stores the picked colour,
 * and the VOD player's subtitles show it opaque.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleColorsTest {
    @Test
    public void pickedColourIsStoredAndShownBySubtitles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Map.Entry<String, ThemeStyle.ThemeRegistry.ThemeInfo> colour = new ArrayList<Map.Entry<String, ThemeStyle.ThemeRegistry.ThemeInfo>>(
                ((Map<String, ThemeStyle.ThemeRegistry.ThemeInfo>) ThemeStyle.themesByName.getValue()).entrySet()).get(2);
        SubtitleColors.pick(activity, activity.getString(R.string.text_color), DisplaySettings.textColor, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(colour.getValue().name);
        assertEquals(colour.getKey(), AppSettings.subtitleTextColor.getValue());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                .putExtra("vod_url", "http://127.0.0.1:9/film.ism/Manifest").putExtra("vod_title", "Film");
        VodPlayActivity player = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Opaque: the colour with a 0xFE alpha (100% of 255, rounded down).
        assertEquals(colour.getValue().color | 0xFE000000,
                ((TextView) player.findViewById(R.id.vod_play_subtitles)).getCurrentTextColor());
    }
}
