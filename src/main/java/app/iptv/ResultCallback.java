/*
 * Callback sharing one BooleanRef across modes: mode 0 raises the flag when handed a non-empty
 * JSONArray, and any other mode copies the current flag onto a BottomSheet.Item's checked state.
 */
package app.iptv;

import org.json.JSONArray;

import app.tasks2.BottomSheet;
import kotlin.Unit;
import app.channels.Closeables;
import app.functions.Callback;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.units.UnitLabels;

public final class ResultCallback implements Callback {
    public final int mode;
    public final BooleanRef holder;

    public ResultCallback(BooleanRef booleanRef, int i) {
        this.mode = i;
        this.holder = booleanRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        BooleanRef booleanRef = this.holder;
        switch (i) {
            case 0:
                Closeables.hiddenString(74689481277440L, UnitLabels.labels);
                if (((JSONArray) obj).length() > 0) {
                    // The flag is only raised here and never cleared, so one non-empty array among
                    // several calls leaves it true.
                    booleanRef.element = true;
                }
                return Unit.INSTANCE;
            case 1:
                ((BottomSheet.Item) obj).setChecked(booleanRef.element);
                return Unit.INSTANCE;
            default:
                ((BottomSheet.Item) obj).setChecked(booleanRef.element);
                return Unit.INSTANCE;
        }
    }
}
