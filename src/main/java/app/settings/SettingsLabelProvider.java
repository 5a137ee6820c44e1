/*
 * Builds the value for one settings-menu entry, chosen by the kind fixed in the constructor; each
 * invoke call switches on that kind and usually reads a MenuState argument. Depending on the kind,
 * the result is a label string from the app's resources, a boolean flag, a DividerItem, an
 * integer, a key-to-label map for a choice list, or Unit after a side effect. The side effects are
 * saving video scale settings and placing the player's clock overlay. Resource strings are fetched
 * anew on each call rather than stored in the instance.
 */
package app.settings;

import android.app.Activity;
import android.widget.TextView;

import app.channels.ProfileManager;
import app.collections.MapUtils;
import vlc.AppContext;
import app.folder.FolderUtils;
import app.functions.Callback;
import app.items.DividerItem;
import app.lang.Pair;
import kotlin.Unit;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.tasks.VideoScaler;
import app.util.ObjectUtils;
import appnovatica.tv.R;
import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;
import premium.PremiumStatus;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// Returns labels, option lists and actions for settings menu entries, selected by kind.
public final class SettingsLabelProvider implements Callback {
    /**
     * Picks the branch of invoke; being final, one instance always produces the same kind of
     * value.
     */
    public final int kind;

    /**
     * Cases 0 to 28 have their own branches; any other value, negative ones included, reaches the
     * default branch and yields the "⏪ RW" label.
     */
    public SettingsLabelProvider(int i) {
        this.kind = i;
    }

    /**
     * Most branches cast the argument to MenuState, so another type there throws
     * ClassCastException; cases 13, 14, 15 and 19 never touch it. Callers must know which kind
     * they hold, since the returned type differs by kind.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                final MenuState it = (MenuState) obj;

                // A label cached under "vod" wins; the resource string is only read when nothing
                // is cached.
                String label = studio.daldefen.ottnavigator.StudioCache.cache.get("vod");

                if (label == null) {
                    label = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                    // Guards charAt(0) against an empty resource string, which then passes through
                    // unchanged.
                    if (label.length() > 0) {
                        // Capitalize the first letter
                        StringBuilder builder = new StringBuilder();
                        // Only a lowercase first character is title-cased, using the default
                        // locale; any other first character is passed on as is.
                        char first = label.charAt(0);
                        label = z5_2.k(builder,
                                Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                : String.valueOf(first), label, 1);
                    }
                }

                // Appends the movie and series folder names in parentheses, in the form "Label
                // (movies, series)".
                return label + " (" + FolderUtils.getMoviesFolderName() + ", " + FolderUtils.getSeriesFolderName() + ")";

            case 1:
                MenuState menuState = (MenuState) obj;
                return BaseApplication.AppAccess.get().getString(R.string.streams_just_started);

            case 2:
                MenuState menuState2 = (MenuState) obj;
                return BaseApplication.AppAccess.get().getString(R.string.enabled_modules);

            case 3:
                MenuState menuState3 = (MenuState) obj;
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_buffer_size) + "…";

            // Cases 4, 5 and 10 return flags straight from the menu state; case 5 inverts
            // isTvMode, so it is true outside TV mode.
            case 4:
                return ((MenuState) obj).isWideScreen;

            case 5:
                return !((MenuState) obj).isTvMode;

            case 6:
                MenuState menuState4 = (MenuState) obj;
                return BaseApplication.AppAccess.get().getString(R.string.media_tracks);

            // Cases 7, 18, 26 and 28 each return a new DividerItem, with 26 and 28 built from the
            // same argument.
            case 7:
                 MenuState it2 = (MenuState) obj;
                DividerItem dividerItem = new DividerItem(95);
                return dividerItem;

            case 8:
                MenuState it3 = (MenuState) obj;
                return 1771;

            case 9:
                MenuState it4 = (MenuState) obj;

                // Stores scale mode "Fit" and scale value 110 together in one putAll call, before
                // the menu is notified.
                Settings2.Companion.putAll(Settings2.Companion, MapUtils.mapOf(new Pair(Settings2.VIDEO_SCALE_MODE, "Fit"), new Pair(Settings2.VIDEO_SCALE_VALUE, 110)));

                // The callback is optional; the scale settings are saved even when onConfirm is
                // null.
                if (it4.onConfirm != null) {
                    it4.onConfirm.invoke();
                }

                return Unit.INSTANCE;

            case 10:
                return ((MenuState) obj).hasPositiveOffset;

            case 11:
                MenuState it5 = (MenuState) obj;

                // Keys are the stored values "no", "hd" and "num", and the values are the
                // displayed texts; only the "no" text comes from resources.
                Pair[] pairArr = new Pair[3];
                pairArr[0] = new Pair("no", BaseApplication.AppAccess.get().getString(R.string.do_not_show));
                pairArr[1] = new Pair("hd", "SD / HD / FHD…");
                pairArr[2] = new Pair("num", "704×576 / 1280×800 / 1080p …");

                return MapUtils.mapOf(pairArr);

            case 12:
                MenuState it6 = (MenuState) obj;
                // Only a PlayerActivity has an overlay to move; for any other activity nothing
                // changes, and Unit is still returned.
                Activity activity = it6.activity;
                if (activity instanceof PlayerActivity) {
                    PlayerLayerOverlayView playerLayerOverlayView = ((PlayerActivity) activity).overlayView;
                    if (playerLayerOverlayView == null) {
                        playerLayerOverlayView = null;
                    }

                    TextView currentTimeOverlay = playerLayerOverlayView.getCurrent_time_overlay();
                    // The saved clock position is looked up in positionGravities, and the first
                    // element of the matching Pair is the gravity; a position with no entry falls
                    // back to 0.
                    Pair gravity = (Pair) ((Map) Settings2.positionGravities.get()).get(Settings2.CLOCK_POSITION.getString(true));
                    VideoScaler.applyGravity(currentTimeOverlay, gravity != null ? ((Number) gravity.first).intValue() : 0);

                }

                return Unit.INSTANCE;

            case 13:
                return BaseApplication.AppAccess.get().getString(R.string.pla_menu_type) + "…";

            case 14:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_play_deny_buffer);

            case 15:
                return BaseApplication.AppAccess.get().getString(R.string.settings_show_clock_in_player_always);

            case 16:
                MenuState it7 = (MenuState) obj;
                // Maps choice keys "1" to "8" to labels made of a numeric prefix and a localized
                // position name in parentheses.
                return MapUtils.mapOf(
                        new Pair("1", android.support.v4.media.a_2.j("1 (", BaseApplication.AppAccess.get().getString(R.string.cfg_player_hud_1), ")")),
                        new Pair("2", android.support.v4.media.a_2.j("2 (", BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")")),
                        new Pair("3", android.support.v4.media.a_2.j("2 (", BaseApplication.AppAccess.get().getString(R.string.on_top), ")")),
                        new Pair("4", android.support.v4.media.a_2.j("3 (", BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")")),
                        new Pair("5", android.support.v4.media.a_2.j("4 (", BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")")),
                        new Pair("6", android.support.v4.media.a_2.j("4 (", BaseApplication.AppAccess.get().getString(R.string.on_top), ")")),
                        new Pair("7", android.support.v4.media.a_2.j("5 (", BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")")),
                        new Pair("8", android.support.v4.media.a_2.j("5 (", BaseApplication.AppAccess.get().getString(R.string.on_top), ")"))
                );

            case 17:
                MenuState menuState5 = (MenuState) obj;
                String string = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_buy_no_ads_desc);
                // The status value may be null, in which case no ads pack is looked up.
                PremiumStatus premiumStatus = (PremiumStatus) BaseApplication.AppAccess.get().premiumManager.status.getValue();
                String adsPack = null;

                if (premiumStatus != null) {
                    adsPack = premiumStatus.cacheMap.get("ads_pack");
                }

                // With an ads pack, the no-ads description becomes "description. pack"; without
                // one, the plain description is returned.
                return adsPack != null ? StringUtils.concat(string, ". ", adsPack) : string;

            case 18:
                MenuState it8 = (MenuState) obj;
                DividerItem dividerItem2 = new DividerItem(16);
                return dividerItem2;

            case 19:
                return BaseApplication.AppAccess.get().getString(R.string.premium_fea_pre_vid);

            case 20:
                MenuState it9 = (MenuState) obj;
                // The first pass turns each label resource ID into text; an ID of 0 gives an empty
                // label instead of a resource lookup, which would fail.
                Map<String, Integer> m = (Map<String, Integer>) Settings2.playerTypeLabels.get();
                Set<Map.Entry<String, Integer>> entrySet = m.entrySet();
                Collection arrayList = new ArrayList(m.size());
                for (Map.Entry entry : entrySet) {
                    arrayList.add(new Pair(entry.getKey(), ((Number) entry.getValue()).intValue() != 0 ? BaseApplication.AppAccess.get().getString(((Number) entry.getValue()).intValue()) : ""));
                }
                Collection arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    // The VLC entry is only offered when VLC can be used
                    if (ObjectUtils.areEqual(((Pair) obj2).first, "soft_vlc") && !AppContext.isEnabled()) {
                        continue;
                    }
                    arrayList2.add(obj2);
                }
                // Filtered-out pairs are absent from the returned map rather than shown with a
                // blank label.
                return MapUtils.toMap(arrayList2);

            case 21:
                MenuState it10 = (MenuState) obj;
                // Reads a static flag on ProfileManager; the menu state is not consulted.
                return ProfileManager.syncEnabled;

            case 22:
                MenuState it11 = (MenuState) obj;
                String streamTech = BaseApplication.AppAccess.get().getString(R.string.cfg_stream_tech);
                return streamTech;

            case 23:
                MenuState it12 = (MenuState) obj;
                String string2 = BaseApplication.AppAccess.get().getString(R.string.applies_to_final_ch_list);

                return string2;

            case 24:
                MenuState it13 = (MenuState) obj;
                String string3 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete);
                String string4 = BaseApplication.AppAccess.get().getString(R.string.if_ch_name_starts_or_ends);
                // Both strings are fetched first and then passed, with " (" and ")", to m5_2.j to
                // form the combined label.
                return m5_2.j(string3, " (", string4, ")");

            case 25:
                MenuState menuState6 = (MenuState) obj;
                return "🆗 OK";

            case 26:
                MenuState it14 = (MenuState) obj;
                DividerItem dividerItem3 = new DividerItem(47);
                return dividerItem3;

            case 27:
                // Delegates to ActionMenu.getPlayerActions with the same menu state.
                return ActionMenu.getPlayerActions((MenuState) obj);

            case 28:
                MenuState it15 = (MenuState) obj;
                DividerItem dividerItem4 = new DividerItem(47);
                return dividerItem4;
            default:
                // Reached by any kind outside 0 to 28; the argument is still cast, so a
                // non-MenuState throws here too.
                MenuState menuState7 = (MenuState) obj;
                return "⏪ RW";
        }
    }
}
