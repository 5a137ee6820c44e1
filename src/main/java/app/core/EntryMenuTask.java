/*
 * Builds and shows a single-choice bottom sheet when invoked. Each map entry becomes one item,
 * labelled with the entry's value and checked when its key equals filter. Choosing an item runs a
 * DeferredAction that carries that key, the host and prefix. The enabled flag is passed unchanged
 * to every item.
 */
package app.core;

import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;
import app.iptv.CompletionAction;
import kotlin.Unit;
import app.tasks2.BottomSheet;

import java.util.Map;
import java.util.Set;

public final class EntryMenuTask implements Function0 {
    public final String title;
    public final boolean enabled;
    public final Map entries;
    public final String filter;
    public final ProviderSettingsMenu host;
    public final String prefix;

    public EntryMenuTask(String str, Map entries, ProviderSettingsMenu host, String filter, boolean enabled, String prefix) {
        this.title = str;
        this.entries = entries;
        this.host = host;
        this.filter = filter;
        this.enabled = enabled;
        this.prefix = prefix;
    }

    @Override
    public final Object invoke() {
        ProviderSettingsMenu host = this.host;
        String str = this.title;
        // The sheet's completion action is a CompletionAction bound to the host, and items appear
        // in the map's own iteration order.
        BottomSheet sheet = new BottomSheet(4, str, new CompletionAction(1, host));
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            String key = (String) entry.getKey();
            BottomSheet.addItem(
                    sheet, (String) entry.getValue(), null, null, false, enabled, null, null, null,
                    null, null, ObjectUtils.areEqual(key, filter), false, null, null, false, new DeferredAction(key, host, prefix, 1), 64494);
        }
        // The sheet is shown on the host's activity, and returning Unit.INSTANCE satisfies the
        // Kotlin Function0 contract.
        sheet.show(host.activity);
        return Unit.INSTANCE;
    }
}
