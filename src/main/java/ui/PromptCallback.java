package ui;

import app.settings.SettingsCallContext;
import app.settings.SettingsLauncher;

import kotlin.jvm.functions.Function1;

/**
 * The check of an entered code; kind 10 (the one in use) compares it with the settings password
 * and, when it matches, opens the settings.
 */
public final class PromptCallback implements Function1<String, Boolean> {
    public final String expected;
    public final int kind;
    public final SettingsCallContext context;

    public PromptCallback(String expected, int kind, SettingsCallContext context) {
        this.expected = expected;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Boolean invoke(String text) {
        if (this.expected == null || !this.expected.equals(text)) {
            return Boolean.FALSE;
        }
        new SettingsLauncher().open(this.context.activity, null);
        return Boolean.TRUE;
    }
}
