package app.iptv;

import app.core.EntryMenuTask;
import app.core.ProviderSettingsMenu;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The Xtream provider's "stream technology" row: opens the list of formats with the current one
 * marked; the chosen one is stored in the account's attributes, and the provider forgets the
 * format that it detected so that the next stream uses the choice.
 */
public final class SettingChangeListener implements Function0 {
    public final Map choices;
    public final String current;
    public final ProviderSettingsMenu menu;
    public final XtreamProvider provider;
    public final int kind;

    public SettingChangeListener(Map choices, String current, ProviderSettingsMenu menu, XtreamProvider provider, int kind) {
        this.choices = choices;
        this.current = current;
        this.menu = menu;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        provider.detectedFormat = null;
        String title = BaseApplication.AppAccess.get().getString(R.string.cfg_stream_tech);
        return new EntryMenuTask(title, choices, menu, current, true, "").invoke();
    }
}
