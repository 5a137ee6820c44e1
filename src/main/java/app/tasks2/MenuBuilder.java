/*
 * Builds and shows a BottomSheet menu in which each entry is gated by a named flag from the shared
 * DefaultConditionFactory, and most also by settings or playlist state. Entries are added in the
 * order of the if blocks, and the sheet is shown only after all of them are added. showUnwatched
 * switches between the single live entry and a set of live entries per active playlist. The two
 * int-mask methods reach the same menu with no preload handler and with showUnwatched false.
 */
package app.tasks2;

import android.app.Activity;

import appnovatica.tv.R;

import java.lang.ref.Reference;

import app.core.UiHelper;
import app.collections.ArrayUtils;
import app.items.DividerItem;
import app.actions.LiveFragment;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import kotlin.jvm.functions.Function0;
import app.playback.PlaylistStore;

public final class MenuBuilder {
    /**
     * Shared by every call; the result of apply for each name is cast to Boolean, so a null or
     * non-Boolean result fails with an exception.
     */
    public static final DefaultConditionFactory flags = new DefaultConditionFactory(10);

    public static void showMenu(Activity activity, Function0 onConfigurePrompt, TaskDispatcher preloadHandler, boolean showUnwatched) {
        Integer vodIcon = 565;
        BottomSheet sheet = new BottomSheet(2, null, null);
        final DefaultConditionFactory flags = MenuBuilder.flags;

        if ((Boolean) flags.apply("search")) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_search), null, null, false, false, null, 840, null, null, null, null, false, null, null, false, new ActivityTask(activity, preloadHandler), 65470);
        }
        // The live entry is added unless the active fragment's host is a LiveFragment; a
        // non-MainActivity activity, no active fragment, or no hostRef all lead to the entry being
        // added.
        if ((Boolean) flags.apply("live") && !showUnwatched) {
            Reference ref;
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            MainActivity2 fragStruct = mainActivity != null ? mainActivity.getActiveFragment() : null;
            d1.k_2 repo = (fragStruct == null || (ref = fragStruct.hostRef) == null) ? null : (d1.k_2) ref.get();
            if (!(repo instanceof LiveFragment)) {
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_live), null, null, false, false, new DividerItem(15), null, null, null, null, null, false, null, null, false, new ActivityTask(preloadHandler, activity), 65502);
            }
        }
        // With showUnwatched true, hasMultipleActive and QS_ENABLED, a general live entry is
        // followed by one entry per PlaylistStore.activeItems, titled with the playlist title in
        // parentheses.
        if ((Boolean) flags.apply("qs") && showUnwatched) {
            PlaylistStore playlistStore = PlaylistStore.INSTANCE;
            if (PlaylistStore.hasMultipleActive() && Settings2.QS_ENABLED.getBoolean(true)) {
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_live), null, null, false, false, new DividerItem(15), null, null, null, null, null, false, null, null, false, new CallbackAction(onConfigurePrompt, 1), 65502);
                int itemIndex = 0;
                for (Object indexedValue : PlaylistStore.activeItems) {
                    int playlistIndex = itemIndex + 1;
                    // itemIndex becomes negative only if the count overflows int, and then
                    // ArrayUtils.throwIndexOverflow is called.
                    if (itemIndex < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) indexedValue;
                    // The DividerItem size comes from mapLevelToSize of the zero-based index, so
                    // the first playlist uses level 0, the second level 1.
                    BottomSheet.addItem(sheet, com.google.android.gms.internal.cast.m5_2.j(BaseApplication.AppAccess.get().getString(R.string.menu_live), " (", playlistEntry.title, ")"), null, null, false, true, new DividerItem(UiHelper.mapLevelToSize(itemIndex)), null, null, null, null, null, false, null, null, false, new ActionTask6(playlistEntry, 4, onConfigurePrompt), 65486);
                    itemIndex = playlistIndex;
                }
            }
        }

        if ((Boolean) flags.apply("archive")) {
            PlaylistStore playlistStore = PlaylistStore.INSTANCE;
            if (PlaylistStore.hasActiveSession() && Settings2.ARCHIVE_ENABLED.getBoolean(true)) {
                // A negative CONTINUE_POSITION hides only the continue entry; the movies and
                // series entries are still added.
                if (((int) Settings2.CONTINUE_POSITION.getLong(true)) >= 0) {
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue), null, null, false, true, null, 337, null, null, null, null, false, null, null, false, new ActionTask4(0, activity, preloadHandler, onConfigurePrompt), 65454);
                }
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_movies), null, null, false, true, null, vodIcon, null, null, null, null, false, null, null, false, new SheetLauncher(preloadHandler, activity, onConfigurePrompt, 1), 65454);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_tv_series), null, null, false, true, null, vodIcon, null, null, null, null, false, null, null, false, new CallTask(preloadHandler, activity, onConfigurePrompt), 65454);
            }
        }

        // A negative RECENT_POSITION hides the recent-channels entry even when its flag is on.
        if ((Boolean) flags.apply("recent") && ((int) Settings2.RECENT_POSITION.getLong(true)) >= 0) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_recent_channels), null, null, false, true, null, 729, null, null, null, null, false, null, null, false, new MultiTask(0, activity, preloadHandler, onConfigurePrompt), 65454);
        }
        if ((Boolean) flags.apply("js")) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.streams_just_started), null, null, false, true, new DividerItem(96), null, null, null, null, null, false, null, null, false, new SheetLauncher(preloadHandler, activity, onConfigurePrompt, 0), 65486);
        }
        if ((Boolean) flags.apply("qs")) {
            PlaylistStore playlistStore = PlaylistStore.INSTANCE;
            // The provider entry also needs isTrialActive, and unlike the earlier qs block it does
            // not depend on showUnwatched.
            if (PlaylistStore.hasMultipleActive() && Settings2.QS_ENABLED.getBoolean(true) && BaseApplication.AppAccess.get().isTrialActive()) {
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider), null, null, false, true, null, 1248, null, null, null, null, false, null, null, false, new ActionRunnable(0, activity, onConfigurePrompt), 65454);
            }
        }

        // A negative SETTINGS_POSITION hides the settings entry.
        if ((Boolean) flags.apply("settings") && ((int) Settings2.SETTINGS_POSITION.getLong(true)) >= 0) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_settings), null, null, false, false, new DividerItem(72), null, null, null, null, null, false, null, null, false, new DismissAction(preloadHandler, 5, activity), 65502);
        }

        sheet.show(activity);
    }

    /** The form that the back actions of the menu's lists call; the same as showMenuDefault. */
    public static void showMenu(int mask, Activity activity, Function0 onConfigurePrompt) {
        showMenuDefault(mask, activity, onConfigurePrompt);
    }

    // Bit 2 of the mask drops the prompt action.
    public static void showMenuDefault(int mask, Activity activity, Function0 onConfigurePrompt) {
        // For example, mask 3 has the value-2 bit set, so null is passed and the prompt is
        // dropped, while mask 1 keeps it.
        showMenu(activity, (mask & 2) != 0 ? null : onConfigurePrompt, null, false);
    }
}
