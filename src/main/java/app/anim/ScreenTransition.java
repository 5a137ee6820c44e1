package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Transition of a section screen opened over the home screen (the VOD folder of a deep link): it
 * fades in, and the home screen stays under it. It also holds the two small helpers that the
 * startup routing uses beside it.
 */
public final class ScreenTransition implements Function1<d1.a_2, Unit> {
    @Override
    public final Unit invoke(d1.a_2 transaction) {
        transaction.setCustomAnimations(android.R.animator.fade_in, 0);
        return Unit.INSTANCE;
    }

    /** The given number of hours in milliseconds. */
    public static long hours(int count) {
        return count * 3600000L;
    }

    /** The text itself, or null when it is null or holds only white space. */
    public static String blankToNull(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text;
    }
}
