/*
 * Dims the player and adds an optional night-mode look by stacking full-size views on a
 * FrameLayout, then finding them again by tag. A plain view tagged MBR carries the dimming through
 * its alpha. A tinted view tagged MBRN and a grain image tagged MBRN2 form the night-mode layer,
 * which shows only while overlayEnabled is set. A bottom-sheet menu lists brightness steps;
 * picking one applies the level and reopens the menu through BrightnessUpdater. The last applied
 * alpha is kept in a static field so the menu can mark the current step.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appnovatica.tv.R;

import app.core.ImageUrls;
import app.tasks2.BottomSheet;
import app.tasks2.DismissAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import java.util.Iterator;

public final class PlayerBrightnessOverlay {

    public static Float savedBrightness;
    /**
     * Alpha of the dimming layer from the last applied level. When the menu is built, this value
     * takes precedence over the view's own alpha.
     */
    public static Float currentBrightness;
    /**
     * Read to decide whether the night-mode layers show; nothing in this file changes it.
     */
    public static boolean overlayEnabled;

    /** Updates the overlay, then runs the follow-up action. */
    public static void updateOverlayVisibility(Activity activity, FrameLayout layout, kotlin.jvm.functions.Function0 after) {
        updateOverlayVisibility(activity, layout);
        after.invoke();
    }

    /**
     * Creates each night-mode layer on first use and finds it by tag afterwards, so repeated calls
     * add no duplicates.
     */
    public static void updateOverlayVisibility(Activity activity, FrameLayout layout) {
        View view = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // getChildAt gives null only for an index outside the child range, which the loop
            // bound already excludes; the throw covers that case.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (Intrinsics.areEqual(child.getTag(), "MBRN")) {
                view = child;
                break;
            }
        }

        if (view == null) {
            view = new View(activity);
            view.setBackgroundColor(1090501512);
            view.setTag("MBRN");
            layout.addView(view, new FrameLayout.LayoutParams(-1, -1));
        }

        View view2 = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (Intrinsics.areEqual(child.getTag(), "MBRN2")) {
                view2 = child;
                break;
            }
        }

        // The grain image is requested only when its view is first created. The request targets
        // the new image view, with crossfade.
        if (view2 == null) {
            ImageView imageView = new ImageView(activity);
            view2 = imageView;
            imageView.setAlpha(1.0f);
            imageView.setTag("MBRN2");
            layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            Uri uri = ImageUrls.buildUri("grain2");
            w2.ImageEngine engine = w2.ImageEngineProvider.get(imageView.getContext());
            g3.ImageRequest.Builder builder = new g3.ImageRequest.Builder(imageView.getContext());
            builder.data = uri;
            builder.target(imageView);
            builder.crossfade(true);
            engine.enqueue(builder.build());
        }

        // When night mode is enabled, both layers show and, on the player screen, the current-time
        // overlay is made fainter. Otherwise both layers are hidden and that overlay returns to
        // 0.7 alpha.
        if (overlayEnabled) {
            view.setVisibility(0);
            view2.setVisibility(0);

            if (activity instanceof PlayerActivity) {
                ((PlayerActivity) activity).overlayView.getCurrent_time_overlay().setAlpha(0.24705882f);
            }
        } else {
            view.setVisibility(8);
            view2.setVisibility(8);

            if (activity instanceof PlayerActivity) {
                ((PlayerActivity) activity).overlayView.getCurrent_time_overlay().setAlpha(0.7f);
            }
        }

    }

    /**
     * Finds or creates the MBR layer and sets its alpha. An alpha of 0 leaves the picture
     * untouched and 1 covers it fully.
     */
    public static void setBrightness(Activity activity, FrameLayout layout, float alpha) {
        View view = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (Intrinsics.areEqual(child.getTag(), "MBR")) {
                view = child;
                break;
            }
        }

        if (view == null) {
            View overlay = new View(activity);
            overlay.setBackgroundColor(-16777216);
            overlay.setTag("MBR");
            layout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));

            view = overlay;
        }

        view.setAlpha(alpha);

        // The night-mode layers are refreshed only while they are enabled.
        if (overlayEnabled) {
            updateOverlayVisibility(activity, layout);
        }
    }

    public static void applyBrightnessLevel(Activity activity, FrameLayout layout, int level) {
        // Level 255 gives alpha 0, meaning no dimming, and level 0 gives alpha 1. Level 135 gives
        // 1 - 135/255, about 0.47.
        float alpha = 1.0f - (level / 255.0f);
        currentBrightness = Float.valueOf(alpha);

        setBrightness(activity, layout, alpha);
    }

    public static void showBrightnessMenu(Activity activity, FrameLayout layout, Function0 onDone) {
        float alpha;
        int percent;
        BottomSheet sheet;

        BaseApplication companion = BaseApplication.instance;
        String title = BaseApplication.AppAccess.get().getString(R.string.hud_short_bright);

        sheet = new BottomSheet(4, title, onDone);

        View view = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (Intrinsics.areEqual(child.getTag(), "MBR")) {
                view = child;
                break;
            }
        }

        // With no dimming layer yet, the level counts as full brightness, 255.
        if (view == null) {
            alpha = 255;
        } else {
            Float flt = currentBrightness;
            float f;
            if (flt != null) {
                f = flt.floatValue();
            } else {
                f = view.getAlpha();
            }
            // Converts alpha back to a level: an alpha of about 0.47 gives about 135.
            alpha = (float) ((1.0f - f) * 255);
        }

        // Round the current level down to the nearest 15-step option
        percent = ((int) alpha) / 15 * 15;
        BaseApplication companion2 = BaseApplication.instance;
        String nightMode = BaseApplication.AppAccess.get().getString(R.string.night_mode);

        boolean enabled = overlayEnabled;
        // The night-mode item is shown checked while overlayEnabled is set. Choosing it runs a
        // dismiss action bound to this activity and layout.
        BottomSheet.addItem(sheet, nightMode, null, null, false, true,
                null, null, null, null, null, enabled, enabled,
                null, null, false, new DismissAction(activity, layout, 16), 62446
        );

        // Each value from this iterator becomes one menu step. A step is checked when it equals
        // the rounded current level; for example, level 135 checks step 135.
        Iterator iterator = ab.j_2.P(ab.j_2.N(255, 20), 15).iterator();

        while (((app.ranges.IntRangeIterator) iterator).hasNext) {
            int i = ((app.ranges.IntRangeIterator) iterator).nextInt();
            boolean selected = i == percent;

            // Labels show the step as a percent of 255 using integer division: 135 gives 52% and
            // 255 gives 100%.
            BottomSheet.addItem(sheet,
                    StringFormat.appendSuffix(i * 100 / 255, "%"),
                    null,
                    null,
                    false, false,
                    null,
                    null, null, null, null,
                    selected,
                    selected,
                    null, null,
                    false,
                    new BrightnessUpdater(activity, layout, i, onDone),
                    62462
            );
        }

        sheet.show(activity);
    }
}
