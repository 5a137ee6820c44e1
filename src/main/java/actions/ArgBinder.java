/*
 * Callback for a text dialog that passes the entered text to the prompt's submit as its first
 * argument, followed by the captured password, extra value and flag.
 */
package actions;

import app.functions.Callback;
import kotlin.Unit;
import app.channels.Closeables;
import app.units.UnitLabels;

public final class ArgBinder implements Callback {
    public final LoginPrompt prompt;
    public final boolean flag;
    public final String password;
    public final String extra;

    public ArgBinder(LoginPrompt prompt, boolean flag, String password, String extra) {
        this.prompt = prompt;
        this.flag = flag;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that isn't a String throws ClassCastException here.
        String input = (String) value;
        Closeables.hiddenString(4179003179008L, UnitLabels.labels);
        prompt.submit(input, password, extra, flag);
        return Unit.INSTANCE;
    }
}
