/*
 * Builds the bottom-sheet menus for managing channels and categories: a multi-channel action menu,
 * a per-category management menu and a sort-order picker. Each menu is a BottomSheet filled
 * through BottomSheet.addItem, with one task object per item, and nothing appears until
 * show(activity) is called at the end. Editing starts in openEditor, which may first ask for a
 * parental unlock and then runs a MenuAction built from the same arguments. The many
 * same-signature aliases all lead into openEditor, openEditorWithDefaults, showCategoryMenu or
 * showMultipleChannelsMenu. Which items appear depends on current settings such as the category
 * manager position, TV mode, child mode, time shift and whether a parental code is set.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import actions.MainScreenAction;
import app.channels.ActivityCloser;
import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.ParentalLock;
import app.channels.TaskDispatcher;
import app.channels.TaskScheduler;
import checks.RestrictChecker;
import app.collections.ArrayUtils;
import app.collections.MapUtils;
import app.core.ConsumerCallback;
import app.core.DelayedCallback;
import app.core.NodeComparators;
import app.core.RequestFeatureAction;
import app.core.UiHelper;
import app.util2.MiscUtils;
import app.iptv.ActionDispatcher;
import app.iptv.DispatchTask;
import app.iptv.DispatchingRunnable;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.model2.CategoryGroup;
import app.model2.Channel;
import app.util.ObjectUtils;
import app.playback.CategoryType;
import app.playstate.Preference;
import app.actions.SettingValueProvider;
import prefs.StringSetting;
import app.epg.search.MoveCategoryAction;
import app.settings.AppSettings;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.ActionRunnable2;
import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.BranchTask;
import app.tasks2.CallbackAction;
import tasks.ChannelFlagTask;
import app.tasks2.DismissAction;
import app.tasks2.DispatchTask2;
import app.tasks2.MultiActionTask;
import app.text.StringChecks;
import app.ui.ContentSupplier;
import app.ui.ValueSupplier;
import app.lang.Lazy;
import app.lang.Pair;
import app.items.DividerItem;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static menu builders and one comparator; it keeps no fields of its own, so every call
 * reads settings afresh, apart from the cached TV-mode flag used in showCategoryMenu.
 */
public final class ChannelMenus {
    /**
     * Menu: multiple channels actions
     */
    public static void showMultipleChannelsMenu(final Channel channel_, final Activity activity_, final Function0 refreshAction_) {
        final String menuTitle = BaseApplication.AppAccess.get().getString(R.string.action_with_multiple_channels);
        // The sheet's third argument is an ActivityLaunchTask over the same channel, activity and
        // refresh action. showSortMenu builds its sheet the same way with a DispatchingRunnable,
        // while every category sheet passes null here.
        final BottomSheet menu = new BottomSheet(4, menuTitle, new ActivityLaunchTask(channel_, activity_, refreshAction_));
        BottomSheet.addSubtitle(menu, channel_.title, null, 2);
        // Shared by several items below: pSingle goes to most item tasks, while pSingle2 goes only
        // to the hide item and the restore item.
        final Lazy pSingle = new Lazy(new ValueSupplier(channel_, 1));
        final Lazy pSingle2 = new Lazy(new ContentSupplier(channel_, 1));
        // One ActionTask2 with code 15 is handed to every item task in this menu, so all items
        // work through the same task object for this channel and refresh action.
        final ActionTask2 task = new ActionTask2(15, activity_, channel_, refreshAction_);

        {
            // The favourites item appears only when FAV_CATEGORY_POS is zero or more; a negative
            // position leaves it out. The stored long is narrowed to int before the check.
            final int ctgMgrPostion = (int) Settings2.FAV_CATEGORY_POS.getLong(true);
            if (ctgMgrPostion >= 0) {
                // Unlike the middle items, this first entry and the last one pass a DividerItem
                // instead of an icon number and use flag value 65486.
                BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.category_fav_channels),
                        null, null, false,true, new DividerItem(99), null,
                        null, null, null, null, false, null, null, false,
                        new TagsMenuTask(activity_, task, pSingle, refreshAction_,1), 65486
                );
            }
        } // if
        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc),
                null, null, false,true, null, 447,
                null, null, null, null, false, null, null, false,
                new ActionDispatcher(activity_, task, pSingle2, refreshAction_,7), 65454
        );

        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.channel_move_cat),
                null, null, false,true, null, 593,
                null, null, null, null, false, null, null, false,
                new MoveCategoryAction(activity_, task, channel_, pSingle, refreshAction_,2), 65454
        );

        // Restrict access is offered only when a parental code exists and the channel's type is
        // not special; both conditions must hold.
        if (ParentalLock.isCodeSet() && !channel_.type.isSpecial())
            BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access),
                    null, null, false,true, null, 776,
                    null, null, null, null, false, null, null, false,
                    new DispatchTask(activity_, task, pSingle, refreshAction_,7), 65454
            );

        // Offered only while child mode is off, so a sheet opened in child mode has no entry for
        // switching it on.
        if (!Settings2.CHILD_MODE.getBoolean())
            BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.ch_manage_child_on),
                    null, null, false,true, null, 1677,
                    null, null, null, null, false, null, null, false,
                    new BranchTask(activity_, task, pSingle, refreshAction_,5), 65454
            );

        // StartNumberTask takes the shared task first and pSingle last, an argument order that
        // differs from the other item tasks.
        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.ch_opt_change_number),
                null, null, false,true, null, 932,
                null, null, null, null, false, null, null, false,
                new StartNumberTask(task, activity_, refreshAction_, pSingle), 65454
        );

        // A second ActionTask2, with code 14, wraps the shared task with code 15 together with
        // pSingle.
        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.play_switch_codec),
                null, null, false,true, null, 1040,
                null, null, null, null, false, null, null, false,
                new ActionTask2(14, activity_, task, pSingle), 65454
        );

        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.select_tags),
                null, null, false,true, null, 1272,
                null, null, null, null, false, null, null, false,
                new TagsMenuTask(activity_, task, pSingle, refreshAction_,0), 65454
        );

        // The time-shift item appears only when TIME_SHIFT is enabled. Its label is the resource
        // text with " (TZ)" appended, and its ActionDispatcher gets the channel itself as well as
        // the shared task.
        if (AppSettings.TIME_SHIFT.isEnabled())
            BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.cfg_time_shift_from_utc) + " (TZ)",
                    null, null, false,true, null, 2387,
                    null, null, null, null, false, null, null, false,
                    new ActionDispatcher(activity_, channel_, task, pSingle,6), 65454
            );

        BottomSheet.addItem(menu, BaseApplication.AppAccess.get().getString(R.string.restore_state),
                null, null, false,true, new DividerItem(67), null,
                null, null, null, null, false, null, null, false,
                new RestoreStateTask(task, activity_, refreshAction_,pSingle2), 65486
        );

        // Every conditional item must be added before this call, since the sheet is displayed here
        // with whatever it holds at that point.
        menu.show(activity_);
    } // showMultipleChannelsMenu


    /**
     * Runs the menu action for the target, asking for access first when editing is restricted.
     * Groups are skipped.
     * @param activity_ Current activity
     */
    public static void openEditor(final Activity activity_, final Function0 refreshAction_, final Callback groupAction_, final Channel cpg_) {
        // A CategoryGroup returns before anything else, so it meets neither the lock prompt nor
        // the menu.
        if (cpg_ instanceof CategoryGroup) return;

        // Built before the check so that both branches use one action: run at once, or handed to
        // the unlock request.
        final MenuAction showMenu = new MenuAction(0, activity_, refreshAction_, groupAction_, cpg_);
        // The prompt appears only when all three hold: RESTRICT_EDITING is on, the trial is active
        // and ParentalLock reports level 2 as locked. If any one is false, the menu action runs at
        // once.
        if (Settings2.RESTRICT_EDITING.getBoolean(true) && BaseApplication.AppAccess.get().isTrialActive() && ParentalLock.isLocked(2)) {
            UiHelper.showMessage(activity_, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
            // The message is shown before the unlock request. CallbackAction wraps showMenu with
            // code 3 and is passed as the unlock callback, so ParentalLock decides whether and
            // when it runs.
            ParentalLock.requestUnlock(activity_, 2,true, new CallbackAction(showMenu, 3));
        } else {
            showMenu.run();
        }
    }


    /**
     * Calls openEditor; bit 4 of flags drops the refresh action.
     */
    public static void openEditorWithDefaults(final Channel channels, final Activity context, final Function0 refreshAction, final int flags) {
        // Example: flags 5 (binary 101) has the 4 bit set, so null replaces the refresh action;
        // flags 3 (binary 011) keeps it. The group action is always null on this path.
        openEditor(context, (flags & 4) != 0 ? null : refreshAction, null, channels);
    } // openEditorWithDefaults


    /**
     * The category's menu itself, under the names that the editor's guarded action (MenuAction) and
     * its unlock callback call once access is allowed.
     */
    public static void showMenu(final Activity activity, final Function0 refreshAction, final Callback groupAction, final Channel target) {
        showCategoryMenu(activity, refreshAction, groupAction, target);
    }

    /**
     * Same body as showMenu above. Changes to the category menu belong in showCategoryMenu, not in
     * these aliases.
     */
    public static void showEditMenu(final Activity activity, final Function0 refreshAction, final Callback groupAction, final Channel target) {
        showCategoryMenu(activity, refreshAction, groupAction, target);
    }

    public static void show(final Activity activity, final Function0 refreshAction, final Callback groupAction, final Channel target) {
        showCategoryMenu(activity, refreshAction, groupAction, target);
    }

    /** The same as openEditor, under the name that the category actions call. */
    public static void showActions(final Activity activity, final Function0 refreshAction, final Callback groupAction, final Channel target) {
        openEditor(activity, refreshAction, groupAction, target);
    }

    /** The same as openEditorWithDefaults, under the names that the callers use. */
    public static void showMenu(final Channel target, final Activity activity, final Function0 refreshAction, final int flags) {
        openEditorWithDefaults(target, activity, refreshAction, flags);
    }

    /**
     * Same body as the flag-taking showMenu above, so the flag rule of openEditorWithDefaults
     * applies here too.
     */
    public static void show(final Channel target, final Activity activity, final Function0 refreshAction, final int flags) {
        openEditorWithDefaults(target, activity, refreshAction, flags);
    }

    public static void open(final Channel target, final Activity activity, final Function0 refreshAction, final int flags) {
        openEditorWithDefaults(target, activity, refreshAction, flags);
    }

    /** The same as showMultipleChannelsMenu, under the names that the callers use. */
    public static void showMenu(final Channel target, final Activity activity, final Function0 refreshAction) {
        showMultipleChannelsMenu(target, activity, refreshAction);
    }

    /**
     * Same body as the three-argument showMenu above.
     */
    public static void showChannelMenu(final Channel target, final Activity activity, final Function0 refreshAction) {
        showMultipleChannelsMenu(target, activity, refreshAction);
    }

    /**
     * Shows the management menu of a category
     */
    static public void showCategoryMenu (
            final Activity context,
            final Function0 refreshAction,
            final Callback groupAction,
            final Channel target
    ) {
        // A negative CATEGORY_MANAGER_POS blocks this whole method. Zero still allows the menus
        // but hides the change-category-type item, which needs a value above zero.
        final int ctgMgrPostion = (int) Settings2.CATEGORY_MANAGER_POS.getLong(true);
        // TV_MODE is read only on the first call and stored in ActivityCloser.cachedFlag. Later
        // calls use the stored value, so a change to the setting is not seen here while that field
        // stays set.
        final boolean tvMode = ActivityCloser.cachedFlag != null
                ? ActivityCloser.cachedFlag
                : (ActivityCloser.cachedFlag = Settings2.TV_MODE.getBoolean(true));

        // In TV mode, or with a negative position, the method returns without showing anything.
        if ((!tvMode) && (ctgMgrPostion >= 0)) {
            // Special types get one of the category sheets in the switch; every other target gets
            // the sheet in the else branch.
            if (target.type.isSpecial()) {
                // Branches are chosen by ordinal, so reordering the constants of CategoryType
                // would change which branch a type takes.
                switch (target.type.ordinal()) {
                    case 15:
                        // no menu for this type
                        break;

                    case 16: {
                        // Like every sheet in this method, it passes null as the sheet task,
                        // unlike showMultipleChannelsMenu and showSortMenu.
                        final BottomSheet menu3 = new BottomSheet(6, target.title, null);

                        // These categories are keyed by title with an "f:" prefix, not by
                        // target.id, so renaming through ChannelOpTask has to keep the same key
                        // format for the main-screen checkbox to stay in step.
                        final String settingsKey = "f:" + target.title;
                        // The three main-screen slots. The rename task and the toggle task both
                        // get this same list, so they read and write the same settings.
                        final List<StringSetting> allFields = Arrays.asList(
                                AppSettings.MAIN_CATEGORY_1, AppSettings.MAIN_CATEGORY_2, AppSettings.MAIN_CATEGORY_3);

                        BottomSheet.addItem(menu3, BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename),
                                null, null, false,true, null, 1108,
                                null, null, null, null, false, null, null, false,
                                new ChannelOpTask(target, context, allFields, refreshAction, settingsKey), /*flags=*/65454
                        );

                        final String mainTitle = BaseApplication.AppAccess.get().getString(R.string.show_on_main_screen);
                        // Collects the slot values that are not null. For example, slots holding
                        // "f:News", null and "42" give ["f:News", "42"], so the toggle starts
                        // checked for a category titled News.
                        final ArrayList mainKeys = new ArrayList<>();
                        for (final StringSetting field : allFields) {
                            final String value = field.value();
                            if (value != null) {
                                mainKeys.add(value);
                            }
                        }

                        // The checked state comes from the key match just above, and the
                        // MultiActionTask with code 8 gets the same key to add or remove.
                        BottomSheet.addItem(menu3, mainTitle,
                                null, null, false,true, null, null,
                                null, null, null, mainKeys.contains(settingsKey), false, null, null, false,
                                new MultiActionTask(8, allFields, context, settingsKey), /*flags=*/64494
                        );

                        menu3.show(context);
                        // Returns here, so the default branch's sheet is never built for this
                        // type.
                        return;
                    }

                    default: {
                        final BottomSheet menu2 = new BottomSheet(6, target.title, null);
                        // Clear list appears only for the Recent type. It carries a DividerItem
                        // and no icon.
                        if (target.type == CategoryType.Recent)
                            BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.clear_list),
                                    null, null, false,false, new DividerItem(37), null,
                                    null, null, null, null, false, null, null, false,
                                    new SettingValueProvider(24), /*flags=*/65502
                            );

                        // Rearranging needs both a group action from the caller and
                        // NodeComparators.allowRearrange; the regular-category sheet checks only
                        // the first.
                        if (groupAction != null && NodeComparators.allowRearrange) {
                            BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.pos_rearrange),
                                    null, null, false,true, null, 1211,
                                    null, null, null, null, false, null, null, false,
                                    new DispatchTask2(groupAction, 14, target), /*flags=*/65454
                            );
                        } // if

                        {
                            // The checkbox is on when StringChecks.contains finds target.title in
                            // a string setting read from TaskScheduler.preferences. The
                            // TaskDispatcher with code 2 also gets that current state.
                            final boolean on = StringChecks.contains(target.title,
                                    AppInitializer.getStringSetting(TaskScheduler.preferences,
                                            Closeables.hiddenString(117866787504128L, UnitLabels.labels)));
                            BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.cat_manage_start_this_cat_on),
                                    null, null, false, false, null, null,
                                    null, null, null, on, false, null, null, false,
                                    new TaskDispatcher(2, target, on), 64510
                            );
                        }

                        { // Mark all as viewed
                            // Offered only for the New type; its DelayedCallback wraps the
                            // caller's refresh action with code 2.
                            if (target.type == CategoryType.New) {
                                BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.mark_all_viewed),
                                        null, null, false,false, null, 300,
                                        null, null, null, null, false, null, null, false,
                                        new DelayedCallback(refreshAction, 2), /*flags=*/65470
                                );
                            } // if
                        } // block


                        // CategoryAction with code 0 opens the multi-channel actions; the
                        // regular-category sheet uses code 1 with the same class for renaming.
                        BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.action_with_multiple_channels),
                                null, null, false,true, null, 958,
                                null, null, null, null, false, null, null, false,
                                new CategoryAction(target, context, refreshAction, 0), /*flags=*/65454
                        );

                        // Recent categories get no sort choice. For the others, the subtitle reads
                        // yes when a sort mode is stored and by default when meta().sort is null.
                        if (target.type != CategoryType.Recent) {
                            BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.select_sort_order),
                                    target.meta().sort != null
                                            ? BaseApplication.AppAccess.get().getString(R.string.yes)
                                            : BaseApplication.AppAccess.get().getString(R.string.by_default)
                                    , null, false,true, null, 1210,
                                    null, null, null, null, false, null, null, false,
                                    new ChannelMenuAction2(target, context, refreshAction, 1), /*flags=*/65452
                            );
                        }

                        {
                            // Checked when target.id equals one of the three slot values. This
                            // compares the id, while the branch above compares an "f:" title key.
                            final boolean isMainPage = ArrayUtils.toArrayList(new String[]{
                                    AppSettings.MAIN_CATEGORY_1.value(),
                                    AppSettings.MAIN_CATEGORY_2.value(),
                                    AppSettings.MAIN_CATEGORY_3.value()
                            }).contains(target.id);
                            BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.show_on_main_screen),
                                    null, null, false,true, null, null,
                                    null, null, null, isMainPage, false, null, null, false,
                                    new DismissAction(target, 19, context), /*flags=*/64494
                            );
                        }

                        // Last item: a DividerItem with RequestFeatureAction(context, 1), using
                        // the flag value 65502 also used by the clear-list item.
                        BottomSheet.addItem(menu2, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories),
                                null, null, false,false, new DividerItem(73), null,
                                null, null, null, null, false, null, null, false,
                                new RequestFeatureAction(context, 1), /*flags=*/65502
                        );

                        menu2.show(context);
                        return;
                    }
                }
            } else {
                final BottomSheet menu1 = new BottomSheet(6, target.title, null);
                // The hidden flag is a Boolean that can be null. It is compared with Boolean.TRUE
                // instead of being unboxed, so a null flag counts as not hidden and does not
                // throw.
                final Boolean isHidden = target.meta().hidden;
                final Boolean isHidden2 = Boolean.TRUE;
                final boolean b_hidden = ObjectUtils.areEqual(isHidden, isHidden2);
                // When hidden, a status subtitle is added, and the first item offers show
                // (ProviderToggleAction code 1) instead of hide.
                if (b_hidden) BottomSheet.addSubtitle(menu1, null, R.string.ch_manage_status_hidden, 1);

                if (b_hidden) {
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.ch_manage_show),
                            null, null, false,true, null, 2071,
                            null, null, null, null, false, null, null, false,
                            new ProviderToggleAction(target, 1), /*flags=*/65454
                    );
                } else {
                    // ActivityLaunchTask gets its arguments here in the order target,
                    // refreshAction, context, which differs from the order used for the sheet task
                    // in showMultipleChannelsMenu.
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc),
                            null, null, false,true, null, 447,
                            null, null, null, null, false, null, null, false,
                            new ActivityLaunchTask(target, refreshAction, context), /*flags=*/65454
                    );
                }

                BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename),
                        null, null, false,true, null, 1108,
                        null, null, null, null, false, null, null, false,
                        new CategoryAction(target, context, refreshAction,1), /*flags=*/65454
                );

                // Needs a position strictly above zero, stricter than the >= 0 check that gates
                // the whole menu. The icon is the type's own icon value.
                if (ctgMgrPostion > 0) {
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.change_category_type),
                            null, null, false,true, null, target.type.icon,
                            null, null, null, null, false, null, null, false,
                            new MenuAction(context, refreshAction, groupAction, target), /*flags=*/65422
                    );
                }

                // Only a group action is needed here; the special-type sheet also requires
                // NodeComparators.allowRearrange.
                if (groupAction != null) {
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.pos_rearrange),
                            null, null, false,true, null, 1211,
                            null, null, null, null, false, null, null, false,
                            new ConsumerCallback(groupAction, target, 1), /*flags=*/65454
                    );
                }

                // Shown only when a parental code is set. It is checked when meta().restricted
                // equals TRUE, and a RestrictChecker with code 9 goes in the third position. The
                // toggle uses ProviderToggleAction code 0, where the show item uses code 1.
                if (ParentalLock.isCodeSet()) {
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access),
                            null, new RestrictChecker(9, target), false,false, null, null,
                            null, null, null, ObjectUtils.areEqual(target.meta().restricted, isHidden2), false, null, null, false,
                            new ProviderToggleAction(target, 0), /*flags=*/64506
                    );
                }

                // Multi-channel actions for a regular category go through ActionRunnable2 with
                // code 9 and false, not through the CategoryAction used by the special sheet.
                BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.action_with_multiple_channels),
                        null, null, false,true, null, 958,
                        null, null, null, null, false, null, null, false,
                        new ActionRunnable2(target, context, refreshAction, 9, false), /*flags=*/65454
                );

                { // === Auto-start
                    // The same containment check as in the special-type sheet, but against a
                    // different hidden-string key, and the ChannelFlagTask with code 3 is not
                    // given the current state.
                    final boolean autoOn = StringChecks.contains(target.title,
                            AppInitializer.getStringSetting(TaskScheduler.preferences,
                                    Closeables.hiddenString(116543937576960L, UnitLabels.labels)));
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.cat_manage_start_this_cat_on),
                            null, null, false, false, null, null,
                            null, null, null, autoOn, false, null, null, false,
                            new ChannelFlagTask(3, target), 64510
                    );
                }

                // The sort item passes code 0 to ChannelMenuAction2, where the special sheet
                // passes 1; the subtitle rule is the same.
                BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.select_sort_order),
                        target.meta().sort != null
                                ? BaseApplication.AppAccess.get().getString(R.string.yes)
                                : BaseApplication.AppAccess.get().getString(R.string.by_default)
                        , null, false,true, null, 1210,
                        null, null, null, null, false, null, null, false,
                        new ChannelMenuAction2(target, context, refreshAction, 0), /*flags=*/65452
                );

                {
                    // The same id match against the three slots, but the toggle is a
                    // MainScreenAction with code 23 instead of DismissAction with code 19.
                    final boolean isMainPage = ArrayUtils.toArrayList(new String[]{
                            AppSettings.MAIN_CATEGORY_1.value(),
                            AppSettings.MAIN_CATEGORY_2.value(),
                            AppSettings.MAIN_CATEGORY_3.value()
                    }).contains(target.id);
                    BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.show_on_main_screen),
                            null, null, false,true, null, null,
                            null, null, null, isMainPage, false, null, null, false,
                            new MainScreenAction(target, 23, context), /*flags=*/64494
                    );
                }

                // The current folder, which may be null, becomes the subtitle of the move item.
                final String currentGroup = target.meta().folder;
                BottomSheet.addItem(menu1, BaseApplication.AppAccess.get().getString(R.string.place_in_other_category),
                        currentGroup, null, false,true, null, 586,
                        null, null, null, null, false, null, null, false,
                        new ActionDispatcher(context, target, refreshAction, groupAction, 9), /*flags=*/65452
                );

                menu1.show(context);
            }
        }
    } // showCategoryMenu


    /**
     * Menu: sort channels
     */
    public static void showSortMenu(final Channel target, final Activity activity, final Function0 action) {
        final String menuTitle = BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode);
        // The sheet task is a DispatchingRunnable with code 7 over the same target, activity and
        // action.
        final BottomSheet menu = new BottomSheet(4,
                menuTitle,
                new DispatchingRunnable(
                        target, activity, action, 7
                )
        );
        // The stored sort mode; null means the default order.
        final Integer cmpMode = target.meta().sort;

        // Keys null and 0 to 3 pair each storable sort value with its label, and the null key
        // stands for the default order.
        final Pair[] options = new Pair[]{
                new Pair<>(null, BaseApplication.AppAccess.get().getString(R.string.by_default)),
                new Pair<>(0, BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_freq)),
                new Pair<>(1, BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov)),
                new Pair<>(2, BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_name)),
                new Pair<>(3, BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_numb))
        };

        // Each pair becomes one checkable item, checked where its key equals the stored mode. For
        // example, sort 2 checks the name entry and a null sort checks by default. Item order is
        // whatever order MapUtils.toMap gives its entries.
        for (final Map.Entry entry : MapUtils.toMap(options).entrySet()) {
            final Integer key = (Integer) entry.getKey();
            // The ActionDispatcher gets the chosen key, which may be null, with code 8.
            BottomSheet.addItem(menu, (String) entry.getValue(),
                    null, null, false, true, null, null,
                    null, null, null, ObjectUtils.areEqual(cmpMode, key), false, null, null, false,
                    new ActionDispatcher(target, activity, action, key, 8), 64494
            );
        }

        menu.show(activity);
    } // showSortMenu


    /**
     * Orders CategoryType values by their constant names, lower-cased. The type parameter T is not
     * used, and both arguments are cast to CategoryType without a check, so callers must pass only
     * such values.
     */
    public static final class CaseInsensitiveEnumComparator<T>
            implements Comparator {
        @Override
        public final int compare(
                final Object left,
                final Object right
        ) {
            // Lower-casing uses Locale.getDefault(), so the order can depend on the device locale
            // wherever case mapping differs between locales.
            final String lCat =
                    ((CategoryType) left)
                            .name().length() != 0
                            ? ((CategoryType) left)
                            .name().toLowerCase(Locale.getDefault())
                            : ((CategoryType) left)
                            .name();

            final String rCat =
                    ((CategoryType) right)
                            .name().length() != 0
                            ? ((CategoryType) right)
                            .name().toLowerCase(Locale.getDefault())
                            : ((CategoryType) right)
                            .name();

            // For example, New and Recent become "new" and "recent" and are compared as those
            // strings through MiscUtils.nullSafeCompare.
            final int cmp = MiscUtils.nullSafeCompare(lCat, rCat);
            return cmp;
        } // compare
    } // CaseInsensitiveEnumComparator
} // final
