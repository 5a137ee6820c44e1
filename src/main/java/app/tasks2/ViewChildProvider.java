/*
 * Supplies a view when called: kind 0 returns the stored view itself, and any other kind looks up
 * its content_wrapper descendant, which is null if no such id exists under it.
 */
package app.tasks2;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewChildProvider implements Function0 {
    public final int kind;

    public final View view;

    public ViewChildProvider(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return view;
            }
            default: {
                return view.findViewById(appnovatica.tv.R.id.content_wrapper);
            }
        }
    }
}
