/*
 * Applies a chosen option from a settings menu as a deferred action. It stores the selected
 * entry's key either into Settings2's store or into a Preference, then runs the source action's
 * click callback and rebuilds the menu items. On a MainActivity it also queues a follow-up task on
 * a shared Handler.
 */
package app.settings;

import android.os.Handler;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.tasks2.BottomSheet;
import app.core2.NetworkUtils;
import app.playstate.Preference;
import app.playback.EventLog;
import studio.daldefen.ottnavigator.MainActivity;

public final class DeferredSelectionTask implements Function0 {

    public final Settings2 host;
    public final Map.Entry entry;
    public final Preference selector;

    public final ActionConfig sourceConfig;
    public final MenuState context;
    public final ActionConfig fallbackConfig;
    public final BottomSheet group;

    public DeferredSelectionTask(Settings2 host, Map.Entry entry, Preference selector, ActionConfig sourceConfig, MenuState context, ActionConfig fallbackConfig, BottomSheet group) {
        this.host = host;
        this.entry = entry;
        this.selector = selector;
        this.sourceConfig = sourceConfig;
        this.context = context;
        this.fallbackConfig = fallbackConfig;
        this.group = group;
    }

    @Override // functions.Action
    public final Object invoke() {
        Settings2 host = this.host;
        Map.Entry entry = this.entry;
        // host takes priority and selector is then ignored. With both null the key is stored
        // nowhere, but the callback and the repopulation below still run.
        if (host != null) {
            Settings2.put(Settings2.store, host, entry.getKey());
            EventLog.record(host.id);
        } else {
            Preference selector = this.selector;
            if (selector != null) {
                selector.setValue(entry.getKey());
            }
        }
        // sourceConfig is dereferenced unconditionally, so it must be non-null even when no
        // onClick is set.
        ActionConfig config = this.sourceConfig;
        Callback<MenuState, Unit> onClick = config.onClick;
        MenuState context = this.context;
        if (onClick != null) {
            onClick.invoke(context);
        }
        // This runs only after the value is stored and onClick has run, so the rebuilt items are
        // produced after both of those steps.
        ActionMenu.populateItems(context, this.fallbackConfig, config, this.group);
        if (context.activity instanceof MainActivity) {
            // a non-positive delay posts the follow-up immediately
            long delay = Integer.valueOf(-1).longValue();
            // The follow-up is queued only when the activity is a MainActivity; other activities
            // just get the stored value and the rebuilt items.
            MainTaskRetryRunnable followUp = new MainTaskRetryRunnable(context);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(followUp);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(followUp, delay);
            }
        }
        return Unit.INSTANCE;
    }
}
