/*
 * Long-click listener whose kind, fixed at construction, decides how the two captured objects are
 * cast and used. Kind 0 opens the second object in a SearchDialog. Kind 1 forwards a channel long
 * press to a ModalController, but only after a time check. Kind 2 hands a Show to a
 * BrowseMenuPresenter. Every other kind opens a launcher item's action or a settings menu. A kind
 * paired with objects of the wrong types fails with a ClassCastException on the first long click.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.browse.BrowseMenuPresenter;
import app.channels.ParentalLock;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function2;
import app.lang.Lazy;
import kotlin.Unit;
import app.menu.PanelTask;
import app.model2.Channel2;
import app.model2.Show;
import app.settings.ActionConfig;
import app.settings.SettingKeys;
import app.settings.SettingValueProvider;
import app.settings.Settings2;
import app.settings.OptionsInvoker;
import app.settings.SettingsLabelFunction;
import app.settings.SettingsValueProvider;
import app.settings.ToggleOption;
import app.ui.ActionDispatcher;
import app.ui.LauncherPanel;
import studio.daldefen.ottnavigator.MainActivity2;

public final class LongClickHandler implements View.OnLongClickListener {

    /**
     * Selects the branch in onLongClick; every value other than 0, 1 and 2 falls through to the
     * launcher branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LongClickHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Returns true, consuming the event, in every branch except kind 1 once its time check passes;
     * there the result of onLongPress is returned instead.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                SearchDialog.openItem((SearchDialog) this.first, this.second);
                return true;
            case 1:
                ModalController vodLoader = (ModalController) this.first;
                Channel2 channel = (Channel2) this.second;
                Lazy lazy = NetworkUtils.sharedLogger;
                // The press is forwarded only when lastSeen plus 1000 ms is below the current time
                // plus NetworkUtils.lastErrorTime. For example, with lastSeen 5000, lastErrorTime
                // 0 and a clock of 5800, 6000 < 5800 is false and the press is consumed without
                // calling onLongPress; at 6200 the check passes.
                return vodLoader.lastSeen + ((long) (Integer.valueOf(1).doubleValue() * 1000L)) < System.currentTimeMillis() + NetworkUtils.lastErrorTime ? vodLoader.onLongPress(channel) : true;
            case 2:
                ((BrowseMenuPresenter) this.first).onItemClicked((Show) this.second);
                return true;
            default:
                LauncherPanel launcherPanel = (LauncherPanel) this.first;
                LauncherPanel.LauncherItem item = (LauncherPanel.LauncherItem) this.second;
                Activity activity = launcherPanel.context;
                // Nothing happens while the activity is finishing or when ParentalLock denies
                // access, but the event is still reported as handled.
                if (!activity.isFinishing()) {
                    Lazy lazy2 = ParentalLock.restrictedCode;
                    if (ParentalLock.isAccessAllowed()) {
                        // An item's own long-click action takes priority over the settings menu
                        // and receives the activity and the panel's owner.
                        Function2<Activity, MainActivity2, Unit> longClickAction = item.longClickAction;
                        if (longClickAction != null) {
                            longClickAction.invoke(activity, launcherPanel.owner);
                        } else if (((int) Settings2.pageSize.getInt(true)) >= 0) {
                            // When ParentalLock.isLocked(2) holds and the parental guard setting
                            // is on, a composed menu is built. Otherwise a plain SettingKeys menu
                            // is launched.
                            if (ParentalLock.isLocked(2) && Settings2.parentalGuard.getBoolean(true)) {
                                SettingsLabelFunction actionBuilder = new SettingsLabelFunction(28);
                                SettingsValueProvider extId = new SettingsValueProvider(22);
                                SettingValueProvider reloadDelay = new SettingValueProvider(25);
                                OptionsInvoker setOptions = new OptionsInvoker(28);
                                ActionDispatcher onOptionsCreated = new ActionDispatcher(0);
                                ActionConfig menu = new ActionConfig(false, extId, null, null, reloadDelay, null, null, null, null, null, null, null, setOptions, null, null, onOptionsCreated, false, null, false, false, true, false, 5205997);
                                SettingValueProvider backgroundLoad = new SettingValueProvider(24);
                                ToggleOption isEnabled = new ToggleOption(backgroundLoad);
                                OptionsInvoker hashCode = new OptionsInvoker(27);
                                PanelTask onClick = new PanelTask(14, launcherPanel);
                                ActionConfig reset = new ActionConfig(false, hashCode, null, null, null, null, null, null, null, null, null, null, null, null, null, onClick, false, null, false, false, false, false, 8355837);
                                // The five configs become the dynamic actions of the outer config:
                                // two from SettingKeys, the menu entry, the toggle and the reset
                                // entry whose click runs PanelTask 14 on this panel.
                                List dynamicActions = Arrays.asList(new ActionConfig[]{SettingKeys.first, SettingKeys.second, menu, isEnabled, reset});
                                new ActionConfig(false, actionBuilder, null, null, null, null, null, null, null, null, null, null, null, dynamicActions, null, null, false, null, false, false, false, false, 8380413).launch(activity, null);
                            } else {
                                new SettingKeys().launch(activity, null);
                            }
                        }
                    }
                }
                return true;
        }
    }
}
