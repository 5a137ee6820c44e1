/*
 * Styles an ExoPlayer SubtitleView from the app's subtitle settings rather than from styling
 * carried in the subtitle stream. apply sets the text size from a percentage setting and resolves
 * text, background and edge colors through theme lookups and SubtitleColors.applyOpacity. It
 * installs those colors and a bundled typeface together as one CaptionStyle.
 */
package app.subtitles;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import appnovatica.tv.R;

import com.google.android.exoplayer2.ui.SubtitleView;

import app.captions.CaptionStyle;
import app.core.TypefaceLoader;
import app.playstate.Preference;
import app.settings.AppSettings;
import app.settings.SubtitleColors;
import app.settings.ThemeStyle;

public final class SubtitleStyler {

    public static void apply(Activity activity, SubtitleView subtitleView) {
        // Embedded styles and font sizes are switched off first, so cue data cannot override the
        // size and style set below.
        subtitleView.setApplyEmbeddedStyles(false);
        subtitleView.setApplyEmbeddedFontSizes(false);
        // The setting is a percentage of an 18 sp base: 100 gives 18 sp, 150 gives 27 sp.
        float textSizeSp = (AppSettings.subtitleSize.getInt() / 100f) * 18f;
        Context context = subtitleView.getContext();
        // Without a context, the system resources' display metrics are used for the sp-to-pixel
        // conversion.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
        // absolute text size in pixels
        subtitleView.k = 2;
        subtitleView.l = textSize;
        subtitleView.p();
        ThemeStyle.ThemeRegistry.ThemeInfo textColorInfo =
                ThemeStyle.ThemeRegistry.findTheme(AppSettings.subtitleTextColor.getValue());
        // When no theme matches the text color setting, 16777215 is used as the base value; text
        // opacity is fixed at 100.
        int textColorResId = SubtitleColors.applyOpacity(
                textColorInfo != null ? textColorInfo.labelRes : 16777215, 100);
        Preference backgroundColor = AppSettings.subtitleBackgroundColor;
        ThemeStyle.ThemeRegistry.ThemeInfo bgColorInfo = ThemeStyle.ThemeRegistry.findTheme(backgroundColor.getValue());
        int bgColorResId = bgColorInfo != null ? bgColorInfo.labelRes : 0;
        Preference backgroundOpacity = AppSettings.subtitleBackgroundOpacity;
        bgColorResId = SubtitleColors.applyOpacity(bgColorResId, backgroundOpacity.getInt());
        ThemeStyle.ThemeRegistry.ThemeInfo edgeColorInfo = ThemeStyle.ThemeRegistry.findTheme(backgroundColor.getValue());
        // The edge color is looked up from the background color setting, with opacity halfway
        // between the background opacity and 100 by integer division: 40 gives 70, 45 gives 72.
        int edgeColor = SubtitleColors.applyOpacity(edgeColorInfo != null ? edgeColorInfo.labelRes : 0,
                (backgroundOpacity.getInt() + 100) / 2);
        Typeface typeface = TypefaceLoader.load(activity, R.font.clear);
        subtitleView.setStyle(new CaptionStyle(textColorResId, bgColorResId, 0, 1, edgeColor, typeface));
    }
}
