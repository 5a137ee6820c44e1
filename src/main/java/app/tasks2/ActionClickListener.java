/*
 * Handles clicks for two unrelated views, chosen by the kind code given at construction: kind 0
 * saves a choice made in a PaletteSelectDialog, and any other kind launches a LauncherPanel item.
 * The three Object fields are cast differently for each kind, so each construction must pass the
 * types its branch expects: target is the dialog or the panel, payload is the chosen value or the
 * item view, and context is the activity or the launcher item. After a choice is stored in
 * Settings2.GLOBAL, the activity theme is reapplied and UiHelper.cache is cleared before the
 * dialog closes.
 */
package app.tasks2;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Map;

import app.channels.ParentalLock;
import app.collections.ListUtils;
import app.core.UiHelper;
import app.iptv.DispatchingRunnable;
import app.settings.LocaleEntry;
import app.settings.Settings2;
import app.tasks.OverlayActionTask;
import app.tasks.UiActionTask;
import app.ui.LauncherPanel;
import app.settings.ThemeStyle;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object context;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                PaletteSelectDialog choiceDialog = (PaletteSelectDialog) this.target;
                Activity activity = (Activity) this.context;
                Object value = this.payload;
                // The three mode flags are checked in this order, so if more than one is set only
                // the first applies; with none set, the value goes to the dialog's own setting, if
                // it has one.
                if (choiceDialog.primaryMode) {
                    LocaleEntry entry = PaletteSelectDialog.findEntry(value);
                    // A value with no matching entry ends the click here: nothing is saved, the
                    // theme is not reapplied and the dialog stays open.
                    if (entry == null) {
                        return;
                    }
                    // A value found among the palette names is stored as it is; any other value is
                    // stored as the entry's code.
                    String code = ListUtils.contains(PaletteSelectDialog.getPaletteNames(), value) ? String.valueOf(value) : entry.code;
                    Settings2.put(Settings2.GLOBAL, Settings2.currentThemeSetting, code);
                    String restartMsg = BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart);
                    UiHelper.showMessage(activity, restartMsg, null);
                } else if (choiceDialog.secondaryMode) {
                    // A value that is not a key of LocaleEntry.BY_CODE is stored as null.
                    Settings2.put(Settings2.GLOBAL, Settings2.darkThemeSetting,
                            !ListUtils.contains(((Map) LocaleEntry.BY_CODE.getValue()).keySet(), value) ? null : value);
                    String restartMsg = BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart);
                    UiHelper.showMessage(activity, restartMsg, null);
                } else if (choiceDialog.tertiaryMode) {
                    Settings2.put(Settings2.GLOBAL, Settings2.lightThemeSetting,
                            !ListUtils.contains(((Map) LocaleEntry.BY_CODE.getValue()).keySet(), value) ? null : value);
                    String restartMsg = BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart);
                    UiHelper.showMessage(activity, restartMsg, null);
                } else {
                    Settings2 setting = choiceDialog.setting;
                    if (setting != null) {
                        // Codes that are not known are stored as null
                        Settings2.put(Settings2.GLOBAL, setting,
                                !ListUtils.contains(((Map) LocaleEntry.BY_CODE.getValue()).keySet(), value) ? null : value);
                    }
                }
                // Every path except the missing-entry return reaches this point, so the theme is
                // reapplied and the cache emptied before the dialog is dismissed.
                Resources.Theme theme = activity.getTheme();
                ThemeStyle.Companion.apply(theme);
                UiHelper.cache.evictAll();
                choiceDialog.dismiss();
                return;
            default:
                LauncherPanel panel = (LauncherPanel) this.target;
                LauncherPanel.LauncherItemView item = (LauncherPanel.LauncherItemView) this.payload;
                LauncherPanel.LauncherItem launcherItem = (LauncherPanel.LauncherItem) this.context;
                Activity ctx = panel.context;
                // Nothing is launched while the activity is finishing, so a click that arrives
                // during teardown is ignored.
                if (!ctx.isFinishing()) {
                    DispatchingRunnable launchRunnable = new DispatchingRunnable(item, panel, launcherItem, 6);
                    // When access is allowed the launch runs at once; otherwise it is wrapped in
                    // an OverlayActionTask and handed to ParentalLock.requestUnlock through a
                    // UiActionTask instead of running now.
                    if (ParentalLock.isAccessAllowed()) {
                        launchRunnable.invoke();
                    } else {
                        OverlayActionTask dismissListener = new OverlayActionTask(20, launchRunnable);
                        ParentalLock.requestUnlock(ctx, 2, false, new UiActionTask(13, dismissListener));
                    }
                }
                return;
        }
    }

    /**
     * The constructor takes target, payload and context, then kind, which is not the order the
     * fields are declared in.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
        this.context = obj3;
    }
}
