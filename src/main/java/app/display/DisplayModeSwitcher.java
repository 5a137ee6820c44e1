/*
 * Chooses and applies an Android display mode (resolution plus refresh rate) for an activity's
 * window by setting WindowManager.LayoutParams.preferredDisplayModeId. A user-saved mode string is
 * applied directly by applySavedMode, and while one is saved switchDisplayMode and
 * resetDisplayMode leave the window alone. Otherwise switchDisplayMode narrows the refreshable
 * modes by a size preference, a user exclusion list and a refresh-rate policy, then takes the
 * first mode in RefreshRateComparator order. getCachedSelection fronts switchDisplayMode so that a
 * repeated size and rate, a request within ten seconds, or the same key does not switch again.
 * preferredModeIds is static state that switchDisplayMode fills and resetDisplayMode reads, and
 * the Flags trace value fixed on the first switch also gates broadcasts to another package.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import app.channels.Closeables;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.util.ObjectUtils;
import app.lang.Pair;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.playback.Flags;
import app.playback.FunctionComparator;
import app.playstate.ModeKeyComparator;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.text.NumberParser;
import app.text.StringChecks;
import app.ui.BaseActivity;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DisplayModeSwitcher {
    /**
     * Ids of refreshable modes whose physical size equals the screen's, in ModeKeyComparator
     * order. switchDisplayMode only rebuilds it while it is empty, so once filled it stays as
     * first computed.
     */
    public static List<Integer> preferredModeIds = EmptyLists.EMPTY;

    /**
     * Applies the saved width×height×rate setting by finding a refreshable mode whose width,
     * height and rate print as exactly those strings. The rate is compared as Float text, so
     * "59.94" matches while "59.940" does not. An empty setting, no matching mode, or a missing
     * window or attributes leaves the window unchanged.
     */
    public static void applySavedMode(Activity activity) {
        String saved = StringUtils.emptyToNull(Settings2.savedMode.get(true));
        if (saved == null) {
            return;
        }
        // The setting must yield at least three parts: part 0 is the width, part 1 the height and
        // part 2 the rate.
        List<String> parts = StringChecks.split(saved, new String[]{"×"}, 0, 6);
        String width = (String) parts.get(0);
        String height = (String) parts.get(1);
        String rate = (String) parts.get(2);
        List<Display.Mode> modes = getRefreshableModes(activity);
        Display.Mode found = null;
        Iterator<Display.Mode> iterator = modes.iterator();
        while (iterator.hasNext()) {
            Display.Mode m = iterator.next();
            if (ObjectUtils.areEqual(String.valueOf(m.getPhysicalWidth()), width) && ObjectUtils.areEqual(String.valueOf(m.getPhysicalHeight()), height) && ObjectUtils.areEqual(String.valueOf(m.getRefreshRate()), rate)) {
                found = m;
                break;
            }
        }
        if (found == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        params.preferredDisplayModeId = found.getModeId();
        // The changed attributes have to be set back on the window for the new preferred mode id
        // to be applied.
        activity.getWindow().setAttributes(params);
    }

    /**
     * Keeps only supported modes of 23 Hz or more, so a 24 Hz film mode is a candidate and
     * anything slower never is. Returns the shared empty list when the display reports no modes.
     */
    public static List getRefreshableModes(Activity activity) {
        Display.Mode[] raw = UiHelper.getDisplayCompat(activity).getSupportedModes();
        if (raw == null) {
            return EmptyLists.EMPTY;
        }
        ArrayList<Display.Mode> result = new ArrayList<>();
        for (Display.Mode m : raw) {
            if (m.getRefreshRate() >= 23.0f) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Returns null for content smaller than 320×200 or slower than 23 Hz. It returns the cached
     * selection when that selection has the same size and rounded rate, is under 10 s old, or
     * carries the same key; otherwise it tries a switch and returns a new entry. Example: a cached
     * 1920×1080 at 25.0 and a request for 1920×1080 at 24.97 both round to 25, so no switch
     * happens.
     */
    public static CachedSelection getCachedSelection(Activity activity, CachedSelection cached, int width, int height, double refreshRate, String key) {
        if (width < 320 || height < 200 || refreshRate < 23.0) {
            return null;
        }
        if (cached != null) {
            if (cached.width == width && cached.height == height && StringUtils.roundToInt(cached.refreshRate) == StringUtils.roundToInt(refreshRate)) {
                return cached;
            }
            // expiresAt holds the creation time on the adjusted clock, so this test means the
            // cached choice is at most 10000 ms old.
            if (cached.expiresAt + 10000 >= System.currentTimeMillis() + NetworkUtils.lastErrorTime || ObjectUtils.areEqual(cached.key, key)) {
                return cached;
            }
        }
        // The new entry is returned even when switching throws, so the caller still records the
        // attempt and the 10 s hold-off applies to it.
        CachedSelection entry = new CachedSelection(key, width, height, (float) refreshRate);
        try {
            switchDisplayMode(activity, width, height, refreshRate);
            return entry;
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return entry;
        }
    }

    /**
     * Undoes an automatic switch. It first sends a plain broadcast when tracing and auto-switch
     * are on. Then, only with an active trial, policy "res", no saved mode and no preferred-mode
     * setting, it moves the window back to the first id in preferredModeIds.
     */
    public static void resetDisplayMode(BaseActivity activity) {
        if (!StudioCache.isDisabled && Flags.traceEnabled && Settings2.autoSwitch.getBoolean(true)) {
            // Stamps the broadcast time on the same adjusted clock (current time plus
            // NetworkUtils.lastErrorTime) used throughout this class.
            StudioCache.startTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            Context ctx = BaseApplication.AppAccess.get();
            Intent intent = new Intent();
            // The package and action names are looked up from UnitLabels.labels. Unlike the
            // broadcast in switchDisplayMode, this one carries no rate or size extras.
            intent.setPackage(Closeables.hiddenString(99063420682240L, UnitLabels.labels));
            intent.setAction(Closeables.hiddenString(99175089831936L, UnitLabels.labels));
            ctx.sendBroadcast(intent);
        }
        if (activity.isFinishing() || preferredModeIds.isEmpty()) {
            return;
        }
        if (!BaseApplication.AppAccess.get().isTrialActive() || !ObjectUtils.areEqual(Settings2.modeMatchPolicy.get(true), "res")) {
            return;
        }
        String s = Settings2.savedMode.get(true);
        if (s != null && !StringChecks.isEmptyString(s)) {
            return;
        }
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Zero means the window has no preferred mode, so there is no switch to undo.
            if (params.preferredDisplayModeId == 0) {
                return;
            }
            List<Display.Mode> modes = getRefreshableModes(activity);
            Display.Mode currentMode = null;
            for (Display.Mode m : modes) {
                if (m.getModeId() == params.preferredDisplayModeId) {
                    currentMode = m;
                    break;
                }
            }
            if (currentMode == null) {
                return;
            }
            // Example: a current 1920×1080 mode at 50 or 60 Hz is kept, while 1080 lines at 24 Hz
            // or 2160 lines at 60 Hz is reset.
            if (currentMode.getPhysicalHeight() == 1080 && currentMode.getRefreshRate() >= 50.0f) {
                return;
            }
            s = StringUtils.emptyToNull(Settings2.preferredMode.get(true));
            if (s != null) {
                return;
            }
            // preferredModeIds cannot be empty here because of the earlier check, so first always
            // has an element to return.
            params.preferredDisplayModeId = ((Number) ListUtils.first(preferredModeIds)).intValue();
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            // Failures are reported, not rethrown, so a reset never breaks the calling activity
            // code.
            NetworkUtils.reportException(e, null);
        }
    }

    /**
     * Picks a mode for content of width×height at refreshRate and sets it as the window's
     * preferred mode. The broadcast part runs before the checks below, so it fires even for a
     * finishing activity or when the window is left unchanged.
     */
    public static void switchDisplayMode(Activity activity, int width, int height, double refreshRate) {
        if (!StudioCache.isDisabled) {
            float rate = (float) refreshRate;

            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(98706938396672L, labels);

            // Flags.loggingEnabled guards a one-time decision. traceEnabled becomes true only on
            // API 28 or later, outside debug builds, when the display offers at most one
            // refreshable mode, and it is never recomputed.
            if (!Flags.loggingEnabled) {
                Flags.loggingEnabled = true;
                boolean trace = false;
                if (Build.VERSION.SDK_INT >= 28) {
                    if (!DeviceInfo.isDebugBuild() && getRefreshableModes(activity).size() <= 1) {
                        trace = true;
                    }
                }
                Flags.traceEnabled = trace;
            }
            if (Flags.traceEnabled && Settings2.autoSwitch.getBoolean(true)) {
                StudioCache.startTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                Context context = BaseApplication.AppAccess.get();
                Intent intent = new Intent();
                intent.setPackage(Closeables.hiddenString(98724118265856L, UnitLabels.labels));
                intent.setAction(Closeables.hiddenString(98835787415552L, UnitLabels.labels));
                // Sends the target rate as a float, plus the height and width, as extras whose
                // keys also come from UnitLabels.labels.
                intent.putExtra(Closeables.hiddenString(98990406238208L, labels), rate);
                intent.putExtra(Closeables.hiddenString(99007586107392L, labels), height);
                intent.putExtra(Closeables.hiddenString(99037650878464L, labels), width);
                context.sendBroadcast(intent);
            }
        }
        if (activity.isFinishing()) {
            return;
        }

        // Switching the window needs an active trial and a policy other than "no". A saved user
        // mode takes precedence and skips the switch entirely.
        if (!BaseApplication.AppAccess.get().isTrialActive() || ObjectUtils.areEqual(Settings2.modeMatchPolicy.get(true), "no")) {
            return;
        }
        String s = Settings2.savedMode.get(true);
        if (s != null && !StringChecks.isEmptyString(s)) {
            return;
        }
        List<Display.Mode> modes = getRefreshableModes(activity);
        // With fewer than two refreshable modes there is nothing to choose between.
        if (modes.size() < 2) {
            return;
        }
        boolean preferredSet = !preferredModeIds.isEmpty();
        // Fills preferredModeIds with modes of the screen's own physical size, at least 23 Hz,
        // sorted with ModeKeyComparator(9).
        if (!preferredSet) {
            Iterable<Display.Mode> modes2 = getRefreshableModes(activity);
            Object obj = UiHelper.getScreenSize(activity);
            int screenWidth = ((Number) ((Pair) obj).first).intValue();
            int screenHeight = ((Number) ((Pair) obj).second).intValue();

            ArrayList<Display.Mode> filtered = new ArrayList<>();
            for (Display.Mode m : modes2) {
                if (m.getRefreshRate() >= 23.0f && m.getPhysicalWidth() == screenWidth && m.getPhysicalHeight() == screenHeight) {
                    filtered.add(m);
                }
            }
            Iterable<Display.Mode> sorted = ListUtils.sorted(filtered, new FunctionComparator(new ModeKeyComparator(9), 1));
            ArrayList<Integer> preferred = new ArrayList<>(CollectionUtils.copyOf(sorted));
            for (Display.Mode m : sorted) {
                preferred.add(m.getModeId());
            }
            preferredModeIds = ListUtils.toList(preferred);

            preferredSet = !preferredModeIds.isEmpty();
        }
        // When no mode matches the screen size, nothing is switched on this call and the list is
        // rebuilt on the next call.
        if (!preferredSet) {
            return;
        }
        // Candidate ids come from the first of three sources that applies: the preferred-mode
        // setting (its width×height at any rate); policy "res" (every mode at least as large as
        // the content); otherwise preferredModeIds.
        String preferredMode = StringUtils.emptyToNull(Settings2.preferredMode.get(true));
        List<Integer> candidates;
        if (preferredMode != null) {
            List<String> parts = StringChecks.split(preferredMode, new String[]{"×"}, 0, 6);
            String savedW = parts.get(0);
            String savedH = parts.get(1);
            ArrayList<Display.Mode> matching = new ArrayList<>();
            for (Display.Mode m : modes) {
                // Integer.parseInt throws on a non-numeric setting. The exception reaches the
                // caller, and getCachedSelection catches and reports it.
                boolean matches = m.getPhysicalWidth() == Integer.parseInt(savedW) && m.getPhysicalHeight() == Integer.parseInt(savedH);
                if (matches) {
                    matching.add(m);
                }
            }
            List<Integer> copy3 = new ArrayList<>(CollectionUtils.copyOf(matching));
            for (Display.Mode m : matching) {
                copy3.add(m.getModeId());
            }
            candidates = copy3;
        } else if (ObjectUtils.areEqual(Settings2.modeMatchPolicy.get(true), "res")) {
            ArrayList<Display.Mode> resFiltered = new ArrayList<>();
            for (Display.Mode m : modes) {
                // Example: for 1280×720 content a 1920×1080 mode passes, but a 1024×768 mode fails
                // because 1024 < 1280.
                boolean matches = m.getPhysicalWidth() >= width && m.getPhysicalHeight() >= height;
                if (matches) {
                    resFiltered.add(m);
                }
            }
            List<Integer> copy4 = new ArrayList<>(CollectionUtils.copyOf(resFiltered));
            for (Display.Mode m : resFiltered) {
                copy4.add(m.getModeId());
            }
            candidates = copy4;
        } else {
            candidates = preferredModeIds;
        }
        Collection<List<String>> resFilters;
        // The filter setting is a comma-separated list of entries such as 1920x1080x50, each split
        // on 'x' into width, height and rate.
        String filterStr = StringUtils.emptyToNull(AppSettings.modeFilter.get());
        if (filterStr != null) {
            Iterable<String> filterParts = StringChecks.split(filterStr, new String[]{","}, 0, 6);
            List<List<String>> copy5 = new ArrayList<>(CollectionUtils.copyOf(filterParts));
            for (String fp : filterParts) {
                List<String> xSplit = StringChecks.splitOn(fp, new char[]{'x'}, 6);
                copy5.add(xSplit);
            }
            resFilters = copy5;
        } else {
            resFilters = EmptyLists.EMPTY;
        }
        ArrayList<Display.Mode> refreshModes = new ArrayList<>();
        // Keeps refreshable modes whose id is a candidate, in the display's own order.
        for (Display.Mode mode : modes) {
            if (candidates.contains(mode.getModeId())) {
                refreshModes.add(mode);
            }
        }
        ArrayList<Display.Mode> filteredModes = new ArrayList<>();
        for (Display.Mode m : refreshModes) {
            boolean allow;
            if (resFilters.isEmpty()) {
                allow = true;
            } else {
                boolean matchesAny = false;
                // An entry matches only when width, height and rate all parse and are equal. Rates
                // compare as floats, so a filter value of 59.94 must equal the mode's float rate
                // exactly. An entry with a missing or unparsable part never matches.
                for (List<String> fl : resFilters) {
                    String wStr = (String) ListUtils.getOrNull(0, fl);
                    Integer parsedWidth = (wStr != null) ? NumberParser.parseIntOrNull(10, wStr) : null;
                    boolean wOk = (parsedWidth != null && parsedWidth.intValue() == m.getPhysicalWidth());
                    if (!wOk) {
                        continue;
                    }
                    String hStr = (String) ListUtils.getOrNull(1, fl);
                    Integer parsedHeight = (hStr != null) ? NumberParser.parseIntOrNull(10, hStr) : null;
                    boolean hOk = (parsedHeight != null && parsedHeight.intValue() == m.getPhysicalHeight());
                    if (!hOk) {
                        continue;
                    }
                    String rStr = (String) ListUtils.getOrNull(2, fl);
                    Float parsedRate = (rStr != null) ? NumberParser.parseFloatOrNull(rStr) : null;
                    boolean rOk = (parsedRate != null && parsedRate.floatValue() == m.getRefreshRate());
                    if (rOk) {
                        matchesAny = true;
                        break;
                    }
                }
                // modes listed in the filter setting are excluded
                allow = !matchesAny;
            }
            if (allow) {
                filteredModes.add(m);
            }
        }
        ArrayList<Display.Mode> finalList = new ArrayList<>();
        for (Display.Mode m : filteredModes) {
            boolean ok;
            // "1x" needs equal rounded rates. "2x" accepts a mode whose rate divided by some
            // multiplier from IntProgression(1, 5, 1) rounds to the target. Any other policy
            // accepts modes whose rounded rate is at or above the target.
            String mode = Settings2.modeMatchPolicy.get(true);
            if (ObjectUtils.areEqual(mode, "1x")) {
                int rm = StringUtils.roundToInt(m.getRefreshRate());
                int targetRm = StringUtils.roundToInt(refreshRate);
                ok = (rm == targetRm);
            } else if (ObjectUtils.areEqual(mode, "2x")) {
                IntProgression prog = new IntProgression(1, 5, 1);
                boolean matchFound2 = false;
                if (prog instanceof Collection && ((Collection) prog).isEmpty()) {
                    // keep false
                } else {
                    Iterator iterX = prog.iterator();
                    while (true) {
                        if (!iterX.hasNext()) {
                            break;
                        }
                        int mult = ((IntRangeIterator) iterX).nextInt();
                        // Example: a 50 Hz mode for 25 fps content gives 50/1 = 50, then 50/2 =
                        // 25, which matches.
                        int x2 = StringUtils.roundToInt(m.getRefreshRate() / mult);
                        int targetRm = StringUtils.roundToInt(refreshRate);
                        if (x2 == targetRm) {
                            matchFound2 = true;
                            break;
                        }
                    }
                }
                ok = matchFound2;
            } else {
                int rm = StringUtils.roundToInt(m.getRefreshRate());
                int targetRm = StringUtils.roundToInt(refreshRate);
                ok = (rm >= targetRm);
            }
            if (ok) {
                finalList.add(m);
            }
        }
        List<Display.Mode> results;
        // If every mode was filtered out, the current window mode stays as it is.
        if (finalList.isEmpty()) {
            results = null;
        } else {
            results = finalList;
        }
        if (results == null) {
            return;
        }
        // Sorting puts the smallest width first, then the smallest height, then the rate closest
        // by refreshRateDistance; the first mode wins. Example: for 25 fps content, 1920×1080 at
        // 50 Hz (distance 0) beats 1920×1080 at 60 Hz (distance 5).
        RefreshRateComparator refreshRateComparator = new RefreshRateComparator(refreshRate);
        ModeComparatorAdapter comparatorAdapter = new ModeComparatorAdapter(refreshRateComparator);
        List<Display.Mode> sortedResults = ListUtils.sorted(results, comparatorAdapter);
        Display.Mode chosenMode = (Display.Mode) ListUtils.first(sortedResults);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.preferredDisplayModeId = chosenMode.getModeId();
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Scores a mode rate against a target and treats whole multiples as close. Rates within 0.51
     * to 1.99 times each other, or with equal rounded values, score their plain difference.
     * Otherwise the larger rate is divided by the first of 4, 3 or 2 that the rounded values
     * satisfy (integer division), and the result is compared with the smaller rate. Example: mode
     * 100, target 25 gives 25 ≤ 100/4, so the score is |25 − 25| = 0; mode 60, target 50 scores
     * 10.
     */
    public static float refreshRateDistance(Float mode, Double target) {
        float m = mode.floatValue();
        float t = target.floatValue();
        int roundedMode = StringUtils.roundToInt(m);
        int roundedTarget = StringUtils.roundToInt(t);
        if (roundedMode == roundedTarget || (m <= 1.99f * t && 0.51f * t <= m) || (t <= 1.99f * m && 0.51f * m <= t)) {
            return Math.abs(m - t);
        }
        if (roundedMode <= roundedTarget / 4) {
            float adj = t / 4.0f;
            return Math.abs(m - adj);
        }
        if (roundedTarget <= roundedMode / 4) {
            float adj = m / 4.0f;
            return Math.abs(t - adj);
        }
        if (roundedMode <= roundedTarget / 3) {
            float adj = t / 3.0f;
            return Math.abs(m - adj);
        }
        if (roundedTarget <= roundedMode / 3) {
            float adj = m / 3.0f;
            return Math.abs(t - adj);
        }
        if (roundedMode <= roundedTarget / 2) {
            float adjust2 = t / 2.0f;
            return Math.abs(m - adjust2);
        }
        if (roundedTarget <= roundedMode / 2) {
            float adj = m / 2.0f;
            return Math.abs(t - adj);
        }
        return Math.abs(m - t);
    }

    /**
     * Records the content size and rate of the last switch request with a caller key. expiresAt is
     * stamped with the creation time on the adjusted clock, not a future time.
     */
    public static final class CachedSelection {
        public final String key;
        public final int width;
        public final int height;
        public final float refreshRate;
        public final long expiresAt;

        public CachedSelection(String key, int width, int height, float refreshRate) {
            long expires = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            this.key = key;
            this.width = width;
            this.height = height;
            this.refreshRate = refreshRate;
            this.expiresAt = expires;
        }
    }
}
