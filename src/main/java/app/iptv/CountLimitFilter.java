/*
 * Limits how many string values are accepted: each call on invoke answers yes or no and uses up
 * one unit of a count shared through the RequestOptions object. The kind picks which label from
 * Closeables.hiddenString a value must not contain; apart from that label, both kinds behave the
 * same.
 */
package app.iptv;

import app.channels.Closeables;
import app.functions.Callback;
import app.refs.RequestOptions;
import app.units.UnitLabels;

import app.text.StringChecks;

public final class CountLimitFilter implements Callback {
    public final int kind;
    public final RequestOptions counter;

    public CountLimitFilter(RequestOptions limit, int kind) {
        this.kind = kind;

        this.counter = limit;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    String[] strArr = UnitLabels.labels;
                    Closeables.hiddenString(65223373357056L, strArr);
                    // The && chain runs from left to right, so count only goes down when the value
                    // is accepted. With count 2, the first two values that lack the label return
                    // true and leave count at 0; every later call returns false.
                    return Boolean.valueOf(this.counter.count > 0 && !StringChecks.contains((String) value, Closeables.hiddenString(65231963291648L, strArr), false) && --this.counter.count >= 0);
                }
            default: {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(64939905515520L, strArr);
                return Boolean.valueOf(this.counter.count > 0 && !StringChecks.contains((String) value, Closeables.hiddenString(64948495450112L, strArr), false) && --this.counter.count >= 0);
            }
        }
    }
}
