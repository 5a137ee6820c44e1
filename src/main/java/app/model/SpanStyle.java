package app.model;

import app.ranges.IntProgression;

/**
 * The indexes of the parts of a joined text that are drawn as pills (UiHelper.buildSpannedList),
 * under the name that the account menu builds them with: first, last, step.
 */
public final class SpanStyle extends IntProgression {
    public SpanStyle(int first, int last, int step) {
        super(first, last, step);
    }
}
