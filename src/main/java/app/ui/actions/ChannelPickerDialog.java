/*
 * Builds the bottom sheet for showing and hiding channels, programs or VOD nodes. Without bit 16
 * in the mask, the constructor posts a MassHideRunnable to the Handler held by
 * NetworkUtils.sharedLogger. With bit 16, it first shows a yes/no offer sheet. The list sheet
 * comes from the dialog Lazy, which populateItems fills and then shows. populateItems picks one of
 * three lists: the siblings of a selected VodNode, the visible channels when no channel is given,
 * or the programs of the given channel. The two channel lists get bulk show-all and hide-all rows
 * on top.
 */
package app.ui.actions;

import android.app.Activity;
import android.os.Handler;

import app.actions.SettingsSupplier;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.items.DividerItem;
import app.model2.Channel;
import app.model2.Channel2;
import app.util.ObjectUtils;
import player.ListCollector;
import app.media.ProviderFactory;
import app.tasks.ActionTask;
import app.tasks.OverlayActionTask;
import app.tasks2.BottomSheet;
import app.tasks2.DismissAction;
import app.tasks2.MultiAction2;
import app.tasks2.MultiTask2;
import app.tasks2.TaskDispatcher;
import app.lang.Lazy;
import kotlin.Unit;
import appnovatica.tv.R;

import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelPickerDialog {
    public final Activity activity;
    public final Channel channel;
    /**
     * The currently selected item. Rows equal to it are flagged, and a VodNode here switches
     * populateItems to the sibling-node list.
     */
    public final Object selected;
    public final Function0<Unit> onDismiss;
    public final Callback<BottomSheet, Unit> onSelect;
    /**
     * Yields the BottomSheet that populateItems fills. It is assigned last in the constructor.
     */
    public final Lazy dialog;
    /** The channel and the dismiss action under the names that the menu tasks read. */
    public final Channel group;
    public final Function0<Unit> listener;
    public final Function0<Unit> onDone;

    public ChannelPickerDialog(Activity owner, Channel channel, Object selected, Function0 onDismiss, ChannelActionHandler callback, int i) {
        // Bits of i mark the arguments left at their defaults
        channel = (i & 2) != 0 ? null : channel;
        selected = (i & 4) != 0 ? null : selected;
        // Bit 16 set means the offer sheet is shown instead of posting the runnable. For example,
        // i = 48 keeps channel and selected, drops callback and shows the offer.
        boolean startDelayedPopulate = (i & 16) == 0;
        callback = (i & 32) != 0 ? null : callback;
        this.activity = owner;
        this.channel = channel;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.group = channel;
        this.listener = onDismiss;
        this.onDone = onDismiss;
        this.onSelect = callback;
        if (startDelayedPopulate) {
            Lazy lazy = NetworkUtils.sharedLogger;
            // The delay is -1, which is not positive, so the runnable is posted without delay and
            // the postDelayed branch is not taken.
            long longValue2 = Integer.valueOf(-1).longValue();
            MassHideRunnable runnable = new MassHideRunnable(this);
            if (longValue2 <= 0) {
                ((Handler) (NetworkUtils.sharedLogger.getValue())).post(runnable);
            } else {
                ((Handler) (NetworkUtils.sharedLogger.getValue())).postDelayed(runnable, longValue2);
            }
        } else {
            BaseApplication baseApplication = BaseApplication.instance;
            String string = BaseApplication.AppAccess.get().getString(R.string.mass_hide_offer);
            BottomSheet bottomSheet = new BottomSheet(6, string, null);
            // The subtitle is the channel title, or null when there is no channel.
            BottomSheet.addSubtitle$default(bottomSheet, this.channel != null ? this.channel.title : null, null, 2);
            // The optional handler gets the offer sheet before the yes/no rows, so a mode 0
            // ChannelActionHandler places its entry first.
            if (this.onSelect != null) {
                ((ChannelActionHandler) this.onSelect).invoke(bottomSheet);
            }
            BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.yes), null, null, false, false, new DividerItem(20), null, null, null, null, null, false, null, null, false,
                    new MassHideTask(this, 0), 65502);
            String string2 = BaseApplication.AppAccess.get().getString(R.string.no);
            DividerItem noItem = new DividerItem(87);
            // Ten seconds in milliseconds: 10.0 * 1000 = 10000, passed to the No row's Timeout.
            long timeout = (long) (Integer.valueOf(10).doubleValue() * 1000L);
            BottomSheet.addItem$default(bottomSheet, string2, null, null, false, false, noItem, null, null, null, null, null, false, null, new Timeout(timeout), false,
                    new ProviderFactory(1), 49118);
            bottomSheet.show(owner);
        }
        // Created after either branch. The offer path shows only the offer sheet, so the list
        // sheet is reached later through this Lazy.
        MassHideTask lazyCreator = new MassHideTask(this, 1);
        this.dialog = new Lazy(lazyCreator);
    }

    /** The same as populateItems, under the name that the mass-hide tasks call. */
    public static void populateItems$default(ChannelPickerDialog channelPickerDialog) {
        populateItems(channelPickerDialog);
    }

    /**
     * Each row receives two flags: whether its item is visible and whether it equals selected. The
     * sheet is shown once, after all rows have been added.
     */
    public static void populateItems(ChannelPickerDialog channelPickerDialog) {
        Channel channel = channelPickerDialog.channel;
        Object obj = channelPickerDialog.selected;
        Integer hiddenIcon = 67;
        Integer visibleIcon = 75;
        Lazy lazy = channelPickerDialog.dialog;
        // A separate Lazy, shared only by the tasks of the two show-all rows.
        Lazy lazy2 = new Lazy(new SettingsSupplier(26));
        if (obj instanceof VodNode) {
            VodNode vodNode = ((VodNode) obj).parent;
            // A node with no parent or no children yields an empty list, so an empty sheet is
            // shown.
            final Iterable nodes = vodNode == null || vodNode.children == null ? EmptyLists.INSTANCE : vodNode.children;
            Iterator it = nodes.iterator();
            while (it.hasNext()) {
                VodNode vodNode2 = (VodNode) it.next();
                BottomSheet bottomSheet = (BottomSheet) lazy.getValue();
                String str = vodNode2.info.title;
                // Node visibility comes from TaskScheduler.sorter rather than from a stored flag.
                boolean z = !TaskScheduler.sorter.isHidden(vodNode2);
                boolean isSame = vodNode2.equals(obj);
                BottomSheet.addItem$default(bottomSheet, str, null, new MultiAction2(13, vodNode2), false, false, null, null, null, null, null, z, isSame, null, null, false,
                        new FavoriteToggleTask(0, vodNode2), 62458);
            }
        } else {
            if (channel == null) {
                // With no channel, the bulk rows run DismissAction and TaskDispatcher. With a
                // channel, the same rows run MultiTask2 and ActionTask.
                BottomSheet bottomSheet2 = (BottomSheet) lazy.getValue();
                BaseApplication baseApplication = BaseApplication.instance;
                BottomSheet.addItem$default(bottomSheet2, BaseApplication.AppAccess.get().getString(R.string.mark_all_visible), null, null, false, true, null, visibleIcon, null, null, null, null, false, null, null, false,
                        new DismissAction(channelPickerDialog, 22, lazy2), 65454);
                BottomSheet bottomSheet3 = (BottomSheet) lazy.getValue();
                BottomSheet.addItem$default(bottomSheet3, BaseApplication.AppAccess.get().getString(R.string.mark_all_hidden), null, null, false, true, null, hiddenIcon, null, null, null, null, false, null, null, false,
                        new TaskDispatcher(28, channelPickerDialog), 65454);
                for (Channel ch : (List<Channel>) EpgRepository.getVisibleChannels$default(TaskScheduler.channelSource, 5)) {
                    BottomSheet bottomSheet4 = (BottomSheet) lazy.getValue();
                    String str3 = ch.title;
                    // Only an explicit TRUE counts as hidden. Null or FALSE shows the row as
                    // visible.
                    boolean z2 = !ObjectUtils.areEqual(ch.meta().hidden, Boolean.TRUE);
                    boolean isSame2 = ch.equals(obj);
                    BottomSheet.addItem$default(bottomSheet4, str3, null, new ListCollector(20, ch), false, false, null, null, null, null, null, z2, isSame2, null, null, false,
                            new OverlayActionTask(29, ch), 62458);
                }
            } else {
                BottomSheet bottomSheet5 = (BottomSheet) lazy.getValue();
                BaseApplication baseApplication2 = BaseApplication.instance;
                String visible = BaseApplication.AppAccess.get().getString(R.string.mark_all_visible);
                MultiTask2 r28 = new MultiTask2(channelPickerDialog, 21, lazy2);
                BottomSheet.addItem$default(bottomSheet5, visible, null, null, false, true, null, visibleIcon, null, null, null, null, false, null, null, false, r28, 65454);
                BottomSheet bottomSheet6 = (BottomSheet) lazy.getValue();
                String hidden = BaseApplication.AppAccess.get().getString(R.string.mark_all_hidden);
                BottomSheet.addItem$default(bottomSheet6, hidden, null, null, false, true, null, hiddenIcon, null, null, null, null, false, null, null, false,
                        new ActionTask(24, channelPickerDialog), 65454);
                // Lists the programs of the given channel. Each one's hidden flag is read from its
                // settings, with the same TRUE-only rule.
                for (Channel2 program : (List<Channel2>) EpgRepository.getProgramsForChannel$default(TaskScheduler.channelSource, channel, false, 50)) {
                    BottomSheet bottomSheet7 = (BottomSheet) lazy.getValue();
                    String displayName = program.displayName();
                    boolean z3 = !ObjectUtils.areEqual(program.settings().hidden, Boolean.TRUE);
                    boolean isSame3 = program.equals(obj);
                    BottomSheet.addItem$default(bottomSheet7, displayName, null, new VisibilityToggle(1, program), false, false, null, null, null, null, null, z3, isSame3, null, null, false,
                            new ToggleAction(1, program), 62458);
                }
            }
        }
        ((BottomSheet) lazy.getValue()).show(channelPickerDialog.activity);
    }
}
