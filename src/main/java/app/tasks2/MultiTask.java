package app.tasks2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import appnovatica.tv.R;

import app.browse.RecentChannelsCategory;
import app.channels.AlternativeChannels;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.StartupAction;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.StringPair;
import app.ui.actions.EpgProviderMenu;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.RefreshAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Menu actions picked by kind; the three captured values are cast as each kind needs.
 * <ul>
 * <li>0: the main menu's recent channels list (first runs the before action, back reopens the
 * main menu);</li>
 * <li>1: another source of a channel was chosen: it becomes the group's preferred one;</li>
 * <li>3: a settings row confirmed its change: its settings sheet is built again;</li>
 * <li>4: a user VOD source row: its sheet of rename, edit address and remove;</li>
 * <li>8: back from an EPG provider's category sheet to its provider picker;</li>
 * <li>9: activate or deactivate a provider, through the apply dialog with its status log;</li>
 * <li>11: a tag row of the tag dialog: the channel gets or loses that tag.</li>
 * </ul>
 */
public final class MultiTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 1: choose other as the source of channel, then run the action. */
    public MultiTask(Channel2 channel, Channel2 other, Function0 action) {
        this.kind = 1;
        this.first = channel;
        this.second = other;
        this.third = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.first;
                Function0 before = (Function0) this.second;
                Function0 onResult = (Function0) this.third;
                if (before != null) {
                    before.invoke();
                }
                // MultiAction kind 2 shows the main menu again, as the other lists of the menu do.
                RecentChannelsCategory recent = new RecentChannelsCategory(activity, new MultiAction(activity, 2, onResult));
                new ListBrowserDialog(recent, new ActionTask(0, activity), null, 4).show(activity);
                return Unit.INSTANCE;
            }
            case 1: {
                Channel2 other = (Channel2) this.second;
                Function0 action = (Function0) this.third;
                // Flag 0: the old preferred source moves to the end and the chosen one is marked.
                AlternativeChannels.moveToFront(0, other);
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The sheet of the changed row is built again, with the row's parent selected.
                ActionMenu.populateItemsWithDefaults((MenuState) this.first, (ActionConfig) this.second, (ActionConfig) this.third, null, 8);
                return Unit.INSTANCE;
            }
            case 4: {
                // The row's sheet, as the EPG sources' rows have (ProviderActions): rename, edit
                // the address or remove the source; back lists the sources again.
                MenuState menu = (MenuState) this.first;
                StringPair pair = (StringPair) this.second;
                ArrayList<StringPair> items = (ArrayList<StringPair>) this.third;
                BottomSheet sheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.user_vod_sources), new StartupAction(menu, 2));
                BottomSheet.addSubtitle(sheet, pair.first + "\n" + pair.second, null, 2);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename), null, null, false, false, null, 1108, null, null, null, null, false, null, null, false, new ActionTask3(pair, menu, items, 5), 65470);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.btn_provider_edit), null, null, false, false, null, 2302, null, null, null, null, false, null, null, false, new ActionTask4(pair, menu, items, 7), 65470);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete), null, null, false, false, null, 447, null, null, null, null, false, null, null, false, new MultiActionTask(items, pair, menu, 4), 65470);
                sheet.show(menu.activity);
                return Unit.INSTANCE;
            }
            case 8: {
                ((EpgProviderMenu) this.first).showProviderPicker();
                return Unit.INSTANCE;
            }
            case 9: {
                Activity activity = (Activity) this.first;
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.second;
                ProvidersDialog providersDialog = (ProvidersDialog) this.third;
                // The wanted state is set first; the apply dialog then switches the provider on or
                // off, with the premium rule on how many may be active, and logs what it did.
                entry.enabled = !entry.enabled;
                new ApplyProviderDialog(entry, null, new RefreshAction(providersDialog, 0), 6).show(activity);
                return Unit.INSTANCE;
            }
            default: {
                Channel2 channel = (Channel2) this.first;
                Function0 callback = (Function0) this.second;
                String tag = (String) this.third;
                ChannelInfo info = channel.settings();
                LinkedHashSet<String> tags = new LinkedHashSet<>(info.getTags());
                if (!tags.remove(tag)) {
                    tags.add(tag);
                }
                info.setTags(new ArrayList<>(tags));
                TaskScheduler.provider.persistThrottle.request();
                EpgRepository.refreshTags(TaskScheduler.channelSource);
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
