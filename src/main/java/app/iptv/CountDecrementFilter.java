/*
 * Acts as a countdown filter over strings: each call accepts the string and decrements the shared
 * RequestOptions count only while the count is positive and the string does not start with a
 * prefix obtained from Closeables.hiddenString. With count 2, the inputs "a", "b" and "c" give
 * true, true and false, and leave the count at 0.
 */
package app.iptv;

import app.channels.Closeables;
import app.units.UnitLabels;

import app.text.StringChecks;

import app.refs.RequestOptions;

import app.functions.Callback;

public final class CountDecrementFilter implements Callback {
    public final int kind;
    /**
     * Shared with whoever created it and decremented in place, so several filters built on one
     * RequestOptions draw on a single budget.
     */
    public final RequestOptions counter;

    public CountDecrementFilter(RequestOptions requestOptions, int i) {
        this.kind = i;
        this.counter = requestOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        String s = (String) obj;
        switch (kind) {
            case 0: {
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(64914135711744L, labels);
                RequestOptions counter = this.counter;
                int count = counter.count;
                boolean accepted = false;
                // Takes one from the counter for each value without the prefix while any are left
                if (count > 0 && !StringChecks.startsWith(s, Closeables.hiddenString(64922725646336L, labels), false)) {
                    counter.count--;
                    accepted = true;
                }
                return accepted;
            }
            // Any kind other than 0 lands here; the test is the same and only the prefix key
            // differs.
            default: {
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(65197603553280L, labels);
                RequestOptions counter = this.counter;
                int count = counter.count;
                boolean accepted = false;
                if (count > 0 && !StringChecks.startsWith(s, Closeables.hiddenString(65206193487872L, labels), false)) {
                    counter.count--;
                    accepted = true;
                }
                return accepted;
            }
        }
    }

}
