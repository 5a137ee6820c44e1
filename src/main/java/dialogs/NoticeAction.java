package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What follows a notice, by kind. Kind 16 (the sign-in messages) has nothing to follow: the
 * notice only informs.
 */
public final class NoticeAction implements Function0<Unit> {
    public final int kind;

    public NoticeAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
