package handlers;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Launcher tile clicks of app.tasks2.MultiLambda under the name that the launcher uses: kind 7
 * starts a system launcher target, kind 8 opens the VOD folder that an app slot holds.
 */
public final class LaunchAction implements Function2<Activity, MainActivity2, Unit> {
    public final app.tasks2.MultiLambda delegate;

    public LaunchAction(int kind, Object target) {
        this.delegate = new app.tasks2.MultiLambda(kind, target);
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        this.delegate.invoke(activity, owner);
        return Unit.INSTANCE;
    }
}
