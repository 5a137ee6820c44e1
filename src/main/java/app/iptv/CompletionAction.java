/*
 * Calls buildSettings on the given menu when invoked and returns Unit; kind 0 and every other kind
 * do the same.
 */
package app.iptv;

import app.core.ProviderSettingsMenu;

public final class CompletionAction implements ua.a_2
{
    public final int kind;
    public final ProviderSettingsMenu task;

    public CompletionAction(int kind, ProviderSettingsMenu menu)
    {
        this.kind = kind;
        this.task = menu;
    }

    @Override
    public final Object b()
    {
        switch (this.kind)
        {
            case 0:
                this.task.buildSettings();
                return kotlin.Unit.INSTANCE;
            default:
                this.task.buildSettings();
                return kotlin.Unit.INSTANCE;
        }
    }
}
