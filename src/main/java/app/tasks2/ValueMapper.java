package app.tasks2;

import java.util.LinkedHashMap;

import app.core.DurationFormat;
import app.functions.Callback;

/**
 * Choices of a settings row. Kind 0 is the long step of the manual seek dialog: from 1 to 60
 * minutes, keyed by the step in seconds (the unit in which the step is stored) and labelled as a
 * duration, as MappingFunction's kind 0 lists the short step.
 */
public final class ValueMapper implements Callback {
    private static final int[] MINUTES = {1, 2, 3, 5, 10, 15, 20, 30, 45, 60};

    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object menuState) {
        LinkedHashMap<String, String> choices = new LinkedHashMap<>();
        for (int minutes : MINUTES) {
            int seconds = minutes * 60;
            choices.put(String.valueOf(seconds), DurationFormat.formatDuration(seconds * 1000L));
        }
        return choices;
    }
}
