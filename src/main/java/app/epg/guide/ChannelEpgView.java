/*
 * Binds one channel row of the guide dialog and draws its shows as a horizontal timeline scaled in
 * minutes. bind fills the icon, numbered title and badges. It then either renders a cached list
 * younger than ten minutes or schedules a ChannelEpgLoader, whose EpgResultApplier later calls
 * renderPrograms. renderPrograms recycles old child views through the EpgState view pool and lays
 * out gap and show views. It then picks the show to report to onProgramChanged, which is empty
 * here and meant for subclasses. Every clock read adds NetworkUtils.lastErrorTime to the system
 * time.
 */
package app.epg.guide;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.serial.StringUtils;
import app.core.UiHelper;
import app.util.AppHelper;
import app.core2.NetworkUtils;
import app.channels.TaskScheduler;
import app.tasks.FileStreamSource;
import app.tasks.OverlayActionTask;
import app.tasks2.MappingFunction;
import app.tasks2.ActionClickListener4;
import app.model2.Channel2;
import app.model2.Show;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.functions.Callback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

public class ChannelEpgView {

    public final View root;

    public final ChannelIconView channelIcon;

    public final TextView titleView;

    public final StackedIconView indicators;

    public final LinearLayout epgContainer;

    public Channel2 channel;

    public Callback<? super Show, ?> onSelected;





    /**
     * rootId must name a view inside the dialog's layout that contains the channel icon, title,
     * indicator and EPG container ids, because each lookup runs on that root.
     */
    public ChannelEpgView(final Dialog dialog, int rootId) {
        root = dialog.findViewById(rootId);
        channelIcon = (ChannelIconView)root.findViewById(R.id.channel_icon_view);
        titleView = (TextView)root.findViewById(R.id.channel_title);
        indicators = (StackedIconView)root.findViewById(R.id.indicators_channel);
        epgContainer = (LinearLayout)root.findViewById(R.id.channel_epg_elements);
        onSelected = new MappingFunction(16);
        AppHelper.updateIconBadges(indicators);
    }


    public final void bind(Channel2 ch, EpgState st) {
        channel = ch;
        root.setVisibility(View.VISIBLE);

        channelIcon.bindChannel(ch);

        boolean displayApiBroken = UiHelper.displayApiBroken;
        String title = UiHelper.formatNumberedName(st.selectedGroup, ch);
        titleView.setText(title);

        AppHelper.updateBadges(indicators, ch, st.activity);

        // The cache key joins channel id and window start, for example id 42 and windowStart
        // 600000 give "42_600000", so moving the window or changing channel misses earlier
        // entries.
        String key = "" + ch.id + "_" + st.windowStart;

        // Cached programs expire after ten minutes
        Pair<Long, List<Show>> cached = st.epgCache.get(key);
        if (cached != null) {
            long timestamp = cached.first.longValue();
            // For example, a list stored at T stays usable until T + 600000 ms; once the adjusted
            // now passes that, the entry is ignored and a fresh load is scheduled.
            long ttl = StringUtils.minutesToMillis(10) + timestamp;
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            if(ttl < now) {
                cached = null;
            }
        }
        if (cached != null) {
            renderPrograms(st, cached.second);
            return;
        }

        // The counter is read, not incremented; EpgResultApplier renders only if the counter still
        // holds this value, so any later increment makes this load cache its result without
        // drawing it.
        int requestId = st.requestCounter.get();

        final TaskScheduler taskMgr = TaskScheduler.INSTANCE;
        final ChannelEpgLoader loader = new ChannelEpgLoader(ch, st, key, requestId, this);
        TaskScheduler.schedule(taskMgr, loader);
    }

    public void onProgramChanged(EpgState state, Show newProgram) {

    }

    public final void renderPrograms(EpgState st, List<? extends Show> progs) {
        FileStreamSource pool = st.viewPool;
        final Lazy lazySecond = st.lazySecond;
        LinearLayout container = this.epgContainer;

        // Return the current children to the view pool, keyed by view kind
        int i = 0;
        int count = container.getChildCount();
        while (i < count) {
            String defaultKey = "epg_gap_item";
            View v = container.getChildAt(i);
            if(v instanceof TextView)
                defaultKey = "epg_item";
            final HashMap source = (HashMap) pool.source;
            LinkedList linkedList = (LinkedList) source.get(defaultKey);
            if (linkedList == null) {
                linkedList = new LinkedList();
                source.put(defaultKey, linkedList);
            }
            linkedList.addLast(v);
            i ++;
        }

        container.removeAllViews();

        long lastPos = st.windowStart;

        // Lay out a gap before each show that starts after the previous one ended, then the show itself
        for (Show next : progs) {
            // Whole minutes between the previous show's end and this start, truncated: lastPos
            // 10:00 and start 10:25 give 25, while a 59 second gap or an overlap gives 0 or less
            // and no gap view.
            int widthUnits = (int) ((next.getStartMillis() - lastPos) / StringUtils.minutesToMillis(1));
            if (widthUnits >= 1) {
                LinkedList gapList = (LinkedList) ((HashMap) pool.source).get("epg_gap_item");
                View emptyGap;
                if (gapList != null && !gapList.isEmpty()) {
                    Object obj = gapList.poll();
                    emptyGap = (View) obj;
                } else {
                    emptyGap = new View(st.activity);
                    emptyGap.setBackgroundResource(R.drawable.bg_tvg_epg_vert);
                }

                // A gap is 1 pixel high and lazySecond's value wide for each minute, so 25 minutes
                // at 4 per minute gives 100.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(((Number) lazySecond.getValue()).intValue() * widthUnits, 1);
                container.addView(emptyGap, lp);
            }
            OverlayActionTask factory = new OverlayActionTask(9, st);
            LinkedList textList = (LinkedList) ((HashMap) pool.source).get("epg_item");
            // A pooled show view is reused when one exists, otherwise the OverlayActionTask
            // factory builds a new one.
            TextView textView = (TextView) (textList != null && !textList.isEmpty() ? (View) textList.poll() : (View) factory.invoke());
            // Width starts at the later of window start and show start, so a show from 9:30 to
            // 10:45 in a window starting at 10:00 gets 45 units.
            int durationUnits = (int) ((next.getEndMillis() - Math.max(st.windowStart, next.getStartMillis())) / StringUtils.minutesToMillis(1));
            textView.setText(next.getDisplayTitle());
            textView.setOnClickListener(new ActionClickListener4(this, 3, next));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(((Number) lazySecond.getValue()).intValue() * durationUnits, -2);
            container.addView(textView, lp1);
            // The next gap is measured from this show's end, not from the window start.
            lastPos = next.getEndMillis();
        }

        // The show airing now counts only if it starts at most 30 minutes after the window start and has not ended before it
        Show current = null;
        Iterator<? extends Show> iterator = progs.iterator();
        while (iterator.hasNext()) {
            Show candidate = iterator.next();
            long startMillis = candidate.getStartMillis();
            long endMillis = candidate.getEndMillis();
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            if (startMillis <= now && now <= endMillis) {
                current = candidate;
                break;
            }
        }
        if (current != null) {
            // For example, with the window at 10:00 a show airing since 10:40 is 40 minutes past
            // the start, beyond 30, so it is dropped and the window-start fallback below decides.
            if (current.getStartMillis() > StringUtils.minutesToMillis(30) + st.windowStart || current.getEndMillis() < st.windowStart) {
                current = null;
            }
        }

        // Otherwise fall back to the first show that covers the window start
        Show selected = null;
        if (current == null) {
            for (Show show : progs) {
                long startMillis = show.getStartMillis();
                long endMillis = show.getEndMillis();
                if (startMillis <= st.windowStart && st.windowStart <= endMillis) {
                    selected = show;
                    break;
                }
            }
        } else {
            selected = current;
        }

        // selected stays null when no show airs now within the limit and none covers the window
        // start; the override must accept null.
        onProgramChanged(st, selected);
    }
}
