package app.core;

/**
 * The window entry animation as the providers screen calls it; the work is Animations.animateIn.
 */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static void animate(android.view.View view, long duration, boolean fromLeft, boolean fromRight, int mask) {
        Animations.animateIn(view, duration, fromLeft, fromRight, mask);
    }
}
