/*
 * A deferred menu step that, once run, either passes the menu request to the host's long-click
 * callback or opens the options list directly. All six values are fixed at construction and read
 * only by invoke, which always returns Unit.
 */
package app.settings;

import app.tasks2.ActionTask3;
import app.functions.Callback;
import app.tasks2.BottomSheet;

import java.util.Map;

public final class DeferredUpdate implements kotlin.jvm.functions.Function0 {
    public final ActionConfig host;
    public final MenuState request;
    public final ActionConfig target;
    public final Map params;
    public final BottomSheet scope;
    public final ActionConfig fallback;

    public DeferredUpdate(ActionConfig host, MenuState request, ActionConfig target, Map params, BottomSheet scope, ActionConfig fallback) {
        this.host = host;
        this.request = request;
        this.target = target;
        this.params = params;
        this.scope = scope;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        ActionConfig host = this.host;
        Callback<MenuState, kotlin.Unit> onLongClick = host.onLongClick;
        MenuState request = this.request;
        ActionConfig target = this.target;
        if (onLongClick != null) {
            // onConfirm is set before the callback runs, so the callback already finds the
            // follow-up task built from request, target and fallback.
            request.onConfirm = new ActionTask3(request, target, fallback, 4);
            onLongClick.invoke(request);
        } else {
            // With no long-click callback, the options open in the host's theme; the null and 192
            // are passed as they stand.
            Settings2 theme = host.theme;
            MenuLabelProvider.showOptions(request, target, host, params, scope, theme, null, 192);
        }

        return kotlin.Unit.INSTANCE;
    }
}
