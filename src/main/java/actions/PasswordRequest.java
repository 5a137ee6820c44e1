/*
 * Function that opens a text input dialog on the prompt's context with the given title and
 * prefilled text. Cancelling runs ResultDispatcher mode 0, which cancels the prompt, and the
 * entered text goes to an ArgBinder that submits it with the captured password, extra value and
 * flag.
 */
package actions;

import app.tasks2.TextInputDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PasswordRequest implements Function0 {
    public final String title;
    public final String initialText;
    public final LoginPrompt prompt;
    public final boolean flag;
    public final String password;
    public final String extra;

    public PasswordRequest(String title, String initialText, LoginPrompt prompt, boolean flag, String password, String extra) {
        this.title = title;
        this.initialText = initialText;
        this.prompt = prompt;
        this.flag = flag;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        TextInputDialog dialog = new TextInputDialog(title, false, null, 14);
        TextInputDialog.setText(dialog, initialText, 2);
        LoginPrompt prompt = this.prompt;
        dialog.show(prompt.context, new ResultDispatcher(prompt, 0), new ArgBinder(prompt, flag, password, extra));
        return Unit.INSTANCE;
    }
}
