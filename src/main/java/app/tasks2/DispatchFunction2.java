/*
 * Two-argument callback whose action is chosen by kind, with payload carrying the object that
 * action needs. invoke dispatches on kind: 0 forwards a channel choice from a TvGuideScreen, and 1
 * searches a text for the earliest occurrence of any string in a list. Kinds 2 and 3 start
 * playback of a channel under a Bread of parent id and name, and any other value opens a channel
 * menu for a group found by a preference path. Each branch casts payload and both arguments to its
 * own types, so kind, payload and arguments must match or a ClassCastException follows.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

import app.channels.Closeables;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;

import app.lang.Pair;
import kotlin.Unit;
import app.channels.TaskScheduler;
import app.playstate.Preference;
import app.folder.VodNode;
import app.ui.Bread;
import app.model2.Channel;
import app.model2.Channel2;
import app.display.PlaybackState;
import app.ui.actions.ChannelContextMenu;
import app.units.UnitLabels;

public final class DispatchFunction2 implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the branch in invoke. Values 0 to 3 pick their own branch, and every other value,
     * negative ones included, runs invoke_4.
     */
    public final int kind;

    /**
     * The type depends on kind: TvGuideScreen, List of String, PlaybackState, Activity or
     * Preference.
     */
    public final Object payload;

    public DispatchFunction2(int i, Object obj) {
        kind = i;
        payload = obj;
    }

    private final Object invoke_0(Object obj, Object obj2) {
        TvGuideScreen tvGuideScreen = (TvGuideScreen) payload;
        Channel2 channel2 = (Channel2) obj;
        Channel channel = (Channel) obj2;
        // In touch mode the screen's dialog is dismissed before the selection callback runs.
        if (tvGuideScreen.isTouchMode) {
            Dialog dlg = tvGuideScreen.dialog;
            if (dlg == null) dlg = null;
            dlg.dismiss();
        }
        tvGuideScreen.onSelect.invoke(channel2, channel);
        return Unit.INSTANCE;
    }

    /**
     * Returns a Pair of match start and matched length, or null when nothing matches from position
     * obj2 onward.
     */
    private final Object invoke_1(Object obj, Object obj2) {
        List list = (List) payload;
        CharSequence charSequence = (CharSequence) obj;
        int i = (Integer) obj2;
        Pair match = null;
        Pair found;
        search: {
            // A one-entry list hands the search to db.l_2.k0, and a result of 0 or more is taken
            // as the match start.
            if (list.size() == 1) {
                int size = list.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                }
                String str = (String) list.get(0);
                int k0 = db.l_2.k0(charSequence, str, i, false, 4);
                if (k0 >= 0) {
                    Integer index = k0;
                    found = new Pair<>(index, str);
                } else {
                    found = null;
                }
            } else {
                Object rangeCompanion = app.ranges.IntProgression.Companion;
                // A negative start is raised to 0. Positions are then tried one by one up to the
                // text length, and at each position the list entries are tried in order, so the
                // earliest position wins and ties go to the entry listed first.
                if (i < 0) {
                    i = 0;
                }
                int length = charSequence.length();
                app.ranges.IntProgression intRange = new app.ranges.IntProgression(i, length, 1);
                boolean isString = charSequence instanceof String;
                int step = intRange.k;
                int last = intRange.j;
                // A String text is compared with case-sensitive String.regionMatches; any other
                // CharSequence goes through db.l_2.t0 instead.
                if (isString) {
                    if (step > 0 && i <= last || step < 0 && last <= i) {
                        while (true) {
                            Iterator iterator = list.iterator();
                            Object candidate;
                            String str;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                str = (String) candidate;
                            } while (!str.regionMatches(0, (String) charSequence, i, str.length()));
                            String hit = (String) candidate;
                            if (hit != null) {
                                Integer index = i;
                                found = new Pair<>(index, hit);
                                break search;
                            }
                            if (i == last) {
                                break;
                            }
                            i += step;
                        }
                        found = null;
                    } else {
                        found = null;
                    }
                } else if (step > 0 && i <= last || step < 0 && last <= i) {
                    while (true) {
                        Iterator iterator = list.iterator();
                        Object candidate;
                        String str;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            str = (String) candidate;
                        } while (!db.l_2.t0(str, 0, charSequence, i, str.length(), false));
                        String hit = (String) candidate;
                        if (hit != null) {
                            Integer index = i;
                            found = new Pair<>(index, hit);
                            break search;
                        }
                        if (i == last) {
                            break;
                        }
                        i += step;
                    }
                    found = null;
                } else {
                    found = null;
                }
            }
        }
        // Example: list ["ab", "cd"], text "xxcd", start 0. Positions 0 and 1 match nothing and
        // position 2 matches "cd", so the result is Pair(2, 2). An empty list always yields null.
        if (found != null) {
            Object start = found.first;
            Integer length = ((String) found.second).length();
            match = new Pair<>(start, length);
        }
        return match;
    }

    /**
     * Plays channel2 through PlayerActivity.startPlayback on the payload's activity.
     */
    private final Object invoke_2(Object obj, Object obj2) {
        PlaybackState playbackState = (PlaybackState) payload;
        Channel2 channel2 = (Channel2) obj;
        Channel channel = (Channel) obj2;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(14186276978688L, labels);
        Closeables.hiddenString(14220636717056L, labels);
        PlayerActivity activity = playbackState.activity;
        String id;
        // The Bread id comes from the given channel when present, otherwise from channel2's
        // category, and is null when both are missing.
        if (channel != null) {
            id = channel.id;
        } else {
            Channel parent = channel2.category;
            id = parent != null ? parent.id : null;
        }
        String text = channel2.name;
        Bread bread = new Bread(id, text);
        PlayerActivity.startPlayback(activity, 0, null, channel2, bread, 0, 0L, false, 112);
        return Unit.INSTANCE;
    }

    /**
     * Builds the same Bread as kind 2, but starts playback through
     * PlaybackState.PlayerLauncher.launch from the payload activity.
     */
    private final Object invoke_3(Object obj, Object obj2) {
        Activity activity = (Activity) payload;
        Channel2 channel2 = (Channel2) obj;
        Channel channel = (Channel) obj2;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(107082124623872L, labels);
        Closeables.hiddenString(107095009525760L, labels);
        String id;
        if (channel != null) {
            id = channel.id;
        } else {
            Channel parent = channel2.category;
            id = parent != null ? parent.id : null;
        }
        String name = channel2.name;
        Bread bread = new Bread(id, name);
        PlaybackState.PlayerLauncher.launch(activity, 0, channel2, null, bread, 0L, null, false, false, 992);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the preference to a path, looks the group up in TaskScheduler.sorter and shows the
     * channel menu for it; a path with no group shows nothing.
     */
    private final Object invoke_4(Object obj, Object obj2) {
        Preference preference = (Preference) payload;
        Activity activity = (Activity) obj;
        MainActivity2 mainActivity = (MainActivity2) obj2;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(108220290957312L, labels);
        Closeables.hiddenString(108237470826496L, labels);
        TaskScheduler.instance.getClass();
        VodNode item = TaskScheduler.sorter.findGroupByPath(preference.resolve());
        if (item != null) {
            ChannelContextMenu.showChannelMenuWithDefaults(activity, item, null, false, null, 28);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: return invoke_0(obj, obj2);
            case 1: return invoke_1(obj, obj2);
            case 2: return invoke_2(obj, obj2);
            case 3: return invoke_3(obj, obj2);
            default: return invoke_4(obj, obj2);
        }
    }
}
