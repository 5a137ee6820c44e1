/*
 * Maps one argument to a value according to selector, fixed at construction, so one Callback class
 * serves several unrelated call sites. Cases 0 to 2 build playlist, guide and catalog sources, and
 * 3 gives a channel's display name. Case 4 builds the sort-order label map, and cases 5 to 7
 * handle a string, a listener and a resource id. Any other selector answers false for a
 * WatchEntry.
 */
package app.playback;

import app.tasks.UiActionTask;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.channels.PlaybackEvents;

import app.iptv.EpgProvider;
import app.iptv.PlaylistSource2;
import app.iptv.VodCatalog;

import app.backup.WatchEntry;

import app.model2.Channel2;

import app.settings.MenuState;

import app.units.UnitLabels;

import app.lang.Pair;
import kotlin.Unit;

import app.collections.MapUtils;

import app.functions.Callback;

import studio.daldefen.ottnavigator.BaseApplication;

public final class MultiMapper implements Callback {
    /**
     * Chooses the branch in invoke. Each branch casts the argument to its own type, so an argument
     * of the wrong type throws ClassCastException.
     */
    public final int selector;

    public MultiMapper(int i) {
        this.selector = i;
    }

    /**
     * Always selects branch 6, the listener-update branch, whatever entry is passed.
     */
    public MultiMapper(PlaylistStore.PlaylistEntry playlistEntry) {
        this.selector = 6;
    }

    @Override
    public final Object invoke(Object o) {
        int selector = this.selector;
        String[] labels = UnitLabels.labels;
        switch (selector) {
            case 0:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    Closeables.hiddenString(95520072663040L, labels);
                    // The entry goes to a UiActionTask with code 21 inside the new source.
                    return new PlaylistSource2(null, new UiActionTask(21, entry), 7);
                }
            case 1:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    Closeables.hiddenString(94085553586176L, labels);
                    PlaylistSource2 source = new EpgProvider(null, null, 15);
                    // The guide source loads on its own and covers 168 hours, which is seven days.
                    source.autoLoad = true;
                    source.maxHours = 168.0;
                    return source;
                }
            case 2:
                {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) o;
                    return new VodCatalog(null, null, null, 63);
                }
            case 3:
                {
                    Channel2 channel = (Channel2) o;
                    Closeables.hiddenString(120366458470400L, labels);
                    return channel.displayName();
                }
            case 4:
                {
                    MenuState menuState = (MenuState) o;
                    // Six sort keys, each paired with its localized label: abc, cba, upl, prov,
                    // year and rate.
                    Pair[] pairs = new Pair[6];
                    String string = BaseApplication.AppAccess.get().getString(R.string.sort_order_abc);
                    pairs[0] = new Pair<>("abc", string);
                    String string1 = BaseApplication.AppAccess.get().getString(R.string.sort_order_cba);
                    pairs[1] = new Pair<>("cba", string1);
                    String string2 = BaseApplication.AppAccess.get().getString(R.string.sort_order_uploaded);
                    pairs[2] = new Pair<>("upl", string2);
                    String string3 = BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov);
                    pairs[3] = new Pair<>("prov", string3);
                    String string4 = BaseApplication.AppAccess.get().getString(R.string.release_date);
                    pairs[4] = new Pair<>("year", string4);
                    String string5 = BaseApplication.AppAccess.get().getString(R.string.highest_rated);
                    pairs[5] = new Pair<>("rate", string5);
                    return MapUtils.of(pairs);
                }
            case 5:
                {
                    String s = (String) o;
                    Closeables.hiddenString(115822383071232L, labels);
                    // Returns Unit so the branch fits a callback that expects no result.
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    PlaybackEvents.Listener handle = (PlaybackEvents.Listener) o;
                    Closeables.hiddenString(124511101911040L, labels);
                    // Asks the listener to refresh, then returns Unit.
                    handle.update();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    int intValue = (Integer) o;
                    String s;
                    // Zero is not a valid resource id, and getString(0) would throw
                    // Resources.NotFoundException, so 0 maps to a fixed string instead. A null
                    // argument fails when it is unboxed.
                    if (intValue == 0) {
                        s = Closeables.hiddenString(124085900148736L, labels);
                    } else {
                        s = BaseApplication.AppAccess.get().getString(intValue);
                        Closeables.hiddenString(124090195116032L, labels);
                    }
                    return s;
                }
            // Any selector outside 0 to 7, including negatives, lands here and always answers
            // false.
            default:
                {
                    WatchEntry record = (WatchEntry) o;
                    return Boolean.FALSE;
                }
        }
    }
}
