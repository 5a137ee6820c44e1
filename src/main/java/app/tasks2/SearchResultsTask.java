/*
 * Shows EPG search results as a bottom sheet built on the thread that runs it. With no results it
 * shows a "none found" message and calls onEmpty; otherwise it adds one row per show whose channel
 * can be found, and each row passes the show and its channel to onSelect. Any exception while
 * building the sheet is reported instead of thrown.
 */
package app.tasks2;

import android.app.Activity;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import app.model2.Show;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchResultsTask implements Runnable {
    public final ArrayList results;
    public final Activity activity;
    public final Function0 onEmpty;
    public final Epg epg;
    public final kotlin.jvm.functions.Function2 onSelect;

    public SearchResultsTask(ArrayList results, Activity activity, Function0 onEmpty, Epg epg, kotlin.jvm.functions.Function2 onSelect) {
        this.results = results;
        this.activity = activity;
        this.onEmpty = onEmpty;
        this.epg = epg;
        this.onSelect = onSelect;
    }

    @Override
    public final void run() {
        try {
            // An empty list shows no sheet at all; onEmpty runs right after the message.
            if (this.results.isEmpty()) {
                UiHelper.showMessage(this.activity,
                        BaseApplication.AppAccess.get().getString(R.string.future_show_sheet_search_none), null);
                this.onEmpty.invoke();
                return;
            }
            BottomSheet bottomSheet = new BottomSheet(6, this.epg.getDisplayTitle(), null);
            Iterator it = this.results.iterator();
            while (it.hasNext()) {
                Show show = (Show) it.next();
                Channel2 channel = EpgRepository.getProgramById(TaskScheduler.channelSource, show.channelId);
                // Shows whose channel lookup returns null are skipped, so the sheet can end up
                // with fewer rows than results, or none.
                if (channel != null) {
                    String showTitle = show.getDisplayTitle();
                    String channelProgram = channel.displayName();
                    String date = TimeFormats.formatYearMonthDay(show.getStartMillis());
                    String start = TimeFormats.formatHourMinute(show.getStartMillis(), TimeFormats.use12Hour);
                    String end = TimeFormats.formatHourMinute(show.getEndMillis(), TimeFormats.use12Hour);
                    String relative = TimeFormats.formatRelativeTime(show.getStartMillis(), this.activity.getResources());
                    // The subtitle has three lines: channel name, date, then the start-end times
                    // followed by two spaces and the relative time, e.g.
                    // "News\n<date>\n20:00-21:00  <relative>".
                    String subtitle = channelProgram + "\n" + date + "\n" + start + "-" + end + "  " + relative;
                    BottomSheet.addItem(bottomSheet, showTitle, subtitle, null, false, false, null, null, null, null, null, null, false, null, null, false, new PairInvoker(this.onSelect, show, channel), 65532);
                }
            }
            bottomSheet.show(this.activity);
        } catch (Exception e2) {
            // Failures are reported and swallowed, so a Handler that posts this Runnable is not
            // disrupted.
            NetworkUtils.reportException(e2, null);
        }
    }
}
