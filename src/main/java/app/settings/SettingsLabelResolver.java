/*
 * Returns one value for a settings menu, chosen by the kind fixed at construction: mostly
 * localized strings fetched through BaseApplication.AppAccess, but also option maps, dividers,
 * fixed integers, booleans computed from the MenuState receiver, and a few side effects that
 * return Unit.INSTANCE. Each kind is handled on its own, with no state kept between calls. The
 * receiver is cast to MenuState before the switch, so for every kind it must be a MenuState or
 * null. Kinds 5, 11 and 12 also read its fields.
 */
package app.settings;

import app.functions.Callback;

import android.app.Activity;

import app.channels.AlternativeChannels;
import app.channels.Closeables;
import app.items.DividerItem;
import app.units.UnitLabels;

import appnovatica.tv.R;

import app.lang.Pair;
import kotlin.Unit;
import app.collections.MapUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class SettingsLabelResolver implements Callback {
    public final int kind;

    public SettingsLabelResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        int kind = this.kind;
        boolean result = true;
        // The cast runs for every kind, even those that never read state, so a receiver of another
        // type throws ClassCastException before any case is chosen.
        MenuState state = (MenuState) receiver;
        switch (kind) {
            case 0:
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.fold_ch_pri_suffixes);
            case 1:
                AlternativeChannels.AlternativeStore alternativeStore = AlternativeChannels.store;
                AlternativeChannels.reset();
                return Unit.INSTANCE;
            case 2:
                return new DividerItem(15);
            case 3:
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
            case 4:
                return ActionMenu.MenuFlags.allowEdit;
            case 5:
                // True unless the menu is in TV mode, or it is restricted while a trial is active.
                // Not TV and not restricted gives true; not TV, restricted, trial active gives
                // false.
                if (!state.isTvMode) {
                    if (state.isRestricted) {
                        BaseApplication baseApplication3 = BaseApplication.instance;
                        if (BaseApplication.AppAccess.get().isTrialActive()) {
                            result = false;
                        }
                    }
                } else {
                    result = false;
                }
                return result;
            case 6:
                return 1778;
            case 7:
                return 1394;
            case 8:
                BaseApplication baseApplication4 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.player_menu_pip_title);
            case 9:
                BaseApplication baseApplication5 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.radio_stations);
            case 10:
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.delay_before_retrying_video_on_error);
            case 11:
                // Gives true exactly when the state has no negative offset.
                return !state.hasNegativeOffset;
            case 12:
                Activity activity = state.activity;
                // Any other activity makes this kind a no-op that still returns Unit.INSTANCE.
                if (activity instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) activity;
                    int defaultFlags = PlayerActivity.DEFAULT_MODE;
                    // The overlay is updated before onConfirm runs, so the callback sees the new
                    // overlay state.
                    playerActivity.updateEffectOverlay(Settings2.effectOverlay.get(true));
                    Function0<Unit> callback = state.onConfirm;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 13:
                return 212;
            case 14:
                BaseApplication baseApplication7 = BaseApplication.instance;
                // Keys are setting values stored as strings: "-1" for no, "0" for auto, "1" for
                // always.
                return MapUtils.mapOf(new Pair("-1", BaseApplication.AppAccess.get().getString(R.string.no)), new Pair("0", BaseApplication.AppAccess.get().getString(R.string.choose_auto)), new Pair("1", BaseApplication.AppAccess.get().getString(R.string.always)));
            case 15:
                return new DividerItem(95);
            case 16:
                return 748;
            case 17:
                BaseApplication baseApplication8 = BaseApplication.instance;
                // "4" stands for the no-buffer label, while "0" is the default, so the keys are
                // not in numeric label order.
                return MapUtils.mapOf(new Pair("4", BaseApplication.AppAccess.get().getString(R.string.buffer_size_no)), new Pair("0", BaseApplication.AppAccess.get().getString(R.string.by_default)), new Pair("1", BaseApplication.AppAccess.get().getString(R.string.buffer_size_p1)), new Pair("2", BaseApplication.AppAccess.get().getString(R.string.buffer_size_p2)), new Pair("3", BaseApplication.AppAccess.get().getString(R.string.buffer_size_p3)));
            case 18:
                BaseApplication baseApplication9 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_pla_hud_settings);
            case 19:
                BaseApplication baseApplication10 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pla_menu_type);
            case 20:
                return 108;
            case 21:
                BaseApplication baseApplication11 = BaseApplication.instance;
                // Short position codes used as keys, each paired with a localized position name.
                return MapUtils.mapOf(new Pair("top", BaseApplication.AppAccess.get().getString(R.string.on_top)), new Pair("ctr", BaseApplication.AppAccess.get().getString(R.string.pos_center_center)), new Pair("btm", BaseApplication.AppAccess.get().getString(R.string.on_bottom)));
            case 22:
                BaseApplication baseApplication12 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.show_archive_playback_marker);
            case 23:
                Map value = (Map) Settings2.optionLabels.get();
                // Presized to the source map's size, since exactly one pair is added per entry.
                ArrayList arrayList = new ArrayList(value.size());
                for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                    Object key = entry.getKey();
                    // Each entry's value is a Pair whose second element is a string resource id.
                    // Only that id is used, and the first element is dropped.
                    int intValue = ((Number) ((Pair) entry.getValue()).getSecond()).intValue();
                    BaseApplication baseApplication13 = BaseApplication.instance;
                    // An id of 0 maps to an empty string instead of being looked up, so entries
                    // without a resource still get a label.
                    arrayList.add(new Pair(key, intValue == 0 ? "" : BaseApplication.AppAccess.get().getString(intValue)));
                }
                // The result keeps the source keys and maps each to its resolved label.
                return MapUtils.toMap(arrayList);
            case 24:
                BaseApplication baseApplication14 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.keep_hud_while_in_menu);
            case 25:
                BaseApplication baseApplication15 = BaseApplication.instance;
                // Refreshes premium state as a side effect, yet the result is always false.
                BaseApplication.AppAccess.get().premiumManager.refresh();
                return Boolean.FALSE;
            case 26:
                BaseApplication baseApplication16 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_title);
            case 27:
                BaseApplication baseApplication17 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.premium_fea_pre_vid);
            case 28:
                BaseApplication baseApplication18 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_video_preview_sound);
            // Reached for 29 and above and for negative kinds. All of them return the provider
            // settings label.
            default:
                String[] values = UnitLabels.labels;
                Closeables.hiddenString(140776143060992L, values);
                BaseApplication baseApplication19 = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_prov_settings);
                Closeables.hiddenString(140793322930176L, values);
                return string;
        }
    }
}
