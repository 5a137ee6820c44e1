/*
 * Builds and shows the bottom-sheet context menu for a VodNode group. Its items depend on the
 * group's kind, the sorter state held by TaskScheduler and the FAVORITES setting. In
 * showChannelMenu, one kind ordinal gets its own sheet and returns early, four others share a
 * generic sheet, and any remaining ordinal shows nothing. show and
 * showChannelMenuWithDefaults$default forward to showChannelMenuWithDefaults, which applies a bit
 * mask and then calls showChannelMenu. anyInChain is a separate helper that walks a node's parent
 * links.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.ChannelSyncTask;
import app.channels.SyncCallback;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import app.model2.GroupType;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.DispatchTask;
import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.ChannelToggleAction;
import app.tasks2.DispatchTask2;
import app.lang.Lazy;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import java.util.ArrayList;
import java.util.List;

public final class ChannelContextMenu
{

    /**
     * The first node drives every item, and the second is read only in the ordinal-3 branch, where
     * it may be null. Items are only collected until show(activity) ends a branch.
     */
    public static void showChannelMenu(Activity activity, VodNode parentGroup, VodNode group, boolean isMenuForChannelDetails, Function0 onHide)
    {
        GroupType parentKind = null;

        // Ordinals 0, 1, 2 and 4 fall through to the generic sheet below. Ordinal 3 builds and
        // shows its own sheet. Any other ordinal returns with no menu.
        switch (parentGroup.kind.ordinal())
        {
            default:
                return;
            case 0:
            case 1:
            case 2:
                break;
            case 3:
            {
                BottomSheet channelFormatPicker = new BottomSheet(6, parentGroup.info.title, null);
                BaseApplication instance = BaseApplication.instance;
                // These two fixed entries are added first in every case of this branch.
                BottomSheet.addItem(channelFormatPicker, BaseApplication.AppAccess.get().getString(R.string.play_switch_codec_ext), null, null, false, false, null, 1033, null, null, null, null, false, null, null, false, new DispatchTask2(activity, 20, parentGroup), 65470);
                BottomSheet.addItem(channelFormatPicker, BaseApplication.AppAccess.get().getString(R.string.select_player_to_use), BaseApplication.AppAccess.get().getString(R.string.play_switch_codec_ext), null, false, false, null, 1040, null, null, null, null, false, null, null, false, new ActionTask6(activity, 21, parentGroup), 65468);

                // A FAVORITES value below zero leaves out all favorite entries. They are also left
                // out when the menu is for channel details.
                if ((int) Settings2.FAVORITES.get(true) >= 0 && !isMenuForChannelDetails)
                {
                    TaskScheduler.INSTANCE.getClass();
                    // If the title is in hiddenGroupKeys, the off-labelled entry is added.
                    // Otherwise the on-labelled entry is added only when the ActionTask(26) check,
                    // read through Lazy, returns false, so neither may appear.
                    if (TaskScheduler.sorter.hiddenGroupKeys.contains(parentGroup.info.title))
                    {
                        BottomSheet.addItem(channelFormatPicker, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_off_details), null, null, false, true, new DividerItem(99), null, null, null, null, null, false, null, null, false, new DispatchAction(1, parentGroup), 65486);
                    }
                    else
                    {
                        ActionTask favoriteCheck = new ActionTask(26, parentGroup);
                        if (!((Boolean) new Lazy<>(favoriteCheck).getValue()))
                        {
                            BottomSheet.addItem(channelFormatPicker, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_on_details), null, null, false, true, new DividerItem(100), null, null, null, null, null, false, null, null, false, new FavoriteToggleTask(1, parentGroup), 65486);
                        }
                    }
                }
                // This check and the next one are complementary. A Suggest-kind second node gets
                // the hide entry, and anything else, including a null node, gets the
                // continue-watching entry, so exactly one of the two is added.
                if (group != null && group.kind == GroupType.Suggest)
                {
                    BottomSheet.addItem(channelFormatPicker, BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc), null, null, false, true, null, 1776, null, null, null, null, false, null, null, false, new FocusAndRefreshAction(3, parentGroup), 65454);
                }
                if ((group == null ? null : group.kind) != GroupType.Suggest)
                {
                    final String string2 = BaseApplication.AppAccess.get().getString(R.string.show_menu_add_to_cont_watching);
                    BottomSheet.addItem(channelFormatPicker, string2, null, null, false, true, null, 1676, null, null, null, null, false, null, null, false, new ChannelSyncTask(1, parentGroup), 65454);
                }
                channelFormatPicker.show(activity);
                return;
            }
            case 4:
                break;
        }

        // Generic sheet for ordinals 0, 1, 2 and 4. The node's path is added as a subtitle only
        // for the details menu.
        BottomSheet bottomSheet = new BottomSheet(6, parentGroup.info.title, null);
        if (isMenuForChannelDetails)
        {
            BottomSheet.addSubtitle(bottomSheet, parentGroup.getPath(), null, 2);
        }

        GroupType parentType = parentGroup.kind;
        // Symlink and Suggest groups get no show/hide entry. For other groups, the sorter's
        // current state picks which of the two is offered, and only the hide action receives
        // onHide and the activity.
        if (parentType != GroupType.SymlinkGroup && parentType != GroupType.Suggest)
        {
            TaskScheduler.INSTANCE.getClass();
            if (TaskScheduler.sorter.isHidden(parentGroup))
            {
                BaseApplication instance2 = BaseApplication.instance;
                BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.ch_manage_show), null, null, false, true, null, 1743, null, null, null, null, false, null, null, false, new ChannelActionTask2(1, parentGroup), 65454);
            }
            else
            {
                BaseApplication instance3 = BaseApplication.instance;
                BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc), null, null, false, true, null, 1742, null, null, null, null, false, null, null, false, new ChannelToggleAction(parentGroup, onHide, activity, 12), 65454);
            }
        }

        if ((int) Settings2.FAVORITES.get(true) >= 0)
        {
            boolean flag = true;
            // For the details menu, the choice rests only on whether the title is in
            // hiddenGroupKeys, as in the ordinal-3 branch, but with different action objects.
            if (isMenuForChannelDetails)
            {
                TaskScheduler.INSTANCE.getClass();
                if (TaskScheduler.sorter.hiddenGroupKeys.contains(parentGroup.info.title))
                {
                    BaseApplication instance4 = BaseApplication.instance;
                    BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_off_details), null, null, false, true, new DividerItem(99), null, null, null, null, null, false, null, null, false, new DispatchAction(2, parentGroup), 65486);
                }
                else
                {
                    BaseApplication instance5 = BaseApplication.instance;
                    BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_on_details), null, null, false, true, new DividerItem(100), null, null, null, null, null, false, null, null, false, new ChannelActionTask2(0, parentGroup), 65486);
                }
            }
            else
            {
                // Outside the details menu, the entry depends on the ancestor at index 1 of
                // getAncestors(). It is offered when that ancestor is a Favorite group or its kind
                // is not visible. With no ancestor, parentKind stays null, flag stays true and the
                // entry is offered. Example: an ancestor of a visible kind other than Favorite
                // sets flag to false and adds no entry.
                VodNode ancestor = (VodNode) ListUtils.getOrNull(1, parentGroup.getAncestors());
                if (ancestor != null)
                {
                    parentKind = ancestor.kind;
                }
                if (parentKind != null && parentKind.visible)
                {
                    flag = false;
                }
                if ((parentKind == GroupType.Favorite || flag) && ((int) Settings2.FAVORITES.get(true)) >= 0)
                {
                    // A SymlinkGroup node gets the off-labelled entry, and any other kind gets the
                    // on-labelled one.
                    if (parentGroup.kind == GroupType.SymlinkGroup)
                    {
                        BaseApplication instance6 = BaseApplication.instance;
                        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_off_details), null, null, false, true, new DividerItem(78), null, null, null, null, null, false, null, null, false, new SyncCallback(1, parentGroup), 65486);
                    }
                    else
                    {
                        BaseApplication instance7 = BaseApplication.instance;
                        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_on_details), null, null, false, true, new DividerItem(77), null, null, null, null, null, false, null, null, false, new DispatchAction(0, parentGroup), 65486);
                    }
                }
            }
        }

        // Suggest groups also get a clear-list entry. Its secondary text is built from the size of
        // the sorter's bookmarks list together with "[" and "]".
        if (parentGroup.kind == GroupType.Suggest)
        {
            BaseApplication instance8 = BaseApplication.instance;
            final String string6 = BaseApplication.AppAccess.get().getString(R.string.clear_list);

            TaskScheduler.INSTANCE.getClass();
            String string7 = android.support.v4.media.a_2.i(((List) TaskScheduler.sorter.bookmarks).size(), "[", "]");
            BottomSheet.addItem(bottomSheet, string6, string7, null, false, true, null, 1776, null, null, null, null, false, null, null, false, new ListAction(0), 65452);
        }

        // Groups whose kind is not visible get a show-on-main-screen entry. Its boolean argument
        // is true when the group's path equals one of the three MAIN_SCREEN settings.
        if (!parentGroup.kind.visible)
        {
            final ArrayList arrayList16 = ArrayUtils.arrayListOf(new String[]{AppSettings.MAIN_SCREEN_1.getString(), AppSettings.MAIN_SCREEN_2.getString(), AppSettings.MAIN_SCREEN_3.getString()});
            final String path = parentGroup.getPath();
            BaseApplication instance9 = BaseApplication.instance;
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.show_on_main_screen), null, null, false, true, null, null, null, null, null, arrayList16.contains(path), false, null, null, false, new DispatchTask(path, 27, activity), 64494);
        }

        bottomSheet.show(activity);
    }

    /** The same as showChannelMenuWithDefaults, under the names that the callers use. */
    public static void show(Activity activity, VodNode group, VodNode parentGroup, boolean isMenuForChannelDetails, Function0 onHide, int mask) {
        showChannelMenuWithDefaults(activity, group, parentGroup, isMenuForChannelDetails, onHide, mask);
    }

    /**
     * Same forwarding as show, for callers that use this name.
     */
    public static void showChannelMenuWithDefaults$default(Activity activity, VodNode group, VodNode parentGroup, boolean isMenuForChannelDetails, Function0 onHide, int mask) {
        showChannelMenuWithDefaults(activity, group, parentGroup, isMenuForChannelDetails, onHide, mask);
    }

    /**
     * Bit 4 of mask replaces the third argument with null, bit 8 forces the details flag to false,
     * and bit 16 drops onHide. Other bits are ignored. The first VodNode argument becomes
     * showChannelMenu's parentGroup and the second its group. Example: mask 24 keeps the second
     * node but passes false and a null onHide.
     */
    public static void showChannelMenuWithDefaults(Activity activity, VodNode group, VodNode _parentGroup, boolean isMenuForChannelDetails, Function0 onHide, int mask)
    {
        VodNode parentGroup = null;
        if ((mask & 4) != 0)
        {
            parentGroup = null;
        } else
        {
            parentGroup = _parentGroup;
        }
        boolean showMenu = false;
        if ((mask & 8) != 0)
        {
            showMenu = false;
        } else
        {
            showMenu = isMenuForChannelDetails;
        }
        Function0 onClickActions = null;
        if ((mask & 16) != 0)
        {
            onClickActions = null;
        } else
        {
            onClickActions = onHide;
        }
        showChannelMenu(activity, group, parentGroup, showMenu, onClickActions);
    }

    /**
     * Tests the node, then its parent, and so on up the chain, stopping at the first node for
     * which the callback returns true. A null start, or reaching a null parent, gives false. The
     * walk is recursive, with one call per ancestor.
     */
    public static boolean anyInChain(VodNode vodNode, Callback shouldReturnTrue)
    {
        if (vodNode == null)
        {
            return false;
        }
        else if ((Boolean) shouldReturnTrue.invoke(vodNode))
        {
            return true;
        }
        else {
            return anyInChain(vodNode.parent, shouldReturnTrue);
        }
    }
}
