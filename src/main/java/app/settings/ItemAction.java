/*
 * Wraps a settings item in a no-argument Kotlin function, and which constructor built it decides
 * what invoking it does. In mode 0 it opens a text input dialog on the menu's activity, titled
 * with the search button label, with a FieldParser built from the setting and the menu state. In
 * mode 1 it flips the setting's shortcut value and runs the setting's click callback with the menu
 * state. When the menu's activity is a MainActivity, mode 1 also queues a MainTaskRetryRunnable on
 * the shared handler.
 */
package app.settings;

import java.util.List;

import app.functions.Callback;
import app.playstate.Preference;
import android.app.Activity;
import android.os.Handler;
import app.core2.NetworkUtils;
import app.iptv.FieldParser;
import app.tasks2.TextInputDialog;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * Adds no state or behaviour of its own; every setting flag and callback is handed to
 * ActionConfig unchanged.
 */
public final class ItemAction extends ActionConfig implements Function0 {

    public ItemAction(boolean returnEnabled, Callback onSubscribe, Callback onPromote,
            Callback safetyGuard, Callback gatingOnRefresh, Callback onExecute, Callback selectionListener,
            Settings2 settings, Preference preference, Callback onRefreshAction,
            Callback onBannerAdd, Callback settingsMapper, Callback onDismissRequested,
            List channelProvider, Callback mutationObserverFactory, Callback onResize, boolean mirrorSideDesired,
            Callback itemsMapper, boolean enforceOrientation, boolean nodeCollectionWrap, boolean nodeFilter,
            boolean enableMotionEffects, int pressTarget) {
        // Arguments are passed in the same order as declared, so a reordering here must match the
        // ActionConfig constructor exactly, since many neighbouring parameters share a type and
        // would still compile.
        super(returnEnabled, onSubscribe, onPromote, safetyGuard, gatingOnRefresh, onExecute, selectionListener,
                settings, preference, onRefreshAction, onBannerAdd, settingsMapper, onDismissRequested,
                channelProvider, mutationObserverFactory, onResize, mirrorSideDesired, itemsMapper,
                enforceOrientation, nodeCollectionWrap, nodeFilter, enableMotionEffects, pressTarget);
        // The long constructor only configures ActionConfig itself and stores no menu state or
        // target setting here.
        this.mode = 0;
        this.context = null;
        this.setting = null;
    }

    /**
     * 0 selects the dialog path of invoke, and any other value goes to the toggle path in the
     * default branch.
     */
    public final int mode;
    public final MenuState context;
    public final ActionConfig setting;

    /**
     * Both short constructors take the same two types, and their order alone sets the mode:
     * (MenuState, ActionConfig) gives 0, while (ActionConfig, MenuState) gives 1.
     */
    public ItemAction(MenuState context, ActionConfig setting) {
        super();
        this.mode = 0;
        this.context = context;
        this.setting = setting;
    }

    /**
     * Both argument orders compile, so swapping them at a call site switches to the other path
     * without any warning.
     */
    public ItemAction(ActionConfig setting, MenuState context) {
        super();
        this.mode = 1;
        this.setting = setting;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                final Activity activity = context.activity;
                final BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_search);
                // Control returns right after the dialog is shown, and any handling of the entered
                // text happens in the FieldParser, which gets the setting and the menu state.
                new TextInputDialog(string, false, null, 14).showDialog(activity, null, new FieldParser(setting, 9, context));
                return Unit.INSTANCE;
            default:
                ActionConfig actionConfig = setting;
                // Each call stores the negation of isAvailable(), so the current state is
                // inverted, e.g. true becomes false.
                actionConfig.shortcut.setValue(!actionConfig.shortcut.isAvailable());
                Callback<MenuState, Unit> callback = actionConfig.onClick;
                // onClick is optional, and when it is null the toggle above still stands.
                if (callback != null) {
                    callback.invoke(context);
                }
                if (context.activity instanceof MainActivity) {
                    // The delay is -1, which is not above 0, so the runnable goes through post
                    // rather than postDelayed.
                    long longValue = Integer.valueOf(-1).longValue();
                    MainTaskRetryRunnable runnable = new MainTaskRetryRunnable(context);
                    if (longValue <= 0) {
                        Handler handler = (Handler) NetworkUtils.sharedLogger.getValue();
                        handler.post(runnable);
                    } else {
                        Handler handler2 = (Handler) NetworkUtils.sharedLogger.getValue();
                        handler2.postDelayed(runnable, longValue);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
