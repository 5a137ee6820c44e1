/*
 * The int action code fixed at construction picks which of many small jobs this class runs, so one
 * type can stand in for many callbacks. The one-argument invoke casts its argument to the type its
 * case expects. It then returns a computed value, or Unit.INSTANCE for jobs done only for their
 * effect: player-menu visibility flags, labels, view holders, listener calls and the refresh-rate
 * mode menus. The no-argument invoke passes the settings-menu fields to a DispatchTask, using kind
 * 4 when action is 4 and kind 5 otherwise. Each constructor fills only some fields, and the rest
 * stay null.
 */
package app.tasks2;

import android.app.Activity;
import android.view.Display;
import android.view.View;

import app.actions.ProviderFlags;
import app.browse.BrowseMenuPresenter;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core.BrowseOptionsAction;
import app.core.IndexedLabels;
import app.core.UiHelper;
import app.core3.HintBuilder;
import app.display.DisplayModeSwitcher;
import app.display.PlaybackState;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.Settings2;
import app.streams.StreamEntry;
import app.ui.PipController;
import app.ui.SelectionList;
import app.ui.actions.PlainVodFragment;
import actions.AccountDevicesMenu;
import appnovatica.tv.R;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.collections.MapUtils;
import com.google.android.gms.internal.play_billing.z5_2;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.items.DividerItem;
import app.lang.Pair;
import app.lang.Triple;
import app.units.UnitLabels;
import kotlin.Unit;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import app.text.StringChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MenuAction implements Callback, kotlin.jvm.functions.Function0 {
    /**
     * Decides the branch in both invoke methods; it is final, so a given instance always runs the
     * same job.
     */
    public final int action;

    /**
     * Leaves target and the settings-menu fields null, which fits the one-argument invoke, whose
     * cases read only their argument and static state.
     */
    public MenuAction(int i) {
        this.action = i;
    }

    /** The object that the action works on, for the actions that are built with one. */
    public Object target;

    /**
     * Stores the action code with its target; the settings-menu fields stay null.
     */
    public MenuAction(int i, Object target) {
        this.action = i;
        this.target = target;
    }

    // Settings menu rows (ActionMenu), run by app.iptv.DispatchTask: the menu state, the menu
    // shown, the entry, the entry selected before and the sheet.
    public app.settings.MenuState state;
    /**
     * Set by both five-argument constructors and read by the no-argument invoke for kinds 4 and 5.
     */
    public app.settings.ActionConfig menu;
    public app.settings.ActionConfig entry;
    public app.settings.ActionConfig parent;
    /**
     * Only the action-4 constructor sets the sheet; the entry-first constructor leaves it null.
     */
    public BottomSheet sheet;

    /**
     * Action 5: click on a plain settings entry; its long-click or click handler runs, then the
     * menu is shown again.
     */
    public MenuAction(app.settings.ActionConfig entry, app.settings.MenuState state, app.settings.ActionConfig menu, app.settings.ActionConfig parent, int i) {
        // Takes entry first where the action-4 constructor takes state first, and ends its object
        // parameters with an ActionConfig rather than a BottomSheet, which is how the two
        // five-parameter overloads differ.
        this.action = i;
        this.entry = entry;
        this.state = state;
        this.menu = menu;
        this.parent = parent;
    }

    /**
     * Action 4: back in an option list, which shows the menu again in the same sheet with the
     * edited entry selected, and keeps the sheet open.
     */
    public MenuAction(app.settings.MenuState state, app.settings.ActionConfig menu, app.settings.ActionConfig entry, BottomSheet sheet, int i) {
        // i is stored as given, so invoke() takes the kind-4 path only if the caller passes 4
        // here.
        this.action = i;
        this.state = state;
        this.menu = menu;
        this.entry = entry;
        this.sheet = sheet;
    }

    /**
     * Only action 4 is tested, and every other code falls through to kind 5, so this method
     * expects an instance made by one of the five-argument constructors.
     */
    @Override
    public final Object invoke() {
        if (this.action == 4) {
            // Kind 4 shows menu again with entry selected: populateItems(state, menu, entry, sheet).
            return new app.iptv.DispatchTask(state, menu, entry, sheet, 4).invoke();
        }
        // DispatchTask keeps its second argument as its fourth value: kind 5 runs entry's action in
        // state and shows menu again.
        return new app.iptv.DispatchTask(entry, state, menu, parent, 5).invoke();
    }

    /**
     * Ignores source and fixes the action to 0, so the one-argument invoke then pauses the
     * listener it receives.
     */
    public MenuAction(ActionSource source) {
        this.action = 0;
    }

    /**
     * Each case casts it to a different type, so an argument of the wrong type throws
     * ClassCastException; several cases cast only to check the type and then read static settings
     * instead.
     */
    @Override
    public final Object invoke(Object it) {
        switch (this.action) {
            case 0:
                ((PlaybackEvents.Listener) it).onPause();
                return Unit.INSTANCE;
            case 1: {
                StreamEntry entry = (StreamEntry) it;
                String s;
                // Falls back to the literal "unknown" whenever normalize yields null for the
                // entry's name.
                return (s = StringUtils.normalize(entry.name)) == null ? "unknown" : s;
            }
            case 2: {
                boolean visible;
                PlaybackState playbackState = (PlaybackState) it;
                // The stored long is narrowed to int before the test, so only its low 32 bits
                // count; a slot of 0 or more shows the item and a negative one hides it.
                if (((int) Settings2.menuSlot.getLong(true)) >= 0) {
                    visible = true;
                } else {
                    visible = false;
                }
                return Boolean.valueOf(visible);
            }
            case 3: {
                PlaybackState playbackState = (PlaybackState) it;
                // Both results share the id 1371 and the picture-in-picture title with each "-"
                // widened to " - "; only an active controller adds the playback-parameters title
                // as the third element, otherwise it is null.
                if (((PipController) playbackState.activity.pipController.getValue()).isActive()) {
                    return new Triple(Integer.valueOf(1371), StringChecks.replace(BaseApplication.AppAccess.get().getString(R.string.player_menu_pip_title), "-", " - ", false), BaseApplication.AppAccess.get().getString(R.string.player_menu_playback_parameters_title));
                }
                return new Triple(Integer.valueOf(1371), StringChecks.replace(BaseApplication.AppAccess.get().getString(R.string.player_menu_pip_title), "-", " - ", false), null);
            }
            case 4: {
                PlaybackState playbackState = (PlaybackState) it;
                return Settings2.menuItemEnabled.getBoolean(true);
            }
            case 5: {
                PlaybackState playbackState = (PlaybackState) it;
                return Boolean.valueOf(!Settings2.stereoMenuHidden.getBoolean(true));
            }
            case 6: {
                boolean visible = false;
                PlaybackState playbackState = (PlaybackState) it;
                // While the stereo menu is hidden the result is false whatever mode is stored.
                if (!Settings2.stereoMenuHidden.getBoolean(true)) {
                    String mode = AppSettings.stereoMode.getValue();
                    // visible unless one of the side-by-side modes is selected
                    visible = mode == null || !(mode.equals("sbs") || mode.equals("sbs_h") || mode.equals("sbs_l") || mode.equals("sbs_s"));
                }
                return Boolean.valueOf(visible);
            }
            case 7: {
                PlaybackState playbackState = (PlaybackState) it;
                return new Triple(new DividerItem(89), null, null);
            }
            case 8: {
                boolean visible;
                PlaybackState playbackState = (PlaybackState) it;
                // Three conditions must all hold: phone layout, the scheduler menu setting, and
                // bit 0x80 of the provider flags (the masked value equals 128 only when that bit
                // is set). Only then does the sorter's running state decide.
                if (AppFlags.isPhone && Settings2.schedulerMenuEnabled.getBoolean(true) && (ProviderFlags.flags & 0x80) == 128) {
                    if (TaskScheduler.sorter.isRunning()) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                return Boolean.valueOf(visible);
            }
            case 9: {
                PlaybackState playbackState = (PlaybackState) it;
                ActivityHost.SelectionMode selectionMode = ActivityHost.SelectionMode.SELECT_ANOTHER;
                return Boolean.FALSE;
            }
            case 10: {
                View view = (View) it;
                Closeables.hiddenString(137469018243072L, UnitLabels.labels);
                return new PlainVodFragment.VodHolder(view);
            }
            case 11:
                return it;
            case 12:
                // Returns the show's title unchanged, as the label for that show.
                return ((Show) it).getTitle();
            case 13: {
                View view = (View) it;
                return new BrowseMenuPresenter.ProgramHolder(view);
            }
            case 14: {
                String index = (String) it;
                // it is a decimal index into the label list, so "2" gives the third label; a
                // non-numeric string throws NumberFormatException and an index past the end throws
                // IndexOutOfBoundsException.
                return (String) ((List) IndexedLabels.labels.getValue()).get(Integer.parseInt(index));
            }
            case 15: {
                Channel2 channel = (Channel2) it;
                // True for channels whose hidden() is false.
                return Boolean.valueOf(!channel.hidden());
            }
            case 16: {
                Pair pair = (Pair) it;
                // Joins both elements with an arrow, so a pair of "a" and "b" gives "a -> b"; a
                // null element prints as "null".
                return pair.first + " -> " + pair.second;
            }
            case 17: {
                Activity activity = (Activity) it;
                // Builds the devices menu with no callback, for its effect alone; the new object
                // is not kept.
                new AccountDevicesMenu(activity, null);
                return Unit.INSTANCE;
            }
            case 18: {
                MenuState menuState = (MenuState) it;
                // Same menu, but with a kind-10 TaskDispatcher that holds menuState as its
                // callback.
                new AccountDevicesMenu(menuState.activity, new TaskDispatcher(10, menuState));
                return Unit.INSTANCE;
            }
            case 19: {
                boolean hasItems;
                Channel2 channel = (Channel2) it;
                // A null programmes list counts as empty, so the size check never runs on null.
                if (channel.programmes != null && channel.programmes.size() > 0) {
                    hasItems = true;
                } else {
                    hasItems = false;
                }
                return Boolean.valueOf(hasItems);
            }
            case 20:
                ((PlaybackEvents.Listener) it).onSeek();
                return Unit.INSTANCE;
            case 21:
                // Reads the preference's autoSave flag directly.
                return Boolean.valueOf(((Preference) it).autoSave);
            case 22: {
                MenuState menuState = (MenuState) it;
                return "Global Search";
            }
            case 23: {
                HintBuilder.HintParams hintParams = (HintBuilder.HintParams) it;
                return BaseApplication.AppAccess.get().getString(R.string.hint_auto_turn_off);
            }
            case 24:
                ((PlaybackEvents.Listener) it).onResume();
                return Unit.INSTANCE;
            case 25: {
                String label = (String) it;
                Closeables.hiddenString(33397665693696L, UnitLabels.labels);
                return StringUtils.normalize(label);
            }
            case 26: {
                PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) it;
                // The playlist entry's numeric id becomes its string key.
                return String.valueOf(playlistEntry.id);
            }
            case 27: {
                PlaybackEvents.Listener listener = (PlaybackEvents.Listener) it;
                Closeables.hiddenString(26667451940864L, UnitLabels.labels);
                return Unit.INSTANCE;
            }
            case 28: {
                MenuState menuState = (MenuState) it;
                List<Integer> preferredModeIds = DisplayModeSwitcher.preferredModeIds;
                // Exactly one refreshable mode leaves nothing to switch between, so the only
                // option offered is "no", labelled as not supported by the device.
                if (DisplayModeSwitcher.getRefreshableModes(menuState.activity).size() == 1) {
                    return Collections.singletonMap("no", BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device));
                }
                // With zero or several modes, four options keyed no, 2x, res and 1x map to their
                // shown labels; the 2x and res labels each start with the yes string and add a
                // rate hint or the scale wording.
                return MapUtils.mapOf(new Pair[]{new Pair("no", BaseApplication.AppAccess.get().getString(R.string.no)), new Pair("2x", StringFormat.resourceString(R.string.yes, "   25=25,50,\u2026")), new Pair("res", StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.yes), ", ", BaseApplication.AppAccess.get().getString(R.string.afr_mode_scale))), new Pair("1x", "1\u00d7   25=25")});
            }
            default: {
                MenuState menuState = (MenuState) it;
                List<Integer> preferredModeIds = DisplayModeSwitcher.preferredModeIds;
                Activity activity = menuState.activity;
                List availableModes = DisplayModeSwitcher.getRefreshableModes(activity);
                // Zero or one mode shows the not-supported message and then runs onConfirm if one
                // is set; the list branch does not call onConfirm here.
                if (availableModes.size() < 2) {
                    boolean displayApiBroken = UiHelper.displayApiBroken;
                    z5_2.m(R.string.not_supported_by_device, activity, null);
                    Function0<Unit> action = menuState.onConfirm;
                    if (action != null) {
                        action.invoke();
                    }
                } else {
                    Collection<Display.Mode> modes = availableModes;
                    // Each mode becomes width, height and refresh rate joined by "x"; a 3840 by
                    // 2160 mode at 50 Hz gives "3840x2160x50.0", because the rate is a float.
                    Collection labels = new ArrayList(CollectionUtils.sizeOrDefault(modes));
                    Iterator iterator = modes.iterator();
                    while (iterator.hasNext()) {
                        Display.Mode mode = (Display.Mode) iterator.next();
                        labels.add(mode.getPhysicalWidth() + "x" + mode.getPhysicalHeight() + "x" + mode.getRefreshRate());
                    }
                    List allAvailable = ListUtils.toList((List) labels);
                    BaseApplication.AppAccess.get().getString(R.string.blacklist_afr_modes);
                    // The list offers every mode label, and BrowseOptionsAction(menuState, 1) and
                    // MappingFunction(27) are handed to it as its handlers.
                    SelectionList selectionList = new SelectionList(activity, allAvailable, new BrowseOptionsAction(menuState, 1), new MappingFunction(27));
                    String c = AppSettings.blacklistedAfrModes.getValue();
                    // The stored blacklist is a comma-separated string split into the labels shown
                    // as already chosen; a null setting starts with none chosen.
                    selectionList.show(c != null ? StringChecks.split(c, new char[]{','}, 6) : EmptyLists.EMPTY, new SwitchActionHandler(6));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** invoke under the name that the settings menu hook is shown by. */
    public final void show(android.app.Activity activity) {
        invoke(activity);
    }
}
