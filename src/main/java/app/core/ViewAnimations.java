/*
 * View animations that run only when the animatePlayerEntrance level is at least 1: a
 * scale-and-fade entrance, a slide-in started from a layout listener, and a short width and margin
 * change for a leanback grid. A separate method alternates image loads between two stacked
 * ImageViews, using counters kept in their tags to pick the target. The chosen image and callbacks
 * are then handed to a coroutine on the main dispatcher.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.channels.Closeables;
import app.core2.Timeout;
import app.settings.AppSettings;
import app.tasks.HudUriCallback;
import app.tasks.HudUriUpdater;

public final class ViewAnimations {

    public static void playEntranceAnimation(long duration, kotlin.jvm.functions.Function0 view_provider) {
        if (AppSettings.animatePlayerEntrance.getLevel() < 1) {
            return;
        }

        // The provider runs only after the setting check, and a null view means nothing is
        // animated. The view grows from 90% scale and 20% alpha to full size and opacity.
        View native_view = (View) view_provider.invoke();
        if (native_view != null) {
            AnimatorSet animator_set = new AnimatorSet();
            animator_set.playTogether(
                ObjectAnimator.ofFloat(native_view, View.SCALE_X, new float[]{0.9f, 1.0f}),
                ObjectAnimator.ofFloat(native_view, View.SCALE_Y, new float[]{0.9f, 1.0f}),
                ObjectAnimator.ofFloat(native_view, View.ALPHA, new float[]{0.2f, 1.0f})
            );
            animator_set.setDuration(duration);
            animator_set.setInterpolator(new AccelerateDecelerateInterpolator());
            animator_set.start();
        }
    }

    public static void playDefaultEntranceAnimation(kotlin.jvm.functions.Function0 view_provider) {
        // Fixed 200 ms entrance.
        playEntranceAnimation(Integer.valueOf(200).longValue(), view_provider);
    }

    public static void showWhenLaidOut(View view, long duration, boolean horizontal, boolean fade, int mask) {
        // Bit 32 of mask forces fade off whatever was passed. For example, mask 32 with fade true
        // still gives no fade.
        if ((mask & 32) != 0) {
            fade = false;
        }
        if (view != null && AppSettings.animatePlayerEntrance.getLevel() >= 1) {
            // The view is made visible before the listener is added, so the next global layout
            // pass calls SlideInLayoutListener with the direction, fade flag and duration.
            view.setVisibility(View.VISIBLE);
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new SlideInLayoutListener(view, horizontal, fade, duration));
        }
    }

    public static void animateBounds(androidx.leanback.widget.BaseGridView leanback_d, int start_width, int end_width, int start_margin, int end_margin) {
        // The grid is shown even when the bounds do not change, and then no animation runs.
        leanback_d.setVisibility(View.VISIBLE);

        if (start_width == end_width && start_margin == end_margin) {
            return;
        }

        AnimatorSet animator_set = new AnimatorSet();
        ValueAnimator width_anim = null;
        ValueAnimator margin_anim = null;

        if (start_width != end_width) {
            // A zero start width grows from a tenth of the target width instead.
            Integer initial_width = start_width;
            if (start_width == 0) {
                initial_width = null;
            }
            // With start 0 and end 600, the width animates from 60 to 600. A non-zero start such
            // as 300 animates from 300.
            width_anim = ValueAnimator.ofInt(
                initial_width != null ? initial_width.intValue() : end_width / 10,
                end_width
            );
            width_anim.addUpdateListener(new androidx.leanback.widget.d0_2(1, leanback_d));
        }

        if (start_margin != end_margin) {
            margin_anim = ValueAnimator.ofInt(start_margin, end_margin);
            margin_anim.addUpdateListener(new MarginAnimatorListener(leanback_d));
        }

        animator_set.playTogether(ia.i.l0(new ValueAnimator[]{width_anim, margin_anim}));
        // Width and margin changes share a fixed 85 ms duration.
        animator_set.setDuration(85);
        animator_set.setInterpolator(new AccelerateDecelerateInterpolator());
        animator_set.start();
    }

    public static void loadImageAlternating(ImageView view1, ImageView view2, Uri uri, Timeout coroutine_scope, HudUriCallback callback, HudUriUpdater completion_callback, int mask) {
        // Mask bits 8, 16 and 32 drop the scope, the callback and the completion callback.
        Timeout actual_coroutine_scope = (mask & 8) != 0 ? null : coroutine_scope;
        HudUriCallback actual_callback = (mask & 16) != 0 ? null : callback;
        HudUriUpdater actual_completion_callback = (mask & 32) != 0 ? null : completion_callback;

        // The tag counters decide which of the two views receives the new image.
        int tag1 = view1.getTag() instanceof Integer ? (Integer) view1.getTag() : 0;

        app.lang.Pair<ImageView, ImageView> current_pair;
        // An odd view1 tag marks view1 as shown, so view2 gets the image. An even or missing tag
        // sends it to view1. A first call with no tags loads into view1, and the next call loads
        // into view2.
        if (tag1 % 2 == 1) {
            current_pair = new app.lang.Pair<>(view1, view2);
        } else {
            current_pair = new app.lang.Pair<>(view2, view1);
        }

        ImageView current_visible_view = (ImageView) current_pair.e;
        ImageView next_view = (ImageView) current_pair.j;

        // Both tags are incremented every call, which flips the choice next time. view2's new tag
        // value goes to the coroutine along with view2.
        view1.setTag(tag1 + 1);
        int tag2 = view2.getTag() instanceof Integer ? (Integer) view2.getTag() : 0;
        view2.setTag(tag2 + 1);

        kotlinx.coroutines.CoroutineDispatcher main_dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The load coroutine runs in a scope on Dispatchers.Main and receives the target view, the
        // uri, the view currently shown and the masked callbacks.
        Closeables.produceChannel(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, new SwapImagesOnLoadedCoroutine(next_view, uri, actual_callback, view2, tag2 + 1, actual_coroutine_scope, current_visible_view, actual_completion_callback, null), 3);
    }
}
