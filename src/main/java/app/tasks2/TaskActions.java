package app.tasks2;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: title of rows of the list settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class TaskActions implements Callback {
    public final int kind;

    public TaskActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 29:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
