/*
 * Runs a catalog load through an ItemFilter built from this task's generation, items, collector
 * and cache setting, then passes the collected shows to the collector. The shared results list
 * links the two steps, and it is read only after scheduleLoad returns.
 */
package app.core;

import app.channels.Catalog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Show;
import app.settings.AppSettings;
import app.tasks2.ActionDispatcher;
import app.tasks2.ItemCollector;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ParallelFetchTask implements Function0 {
    public final int generation;
    public final ItemCollector filter;
    public final List items;

    public ParallelFetchTask(int generation, ItemCollector filter, List items) {
        this.generation = generation;
        this.filter = filter;
        this.items = items;
    }

    /**
     * Executes the parallel fetch task.
     */
    @Override
    public Object invoke() {
        // Copy-on-write list, shared with ItemFilter.
        final CopyOnWriteArrayList results = new CopyOnWriteArrayList();
        final boolean useCache = AppSettings.useCache.isEnabled();
        // The trial flag is true only when the trialMode setting is on and the application reports
        // an active trial.
        Catalog.scheduleLoad(Catalog.INSTANCE, null, new ActionDispatcher(12), ((Boolean) (AppSettings.trialMode.isEnabled() ? BaseApplication.AppAccess.get().isTrialActive() : false)).booleanValue(), new ItemFilter(generation, items, filter, results, useCache), 5);
        // Results are handed on only while this task's generation is still the current one.
        if (!results.isEmpty() && generation == SearchUtils.resultCounter.get()) {
            // Each show goes to the collector in list order; the empty loop body stops at the
            // first false answer.
            Iterator iter = results.iterator();
            while (iter.hasNext() &&
                    ((Boolean) filter.invoke((Show) iter.next())).booleanValue()) {
            }
        }
        return Unit.INSTANCE;
    }
}
