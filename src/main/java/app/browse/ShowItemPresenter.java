/*
 * Binds a Show into a ProgramHolder row. It builds the subtitle from the season, episode and
 * episode title, shows the start day and time, resolves the show's channel for its icon and name,
 * and marks the show as watched from the stored progress. Clicks, long clicks and an extra action
 * all carry the presenter and the show.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.channels.ChannelUtils;
import app.core.TimeFormats;
import app.grid.ItemPresenter;
import app.model2.Channel2;
import app.model2.Show;
import app.serial.StringUtils;
import app.tasks2.ActionClickListener2;
import app.tasks2.ActionTask6;
import app.tasks2.LongClickHandler;
import app.tasks2.MenuAction;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ShowItemPresenter extends ItemPresenter {
    public final BrowseMenuPresenter presenter;

    public ShowItemPresenter(LayoutInflater lf, BrowseMenuPresenter presenter, MenuAction tabsView) {
        super(lf, R.layout.d_list_item_show, tabsView);
        this.presenter = presenter;
    }

    @Override
    public final void bindItem(Presenter.ViewHolder holder, Object item) {
        String s;
        Show show = (Show) item;
        BrowseMenuPresenter.ProgramHolder ph = (BrowseMenuPresenter.ProgramHolder) holder;
        ph.title.setText(show.getTitle());
        // Example: season 2 and episode 5 with no episode title give the label followed by " 2.5".
        // When the season is 0, only the episode number is used. When the episode is 0, the
        // subtitle falls back to the bare episode title, even if a season is set.
        if ((show.season != 0) && (show.episode != 0) && (show.episodeTitle != null)) {
            String label = BaseApplication.AppAccess.get().getString(R.string.browse_description_series_number);
            s = StringFormat.concat(new StringBuilder().append(label).append(" ").append(show.season).append(".").append(show.episode), " — ", show.episodeTitle);
        } else {
            if ((show.season != 0) && (show.episode != 0)) {
                s = BaseApplication.AppAccess.get().getString(R.string.browse_description_series_number) + " " + show.season + "." + show.episode;
            } else {
                if ((show.episode != 0) && (show.episodeTitle != null)) {
                    s = BaseApplication.AppAccess.get().getString(R.string.browse_description_series_number) + " " + show.episode + " — " + show.episodeTitle;
                } else {
                    if (show.episode != 0) {
                        s = BaseApplication.AppAccess.get().getString(R.string.browse_description_series_number) + " " + show.episode;
                    } else {
                        s = show.episodeTitle;
                    }
                }
            }
        }
        // An empty or null result hides the subtitle row.
        s = StringUtils.emptyToNull(s);
        ph.subtitle.setText(s);
        ph.subtitle.setVisibility(s != null ? View.VISIBLE : View.GONE);
        ph.timer.setText(TimeFormats.formatDayLabel(show.getStartMillis()) + "  " + TimeFormats.formatHourMinute(show.getStartMillis(), TimeFormats.use12Hour));
        // Hidden first because row views are reused. They are shown again only when the show's
        // channelId resolves.
        ph.icon.setVisibility(View.GONE);
        ph.channelName.setVisibility(View.GONE);
        Channel2 channelProgram = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
        if (channelProgram != null) {
            ph.icon.bindChannel(channelProgram);
            ph.icon.setVisibility(View.VISIBLE);
            ph.channelName.setText(channelProgram.displayName());
            ph.channelName.setVisibility(View.VISIBLE);
        }
        // A missing stored progress counts as 0.
        Integer progress = ChannelUtils.findStoredId(null, show.toProgramme(), 1);
        if (progress == null) {
            progress = 0;
        }
        // Watched means at least 90% of the duration. For example, 3600 s needs 3240. A zero
        // duration makes the threshold 0, so the mark shows.
        ph.watchedIcon.setVisibility(progress >= show.getDurationSec() * 0.9 ? View.VISIBLE : View.GONE);
        ph.view.setOnClickListener(new ActionClickListener2(presenter, 3, show));
        ph.view.setOnLongClickListener(new LongClickHandler(presenter, 2, show));
        ItemPresenter.attachAction(holder, new ActionTask6(presenter, 9, show));
    }
}
