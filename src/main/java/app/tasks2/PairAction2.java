/*
 * Implements eight two-argument functions in apply(), chosen by kind: a comparator for source
 * items, a source reload, a tree insert step, four time fields driven by an optional duration
 * shift, a display-mode comparator, and a profile-list opener. Only kind is stored, so one
 * instance can be reused. Each call casts a and b to the types its branch expects.
 */
package app.tasks2;

import android.app.Activity;
import android.view.Display;

import app.units.UnitLabels;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Two-argument functions selected by {@code kind}. */
public final class PairAction2 implements functions.Function2 {
    public final int kind;

    public PairAction2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object a, Object b) {
        switch (kind) {
            case 0: {
                final SourceLoader.Item left = (SourceLoader.Item) a;
                final SourceLoader.Item right = (SourceLoader.Item) b;
                final int lp = left.priority;
                final int rp = right.priority;
                // Items sort by priority first. With equal priority, the higher rank from the
                // lazily loaded rank map comes first, and a missing rank counts as 0; for example,
                // ranks 5 and 2 give -1. Remaining ties fall back to ascending ordinal().
                if (lp != rp) {
                    return app.util.ObjectUtils.compare(lp, rp);
                }
                final app.lang.Lazy ranks = SourceLoader.ranks;
                final Integer lRank = (Integer) ((Map) ranks.getValue()).get(left.id);
                final int l = lRank != null ? lRank : 0;

                final Integer rRank = (Integer) ((Map) ranks.getValue()).get(right.id);
                final int r = rRank != null ? rRank : 0;

                if (l > r) return -1;
                if (r > l) return 1;
                return Integer.compare(left.ordinal(), right.ordinal());
            }
            case 1: {
                final app.display.PlaybackState owner = (app.display.PlaybackState) a;
                final SourceLoader sources = (SourceLoader) b;
                // The first argument is not used; only the source loader is reloaded.
                sources.reload();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final tree.Tree parent = (tree.Tree) a;
                final tree.Tree.Entry entry = (tree.Tree.Entry) b;

                // Inserts entry under parent. With no existing child for its key, the entry is
                // returned as it is. Otherwise the old child and the entry are combined, and a
                // slot found under Slot.Key in the old child stays the outer part of the new
                // branch.
                tree.Tree result = entry;
                final tree.Tree rest = parent.getChild(entry.getKey());
                final tree.Empty empty = tree.Empty.EMPTY;
                if (rest != empty) {
                    final tree.Slot.Key key = tree.Slot.Key.INSTANCE;
                    final tree.Slot slot = rest.find(key);
                    if (slot == null) {
                        result = new tree.Branch(rest, entry);
                    } else {
                        final tree.Tree remaining = rest.getChild(key);
                        if (remaining == empty) {
                            result = new tree.Branch(result, slot);
                        } else {
                            result = new tree.Branch(new tree.Branch(remaining, entry), slot);
                        }
                    }
                }
                return result;
            }
            case 3: {
                app.core3.Formatter.TimeInfo info = (app.core3.Formatter.TimeInfo) a;
                final String shift = (String) b;
                // A null shift counts as 0 seconds. The sum is in seconds and is multiplied by
                // 1000 for the formatter, which uses the default time zone; for example, an end of
                // 3600 s with no shift gives 01 in UTC.
                return new SimpleDateFormat("HH", Locale.getDefault()).format(1000L * (
                        (shift != null ? app.core3.Formatter.offsets.parseDurationSeconds(shift) : 0)
                        + info.endShift));
            }
            case 4: {
                app.core3.Formatter.TimeInfo timeInfo = (app.core3.Formatter.TimeInfo) a;
                final String shift = (String) b;

                // Returns the start plus the shift as a decimal string of seconds; for example,
                // 100 and a shift parsed as 60 give 160.
                return String.valueOf(timeInfo.startShift + (shift != null ? app.core3.Formatter.offsets.parseDurationSeconds(shift) : 0));
            }
            case 5: {
                app.core3.Formatter.TimeInfo timeInfo = (app.core3.Formatter.TimeInfo) a;
                final String shift = (String) b;

                app.lang.Lazy logger = common.NetworkUtils.sharedLogger;
                // Uses the clock corrected by lastErrorTime, cut to whole seconds and cast to int
                // before the shift is added.
                return String.valueOf((int) ((System.currentTimeMillis() + common.NetworkUtils.lastErrorTime) / 1000) +
                                (shift != null ? app.core3.Formatter.offsets.parseDurationSeconds(shift) : 0));
            }
            case 6: {
                app.core3.Formatter.TimeInfo timeInfo = (app.core3.Formatter.TimeInfo) a;
                final String shift = (String) b;
                // Works like the hour branch but renders the four-digit year of the shifted end
                // time.
                return new SimpleDateFormat("yyyy", Locale.getDefault()).format(1000L * (timeInfo.endShift + (shift != null ? app.core3.Formatter.offsets.parseDurationSeconds(shift) : 0)));
            }
            case 7: {
                return compare((Display.Mode) a, (Display.Mode) b);
            }
            default: {
                Activity activity = (Activity) a;
                final studio.daldefen.ottnavigator.MainActivity2 mainActiv = (studio.daldefen.ottnavigator.MainActivity2) b;
                String[] labels = UnitLabels.labels;
                app.channels.Closeables.hiddenString(107507326386176L, labels);
                app.channels.Closeables.hiddenString(107524506255360L, labels);
                CopyOnWriteArrayList listeners = app.channels.ProfileManager.profiles;
                // Opens the profile list for the first argument's activity, with null as the
                // second argument.
                app.channels.ProfileManager.showProfilesList(activity, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Orders display modes largest first: by physical width, then height, then refresh rate, each
     * descending; for example, a 3840-wide mode sorts before a 1920-wide one whatever their rates.
     */
    private static int compare(Display.Mode left, Display.Mode right) {
        if (left.getPhysicalWidth() > right.getPhysicalWidth()) return -1;
        if (left.getPhysicalWidth() < right.getPhysicalWidth()) return 1;
        if (left.getPhysicalHeight() > right.getPhysicalHeight()) return -1;
        if (left.getPhysicalHeight() < right.getPhysicalHeight()) return 1;
        if (left.getRefreshRate() > right.getRefreshRate()) return -1;
        if (left.getRefreshRate() < right.getRefreshRate()) return 1;
        return 0;
    }
}
