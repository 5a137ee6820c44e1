package app.core3;

import android.content.Context;

import appnovatica.tv.R;

import app.tasks2.DefaultConditionFactory;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;

import app.channels.ActivityCloser;

import app.settings.Settings2;

import ia.q_2;

import kotlin.random.Random;

import app.lang.Lazy;

import ua.l_2;

import b4.b_2;

import java.util.ArrayList;

public final class HintBuilder {

    public static final Lazy hints = new Lazy<>(new StartupTask(24));

    // Last hint shown, so the same one is not picked twice in a row.
    public HintEntry lastHint;

    public final Lazy hintsDisabled = new Lazy<>(new ProviderFactory(23));

    public final Lazy hintsSuppressed = new Lazy<>(new ProviderFactory(24));

    public static final class HintParams {

        public final boolean showHidden;

        public final boolean showTitle;

        /** showHidden and showTitle under the names that the hint conditions read. */
        public final boolean firstFlag;
        public final boolean secondFlag;

        public HintParams(boolean z, boolean z2) {
            this.showHidden = z;
            this.showTitle = z2;
            this.firstFlag = z;
            this.secondFlag = z2;
        }
    }

    public static final class HintEntry {

        public final app.functions.Callback<HintParams, String> text;

        public final app.functions.Callback<HintParams, Boolean> condition;

        public HintEntry(app.functions.Callback fn) {
            this(fn, new DefaultConditionFactory(22));
        }

        public HintEntry(app.functions.Callback<? super HintParams, String> fn, app.functions.Callback<? super HintParams, Boolean> fn2) {
            this.text = (app.functions.Callback<HintParams, String>) fn;
            this.condition = (app.functions.Callback<HintParams, Boolean>) fn2;
        }
    }

    /**
     * Returns "" whenever no hint is shown, so callers must treat an empty string as "no hint"
     * rather than as text to display.
     */
    public final String getHintText(Context context, boolean showHidden, boolean showTitle) {
        if (!(Boolean) this.hintsDisabled.getValue()) {
            // The setting value is read once and cached.
            Boolean cached = ActivityCloser.cachedHintsOff;
            boolean hide;
            if (cached != null) {
                hide = cached;
            } else {
                // The value read here is stored in ActivityCloser.cachedHintsOff, so later changes to
                // the setting are not seen while that field stays set.
                hide = Settings2.disableHints.getBoolean(true);
                ActivityCloser.cachedHintsOff = hide;
            }
            // Hints are only shown on a small random share of calls.
            if (!hide && !(Boolean) this.hintsSuppressed.getValue() && !(Random.Default.nextDouble() > 0.05d)) {
                HintParams hintArgs = new HintParams(showHidden, showTitle);
                Iterable hintList = (Iterable) hints.getValue();
                ArrayList<HintEntry> arrayList = new ArrayList<>();
                for (Object next : hintList) {
                    HintEntry hintEntry = (HintEntry) next;
                    // The previous hint is excluded, so if it is the only entry whose condition
                    // passes, nothing is shown and "" is returned.
                    boolean predicate = !b_2.e(hintEntry, this.lastHint) && hintEntry.condition.invoke(hintArgs).booleanValue();
                    if (predicate) {
                        arrayList.add(hintEntry);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // A random entry is picked from the eligible ones and remembered, which keeps
                    // the next call from repeating it.
                    HintEntry chosen = (HintEntry) q_2.g0(arrayList, Random.Default);
                    this.lastHint = chosen;
                    // The result is the localized title, a colon and a line break, then the hint
                    // text built from the same params used for the condition.
                    return context.getString(R.string.hint_title) + ":\n" + chosen.text.invoke(hintArgs);
                }
            }
        }
        return "";
    }
}
