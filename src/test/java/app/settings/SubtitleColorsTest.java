package app.settings;

import static app.ui.actions.ProvidersScreenTest.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.VodPlayActivity;

/**
 * The subtitle style rows of Visual's subtitle submenu: the text and background colours picked
 * from their colour lists, the opacity and the size reach the VOD player's subtitles.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleColorsTest {
    @Test
    public void pickedStyleIsShownBySubtitles() throws Exception {
        List<ThemeStyle.ThemeRegistry.ThemeInfo> colours = new ArrayList<>(
                ((Map<String, ThemeStyle.ThemeRegistry.ThemeInfo>) ThemeStyle.themesByName.getValue()).values());
        SettingsMenuTest.openExpertSettings();
        click("Visual");
        click("Media tracks sub (CC)");
        click("Text color");
        click(colours.get(2).name);
        click("Background color");
        click(colours.get(5).name);
        click("Opacity");
        click("50%");
        click("Font style");
        click("150%");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                .putExtra("vod_url", "http://127.0.0.1:9/film.ism/Manifest").putExtra("vod_title", "Film");
        VodPlayActivity player = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView subtitles = player.findViewById(R.id.vod_play_subtitles);
        // The text opaque (a 0xFE alpha, 100% of 255 rounded down), the background at 50% (0x7F).
        assertEquals(colours.get(2).color | 0xFE000000, subtitles.getCurrentTextColor());
        assertEquals(colours.get(5).color | 0x7F000000, ((ColorDrawable) subtitles.getBackground()).getColor());
        // 150% of 18sp.
        assertEquals(27f * subtitles.getResources().getDisplayMetrics().scaledDensity, subtitles.getTextSize(), 0.01f);
    }
}
