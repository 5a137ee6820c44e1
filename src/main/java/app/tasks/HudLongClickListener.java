/*
 * Handles a long press on the player HUD by letting the user pick the quick action. While the
 * playback state is paused it only shows the screen-locked message, and when no trial is active it
 * only shows a premium snackbar. Otherwise it lists the player actions in a bottom sheet and marks
 * the current quick action. Each item stores its key through SettingUpdateAction kind 0.
 */
package app.tasks;

import android.view.View;

import appnovatica.tv.R;

import app.core.UiHelper;

import java.util.Map;

import app.settings.ActionMenu;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import app.tasks2.BottomSheet;

import app.util.ObjectUtils;

import app.display.PlaybackState;

public final class HudLongClickListener implements View.OnLongClickListener {

    public final PlayerHud hud;

    public HudLongClickListener(PlayerHud hud) {
        this.hud = hud;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every path returns true, so the long press is always consumed.
        PlaybackState state = hud.playerState;
        if (state.paused) {
          boolean hudLongClickListener = UiHelper.displayApiBroken;
          PlayerActivity hudLongClickListener1 = hud.activity;
            BaseApplication baseApplication = BaseApplication.instance;
            UiHelper.showMessage(
                    hudLongClickListener1,
                    BaseApplication.AppAccess.get().getString(R.string.screen_is_locked),
                    null
            );
            return true;
        }

        BaseApplication baseApplication = BaseApplication.instance;
        if (!BaseApplication.AppAccess.get().isTrialActive()) {
          boolean formAction = UiHelper.displayApiBroken;
            UiHelper.showSnackbar(hud, BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
            return true;
        }

        BottomSheet sheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.menu_settings), null);
        // Each map entry becomes one item: the key identifies the action and the value is the
        // visible label.
        for (Object o : ActionMenu.getPlayerActions(null).entrySet()) {
            Map.Entry selectedHandler = (Map.Entry) o;
            String key = (String) selectedHandler.getKey();
            // An item is shown checked when its key equals the stored quick-action string.
            BottomSheet.addItem(sheet, (String) selectedHandler.getValue(), null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(key, Settings2.QUICK_ACTION.getString(true)), false, null, null, false, new SettingUpdateAction(key, 0), 64510);
        }

        PlayerActivity activity = hud.activity;
        sheet.show(activity);
        return true;
    }
}
