package app.tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.browse.RecentChannelsPresenter;
import app.channels.EpgRepository;
import app.channels.ProgrammeLoader;
import app.channels.Services;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import app.model2.Show;
import app.tasks2.DelayedProgressDialog;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A presenter's background search by kind; kind 10 finds the channels whose programme started in
 * the last 15 minutes, newest first, and hands them to the presenter on the main thread.
 */
public final class SearchCallback implements Function0<Unit> {
    public static final long RECENT_WINDOW_MS = 15 * 60000L;

    public final Object presenter;
    public final int kind;
    public final DelayedProgressDialog progress;

    public SearchCallback(Object presenter, int kind, DelayedProgressDialog progress) {
        this.presenter = presenter;
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 10:
            default: {
                RecentChannelsPresenter recent = (RecentChannelsPresenter) this.presenter;
                long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                HashMap<Channel2, Show> shows = new HashMap<>();
                LinkedHashSet<Channel2> order = new LinkedHashSet<>();
                for (Object item : EpgRepository.getProgramsForChannel(Services.channels, null, false, 62)) {
                    Channel2 channel = (Channel2) item;
                    Epg epg = ProgrammeLoader.findCurrentProgramme(now, channel);
                    if (epg != null && epg.startTime <= now && now - epg.startTime <= RECENT_WINDOW_MS) {
                        shows.put(channel, new Show(epg));
                        order.add(channel);
                    }
                }
                List<Channel2> found = new ArrayList<>(order);
                found.sort(new RecentChannelsPresenter.RecentChannelComparator(shows, order));
                String title = BaseApplication.AppAccess.get().getString(R.string.streams_just_started);
                NetworkUtils.runOnMain(() -> {
                    this.progress.dismissSafely();
                    recent.onSearch.invoke(title, found, null);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        }
    }
}
