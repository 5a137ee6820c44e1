/*
 * Supplies the hint text by passing an arrow marker, the long-press label and the categories
 * label, read from app resources, to z5_2.j and returning its result; a single shared INSTANCE is
 * used.
 */
package app.ui.actions;

import appnovatica.tv.R;
import com.google.android.gms.internal.play_billing.z5_2;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;

public final class HintTextSupplier implements Function0 {
    public static final HintTextSupplier INSTANCE = new HintTextSupplier();

    @Override
    public final Object invoke() {
        return z5_2.j("[\u2192] (",
                AppAccess.get().getString(R.string.long_press), ") : ",
                AppAccess.get().getString(R.string.category_by_categories));
    }
}
