package actions;

import functions.Callback;
import runtime.Unit;
import strings.StringTable;
import app.channels.Closeables;

/**
 * Dialog callback that supplies the entered text as the login, keeping the given password, extra
 * and flag.
 */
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
        String input = (String) value;
        Closeables.lookup(4179003179008L, StringTable.ENTRIES);
        prompt.submit(input, password, extra, flag);
        return Unit.INSTANCE;
    }
}
