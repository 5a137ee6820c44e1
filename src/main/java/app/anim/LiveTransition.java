package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Transition of the live screen when startup opens it in place of the home screen: the new screen
 * fades in and the old one fades out.
 */
public final class LiveTransition implements Function1<d1.a_2, Unit> {
    @Override
    public final Unit invoke(d1.a_2 transaction) {
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        return Unit.INSTANCE;
    }
}
