/*
 * Runs one of four deferred actions as a no-argument function. The kind picks the branch, and the
 * four stored objects are cast to the types that branch expects. Kind 0 either passes a settings
 * context to a long-click callback or opens a text-input dialog seeded with a title. Kind 1 builds
 * and shows a bottom sheet of position and sort-order choices for a launcher item override. Kind 2
 * reads one deferred VOD group node from JSON and appends it to a list. Any other kind opens a
 * text-input dialog for moving a channel to a new category. Every branch returns Unit.
 */
package app.settings;

import android.app.Activity;
import android.util.JsonReader;

import app.ui.actions.MenuAction;
import appnovatica.tv.R;
import app.browse.TaskDispatcher;
import com.google.android.gms.internal.play_billing.z5_2;
import app.core.LocaleHelper;
import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchingCallback;
import app.tasks2.MultiAction;
import app.tasks2.MultiTask2;
import app.tasks2.ResultAction;
import app.tasks2.TextInputDialog;
import app.epg2.Epg;
import app.iptv.ParserLambda;
import app.items.DividerItem;
import app.core2.JsonReaders;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.CharsKt;
import app.ui.LauncherPanel;
import app.model2.Channel;
import app.model2.GroupType;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks.PlaybackActionTask;
import app.tasks.UiActionTask;
import app.units.UnitLabels;
import app.channels.Closeables;
import app.folder.VodNode;
import vod.VodStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/** Deferred settings and menu actions, selected by kind. */
public final class ActionTask implements Function0 {

    /**
     * Chooses the branch in invoke: 0, 1 and 2 have their own cases, and any other value falls
     * through to the channel-move dialog.
     */
    public final int kind;
    /**
     * The four payload slots are untyped and their meaning depends on kind; invoke casts them, so
     * an object of the wrong type for a kind fails with a ClassCastException only when the task
     * runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor; the caller must pass objects that match the casts in the case for the
     * given kind.
     */
    public ActionTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 0 and stores the settings context in the fourth slot, which is where case 0
     * reads it from.
     */
    public ActionTask(ActionConfig first, SettingsCallContext fourth, ActionConfig second, ActionConfig third) {
        this.kind = 0;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Starts empty, so the case 0 dialog and the case 2 detection get an empty string when no
        // title or description is found.
        String str = "";
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ActionConfig actionConfig = (ActionConfig) first;
                SettingsCallContext settingsCallContext = (SettingsCallContext) fourth;
                ActionConfig actionConfig2 = (ActionConfig) second;
                ActionConfig actionConfig3 = (ActionConfig) third;
                // A long-click callback takes priority: when one is set, no dialog is shown and
                // the callback alone handles the context.
                Function1<SettingsCallContext, Unit> callback = (Function1) actionConfig.onLongClick;
                if (callback != null) {
                    // The confirm hook is installed before the callback runs, so the callback can
                    // already trigger it.
                    settingsCallContext.onConfirm = new ContextTask(settingsCallContext, actionConfig2, actionConfig3, 3);
                    callback.invoke(settingsCallContext);
                } else {
                    // Without a long-click callback, the optional title function supplies the
                    // dialog's initial text.
                    Function1<SettingsCallContext, String> callback2 = (Function1) actionConfig.title;
                    if (callback2 != null) {
                        String title = callback2.invoke(settingsCallContext);
                        if (title != null) {
                            if (title.length() > 0) {
                                // capitalize the first character
                                StringBuilder builder = new StringBuilder();
                                char charAt = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                                        : String.valueOf(charAt), title, 1);
                            }
                            // A null title from the function leaves str empty.
                            if (title != null) {
                                str = title;
                            }
                        }
                    }
                    TextInputDialog textInputDialog = new TextInputDialog(str, false, null, 14);
                    Settings2 theme = actionConfig.theme;
                    Settings2.Companion companion = AppSettings.Companion;
                    // Prefills the dialog's input with the current string value of the config's
                    // theme setting.
                    TextInputDialog.setInputText(textInputDialog, theme.getString(true), 2);
                    textInputDialog.showDialog(settingsCallContext.activity, null,
                            new ParserLambda(actionConfig, settingsCallContext, actionConfig2, 6));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelSortDialog colorProvider = (ChannelSortDialog) first;
                String str2 = (String) second;
                LauncherPanel.ItemOverride itemOverride = (LauncherPanel.ItemOverride) third;
                String str3 = (String) fourth;
                // With no existing override, a new one built from the fourth string is created, so
                // every menu item has a target to change.
                if (itemOverride == null) {
                    itemOverride = new LauncherPanel.ItemOverride(str3, null, null);
                }
                // Dismissing the sheet runs this action, bound to the same dialog provider the
                // items use.
                PlaybackActionTask dismissAction = new PlaybackActionTask(20, colorProvider);
                BottomSheet bottomSheet2 = new BottomSheet(4, str2, dismissAction);
                BaseApplication app = BaseApplication.instance;
                BottomSheet.addItem(bottomSheet2,
                        BaseApplication.AppAccess.get().getString(R.string.clear_modifications), null, null, false, false,
                        new DividerItem(74), null, null, null, null, null, false, null, null, false,
                        new ActionTask6(itemOverride, 17, colorProvider), 65502);
                BottomSheet.addItem(bottomSheet2,
                        BaseApplication.AppAccess.get().getString(R.string.pos_center_center), null, null, false, false,
                        null, null, null, null, null, b4.b_2.e(itemOverride.enabled, Boolean.TRUE), false, null, null,
                        false, new MultiTask2(itemOverride, 14, colorProvider), 64510);
                BottomSheet.addItem(bottomSheet2,
                        BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom), null, null, false, false,
                        null, null, null, null, null, b4.b_2.e(itemOverride.enabled, Boolean.FALSE), false, null, null,
                        false, new MultiAction(itemOverride, 18, colorProvider), 64510);
                // The sort-order header comes after the clear and position items, so those appear
                // above it.
                bottomSheet2.addHeader(BaseApplication.AppAccess.get().getString(R.string.select_sort_order));
                // The progression end is inclusive, so ten items labelled 1 to 10 are added. The
                // item equal to the override's order is checked, and a null order checks none. For
                // example, order 3 checks only the item labelled 3.
                Iterator iterator = new IntProgression(1, 10, 1).iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int nextInt = ((IntProgressionIterator) iterator).nextInt();
                    String valueOf = String.valueOf(nextInt);
                    Integer num = itemOverride.order;
                    BottomSheet.addItem(bottomSheet2, valueOf, null, null, false, false, null, null, null, null, null,
                            num != null && num.intValue() == nextInt, false, null, null, false,
                            new ResultAction(nextInt, 3, itemOverride, colorProvider), 64510);
                }
                // Shown on the provider's activity only after every item has been added.
                bottomSheet2.show(colorProvider.activity);
                return Unit.INSTANCE;
            }
            case 2: {
                VodNode vod = (VodNode) first;
                JsonReader reader = (JsonReader) second;
                Ref.ObjectRef fallback = (Ref.ObjectRef) third;
                ArrayList out = (ArrayList) fourth;
                GroupType groupType = GroupType.DeferredGroup;
                // Each node read here is a deferred group created under the given VOD node.
                VodNode node = new VodNode(vod, groupType);
                Lazy defaults = JsonReaders.defaults;
                // The reader's current JSON object is consumed field by field into the new node.
                JsonReaders.readObjectFields(reader, new DispatchingCallback(node, 12, reader));
                // The fallback Ref is shared across calls. The first node with no label, no cached
                // path and a kind other than Group sets it, but only while it is still null, so
                // later qualifying nodes leave it unchanged.
                if (node.label == null && node.cachedPath == null && node.kind != GroupType.Group
                        && fallback.element == null) {
                    fallback.element = ba.v_2.Q(node.info.getDescription());
                }
                Epg info = node.info;
                // The text is the node's own description, else the shared fallback, else the empty
                // string.
                String description = ba.v_2.Q(info.getDescription());
                if (description != null || (description = (String) fallback.element) != null) {
                    str = description;
                }
                // Detection runs on the node's info with the chosen text and the current app
                // language before the node is appended.
                VodStore.Detector.detect(info, str, null, LocaleHelper.getCurrentLang());
                // Nodes are appended to the output in the order they are read.
                out.add(node);
                return Unit.INSTANCE;
            }
            default: {
                // The payload holds the activity to show in, the menu action, the channel to move
                // and a follow-up action.
                Activity activity = (Activity) first;
                MenuAction menuAction = (MenuAction) second;
                Channel channel = (Channel) third;
                Function0 action = (Function0) fourth;
                BaseApplication app = BaseApplication.instance;
                String title = BaseApplication.AppAccess.get().getString(R.string.channel_move_new_cat);
                // lookup result is not used
                Closeables.hiddenString(119610544226304L, UnitLabels.labels);
                // The menu action goes into a UiActionTask, and the channel plus follow-up action
                // go into a TaskDispatcher; both are passed to showDialog as its two callbacks.
                new TextInputDialog(title, false, null, 14).showDialog(activity, new UiActionTask(26, menuAction),
                        new TaskDispatcher(channel, 15, action));
                return Unit.INSTANCE;
            }
        }
    }
}
