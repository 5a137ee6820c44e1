package app.core;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

/**
 * Small view animations for dialogs: a layout transition over a changing container, and the slide
 * and fade with which a dialog window comes in.
 */
public final class Animations {
    /** Share of the view's width that a window slides over as it comes in. */
    private static final float SLIDE_SHARE = 0.15f;

    private Animations() {
    }

    /**
     * Animates the next layout change of the container that the supplier answers, over duration
     * ms. A null container (a detached view) is skipped.
     */
    public static void runDelayed(long duration, Function0<?> container) {
        Object root = container.invoke();
        if (root instanceof ViewGroup) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(duration);
            TransitionManager.beginDelayedTransition((ViewGroup) root, transition);
        }
    }

    /**
     * Fades the view in while it slides from the left (fromLeft) or the right (fromRight), or only
     * fades when neither is set. The mask is the callers' default-argument mask; every argument is
     * given, so it changes nothing.
     */
    public static void animateIn(View view, long duration, boolean fromLeft, boolean fromRight, int mask) {
        if (view == null) {
            return;
        }
        float shift = 0f;
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        if (fromLeft) {
            shift = -width * SLIDE_SHARE;
        } else if (fromRight) {
            shift = width * SLIDE_SHARE;
        }
        view.setAlpha(0f);
        view.setTranslationX(shift);
        view.animate().alpha(1f).translationX(0f).setDuration(duration).start();
    }
}
