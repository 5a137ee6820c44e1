/*
 * A MainScreen callback whose mode selects one of four actions: select section 2, schedule a
 * channel-list refresh, exit the app, or open a channel page. The exit path reads the child-mode
 * flag through a process-wide cache on ActivityCloser, so the setting is looked up only while that
 * cache is null.
 */
package app.actions;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import app.callbacks.ActivityCallback;
import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.dialogs.ConfirmDialog;
import app.model2.Channel;
import app.nav.PageOptions;
import app.settings.Settings2;
import app.ui.ChannelItemAction;
import app.units.UnitLabels;
import app.channels.ActivityCloser;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainScreen;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsCallContext implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public SettingsCallContext(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        MainScreen screen = this.owner;
        switch (this.mode) {
            case 0:
                MainScreen.selectSection(screen, 2);
                return kotlin.Unit.INSTANCE;
            case 1: {
                List list = (List) obj;
                // This is the same scheduling as in ChildListAction: 100 > 0, so the task is
                // posted with a 100 ms delay and holds the view only weakly.
                long longValue = Integer.valueOf(100).longValue();
                d1.k0_2 view = screen.p();
                WeakReference reference = new WeakReference<>(view);
                MainScreen.ChannelListTask task = new MainScreen.ChannelListTask(reference, screen, list);
                if (longValue <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Activity activity = (Activity) obj;
                Boolean cached = ActivityCloser.cachedFlag;
                boolean childMode;
                // A null cache means the setting has not been read yet, and the value read is
                // stored for later exits. A change to the setting is not seen by this path while a
                // cached value remains set.
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.childMode.getBoolean(true);
                    ActivityCloser.cachedFlag = childMode;
                }
                if (childMode) {
                    // In child mode, leaving needs confirmation, and the dialog's callback is
                    // ActivityCallback 10 bound to this activity.
                    String string = BaseApplication.AppAccess.get().getString(R.string.cfg_exit_child_mode);
                    ActivityCallback callback = new ActivityCallback(10, activity);
                    new ConfirmDialog(string, callback).show(activity);
                } else {
                    // Without child mode, the menu is closed, the task is finished and removed,
                    // and restartApp is then called with the same activity.
                    screen.closeMenu();
                    activity.finishAndRemoveTask();
                    BaseApplication.AppAccess.get().restartApp(activity, false);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Channel channel = (Channel) obj;
                String[] table = UnitLabels.labels;
                Closeables.hiddenString(106755707109376L, table);
                // The page title is taken from the shared UnitLabels table.
                String title = Closeables.hiddenString(106815836651520L, table);
                ListPage page = new ListPage();
                // Clicks on the list page run a ChannelItemAction bound to the channel passed in.
                page.onItemClick = new ChannelItemAction(channel, 0);
                screen.showPage(title, page, true, new PageOptions());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
