/*
 * Callback for a text dialog that passes the entered text to the prompt's submit as the second
 * argument. The captured login comes before it, and the captured extra value and flag come after
 * it.
 */
package actions;

import app.functions.Callback;
import kotlin.Unit;
import app.channels.Closeables;
import app.units.UnitLabels;

public final class ActionBinder implements Callback {
    public final LoginPrompt prompt;
    public final boolean flag;
    public final String login;
    public final String extra;

    public ActionBinder(LoginPrompt prompt, boolean flag, String login, String extra) {
        this.prompt = prompt;
        this.flag = flag;
        this.login = login;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that isn't a String throws ClassCastException here.
        String input = (String) value;
        Closeables.hiddenString(4191888080896L, UnitLabels.labels);
        prompt.submit(login, input, extra, flag);
        return Unit.INSTANCE;
    }
}
