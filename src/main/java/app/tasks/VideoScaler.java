/*
 * Fits a video view inside a FrameLayout container for one of eight scaling modes and schedules
 * the resulting layout params on the shared Handler through a LayoutParamsUpdater. applyScaling
 * shrinks the available area by a user inset and computes the scaled video size for the mode,
 * which an optional callback may override. It then derives the content size from the
 * video-to-container ratio and the container size clamped to the available area. applyGravity
 * places a text overlay at one of six edge positions or hides it, and sizes its text from the
 * theme.
 */
package app.tasks;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.lang.Pair;
import app.settings.PlayerSettings;
import app.tasks2.ActionFunction2;

import java.lang.ref.WeakReference;

import player.StringFormat;

/** Computes the video view and container sizes for a scaling mode and posts the new layout params. */
public final class VideoScaler {

    public static void applyScaling(int videoW, int videoH,
                                    int containerW, int containerH,
                                    double videoAspectRatio, double availableWidth, double availableHeight,
                                    int scaleMode, ActionFunction2 overrides,
                                    View content, FrameLayout summarySpan) {
        // Videos with a width or height of 1 or less are ignored, and no params are posted.
        if (videoW <= 1 || videoH <= 1) return;
        double xerase = 0;
        double yerase = 0;
        // Both erase margins are 0, so width and height start equal to the available area.
        double width = availableWidth - xerase - xerase;
        double height = availableHeight - yerase - yerase;

        // The aspect ratio is taken before the inset, so it reflects the full available area.
        double viewAspectRatio = width / height;
        // positive values shrink by a pixel inset on each side, negative ones scale down by a percentage
        int optionInt = (int) PlayerSettings.videoInset.getNumber(true);
        if (optionInt != 0) {
            if (optionInt < 0) {
                // A negative setting scales both sides, e.g. -10 gives factor 0.9 and turns
                // 1920x1080 into 1728x972.
                double factor = (optionInt + 100) / 100.0;
                width *= factor;
                height *= factor;
            } else {
                // The inset is taken from both sides, so 8 dp removes twice its pixel value from
                // each dimension.
                double inset = UiHelper.dpToPx(optionInt) * 2;
                width -= inset;
                height -= inset;
            }
        }
        double scaledWidth;
        double scaledHeight;
        switch (scaleMode) {
            case 1:
                // Mode 1 fits the whole video. A view narrower than the video limits by width,
                // e.g. a 1600x1200 view with 16:9 video gives 1600x900; otherwise height limits.
                if (viewAspectRatio < videoAspectRatio) {
                    scaledHeight = width / videoAspectRatio;
                    scaledWidth = width;
                    break;
                }
                scaledWidth = height * videoAspectRatio;
                scaledHeight = height;
                break;
            // Mode 2 stretches to the full inset area, ignoring the video aspect ratio.
            case 2:
                scaledWidth = width;
                scaledHeight = height;
                break;
            // Mode 3 fills the width, and the height follows the aspect ratio even if it exceeds
            // the area.
            case 3:
                scaledHeight = width / videoAspectRatio;
                scaledWidth = width;
                break;
            // Mode 4 enlarges a width fit by 20%: 1920 wide with 16:9 video gives 2304x1296.
            case 4:
                scaledWidth = width * 1.2;
                scaledHeight = width / videoAspectRatio * 1.2;
                break;
            // Mode 5 adds 280 pixels per 1920 of width and keeps the aspect ratio: 1920 wide with
            // 16:9 video gives 2200x1237.5.
            case 5: {
                double extra = width / 1920 * 280.0;
                scaledWidth = width + extra;
                scaledHeight = extra / videoAspectRatio + width / videoAspectRatio;
                break;
            }
            // Mode 6 adds 340 pixels per 1080 of height, and a third of that, times the aspect
            // ratio, to the width: 1920x1080 with 16:9 video gives about 2121.5x1420.
            case 6: {
                double extra = height / 1080 * 340.0;
                scaledWidth = extra / 3 * videoAspectRatio + width;
                scaledHeight = height + extra;
                break;
            }
            // Mode 7 grows width by 240 per 1920 and height by 120 per 1080: 1920x1080 becomes
            // 2160x1200.
            case 7:
                scaledWidth = width / 1920 * 240 + width;
                scaledHeight = height / 1080 * 120 + height;
                break;
            // Mode 8 shrinks both sides to 80% of the inset area.
            case 8:
                scaledWidth = width * 0.8;
                scaledHeight = 0.8 * height;
                break;
            default:
                // Modes outside 1 to 8 throw before any params are changed.
                throw new IllegalArgumentException(StringFormat.concat(scaleMode, " is unsupported as scaling mode"));
        }
        if (overrides != null) {
            // The callback receives the computed width and height and must return a Pair of
            // numbers that replace them.
            Pair scaled = (Pair) overrides.invoke(scaledWidth, scaledHeight);
            scaledWidth = ((Number) scaled.first).doubleValue();
            scaledHeight = ((Number) scaled.second).doubleValue();
        }

        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        // Content size scales the video by scaled size over container size, rounded up, e.g.
        // videoW 1920, scaledWidth 1280 and containerW 1280 give 1920.
        contentParams.width = (int) Math.ceil(videoW * scaledWidth / containerW);
        contentParams.height = (int) Math.ceil(videoH * scaledHeight / containerH);
        FrameLayout.LayoutParams spanParams = (FrameLayout.LayoutParams) summarySpan.getLayoutParams();
        // The container width is the scaled width clipped to the inset area and rounded down.
        spanParams.width = (int) Math.floor(Math.min(width, scaledWidth));
        // The height also subtracts the rounded-up product of the video-container height
        // difference and the aspect ratio, and then the bottomOffset setting; equal heights
        // subtract only the offset.
        spanParams.height = (int) Math.floor(Math.min(height,
                scaledHeight - Math.ceil(Math.abs(videoH - containerH) * videoAspectRatio)))
                - (int) PlayerSettings.bottomOffset.getNumber(true);

        // Margins are reset and gravity centred, so the clipped container sits in the middle of
        // its parent.
        spanParams.leftMargin = 0;
        spanParams.topMargin = 0;
        spanParams.rightMargin = 0;
        spanParams.bottomMargin = 0;
        spanParams.gravity = Gravity.CENTER;
        // With the delay fixed at -1, the updater is posted without delay.
        long delay = -1;
        // The params are applied later on the Handler, and the weak reference lets the updater
        // skip them if the content view has been collected or detached by then.
        WeakReference viewRef = new WeakReference<>(content);
        LayoutParamsUpdater updater =
                new LayoutParamsUpdater(viewRef, summarySpan, spanParams,
                        content, contentParams);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(updater);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(updater, delay);
    }

    public static void applyGravity(TextView view, int anchor) {
        // Anchor 0 hides the view and leaves its params and text size untouched.
        if (anchor == 0) { view.setVisibility(View.GONE); return; }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Anchors 1 to 6 map to top-right, bottom-right, bottom-left, top-left, top-centre and
        // bottom-centre. Any other value keeps the current gravity but still reapplies the params
        // and text size.
        switch (anchor) {
            case 1: params.gravity = Gravity.TOP | Gravity.RIGHT; break;
            case 4: params.gravity = Gravity.TOP | Gravity.LEFT; break;
            case 5: params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; break;
            case 3: params.gravity = Gravity.BOTTOM | Gravity.LEFT; break;
            case 6: params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; break;
            case 2: params.gravity = Gravity.BOTTOM | Gravity.RIGHT; break;
            default: break;
        }

        view.setLayoutParams(params);

        // The text size is the font_huge or font_large theme dimension in pixels, chosen by the
        // largeOverlayText setting.
        if (PlayerSettings.largeOverlayText.isEnabled(true)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getCachedDimension(view.getContext(), R.attr.font_huge));
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getCachedDimension(view.getContext(), R.attr.font_large));
        }
    }

}
