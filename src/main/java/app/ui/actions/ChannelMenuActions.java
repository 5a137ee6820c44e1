/*
 * Runs one channel-manager action, chosen by the kind fixed at construction, and returns Unit.
 * Kind 0 lists channels accepted by a FavoriteCollector, kind 1 lists visible channels that carry
 * a folder, kind 2 opens a new ManageDialog, and every other kind builds a bottom sheet of
 * category-manager entries. The host dialog and activity captured here are shared by every branch.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.iptv.SortComparator;
import app.model2.Channel;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import player.StringFormat;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;

import java.util.ArrayList;
import java.util.List;

public final class ChannelMenuActions implements Function0 {
    public final int kind;
    public final ManageDialog host;
    public final Activity activity;

    @Override
    public final Object invoke() {
        Unit model;
        switch (this.kind) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                // A null first argument with a kind 1 collector appends each accepted item to
                // arrayList, which is sorted and shown on the next line, so it must be filled by
                // the time this call returns.
                TaskScheduler.channelSource.forEachProgram(null, new FavoriteCollector(1, arrayList));
                // The title joins the channels label and the favorites label with a slash, and the
                // rows are sorted with SortComparator kind 4.
                this.host.showDialog(this.activity, StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels), "/", BaseApplication.AppAccess.get().getString(R.string.category_by_favorite)), ListUtils.sorted(arrayList, new SortComparator(4)));
                model = Unit.INSTANCE;
                break;
            }
            case 1: {
                String filterText =
                        StringFormat.formatRes(R.string.cfg_channel_manager_categories, "/folded");
                Iterable channels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList folded = new ArrayList();
                // Only channels whose meta has a non-null folder are kept; if none match, the
                // dialog still opens with an empty list.
                for (Object item : channels) {
                    if (((Channel) item).meta().folder != null) {
                        folded.add(item);
                    }
                }
                this.host.showDialog(this.activity, filterText, ListUtils.sorted(folded, new NameComparator2<>(this.host)));
                model = Unit.INSTANCE;
                break;
            }
            case 2: {
                (new ManageDialog(this.host.onClose, null, null)).openIfAllowed(this.activity);
                model = Unit.INSTANCE;
                break;
            }
            default: {
                // The sheet's third argument is a CategoryListAction of kind 1, bound to the same
                // activity and host.
                BottomSheet menuSheet = new BottomSheet(4, AppAccess.get().getString(R.string.cfg_channel_manager_categories), new CategoryListAction(1, this.activity, this.host));
                String edited = AppAccess.get().getString(R.string.category_by_unsorted);
                BottomSheet.addItem(menuSheet, edited, null, null, false, false, null, 1724, null, null, null, null, true, null, null, false,
                        new CategoryManagerAction(1, this.activity, this.host),
                        63422);

                String hiddenLabel = StringFormat.concat(AppAccess.get().getString(R.string.mass_hide_header), ", ", AppAccess.get().getString(R.string.channel_more_hide_desc));
                BottomSheet.addItem(menuSheet, hiddenLabel, null, null, false, false, null, 2154, null, null, null, null, false, null, null, false,
                        new ChannelManagerAction2(1, this.activity, this.host),
                        65470);

                String filterLabel = StringFormat.concat(AppAccess.get().getString(R.string.cfg_channel_manager_filters), ": ", AppAccess.get().getString(R.string.ch_manage_status_hidden));
                BottomSheet.addItem(menuSheet, filterLabel, null, null, false, false, null, 1742, null, null, null, null, false, null, null, false,
                        new SettingsMenuAction(1, this.activity, this.host),
                        65470);

                // Visible channels are fetched with the same source and argument as in kind 1, so
                // the folded entry appears exactly when kind 1 would have rows to show.
                List channels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);

                if (!channels.isEmpty()) {
                    // The folded entry is offered only when at least one channel has a source uri.
                    for (Object item : channels) {
                        if (((Channel) item).meta().folder != null) {
                            // The entry reuses this class with kind 1, so choosing it runs the
                            // folded-channel branch; the break adds the entry at most once,
                            // however many channels match.
                            BottomSheet.addItem(menuSheet, StringFormat.formatRes(R.string.cfg_channel_manager_filters, ": folded"), null, null, false, false, null, 586, null, null, null, null, false, null, null, false,
                                    new ChannelMenuActions(1, activity, host),
                                    65470);
                            break;
                        }
                    }
                }

                menuSheet.show(this.activity);
                model = Unit.INSTANCE;
            }
        }

        return model;
    }

    /**
     * Any kind other than 0, 1 or 2 reaches the bottom-sheet branch.
     */
    public ChannelMenuActions(int kind, Activity activity, ManageDialog host) {
        this.kind = kind;
        this.host = host;
        this.activity = activity;
    }
}
