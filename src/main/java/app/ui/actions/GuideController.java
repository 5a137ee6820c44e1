/*
 * Drives a TV programme grid: a vertical list of channel rows, each holding a horizontal list of
 * programme cells, under a six-hour timeline of hour markers. The constructor rounds the start
 * time down to the hour, installs ChannelAdapter, schedules a DeferredAction with a progress
 * dialog, and draws the timeline. updateTimeline shifts the window by whole hours, redraws the
 * markers, empties the channel list and, unless told to skip, schedules a reload. Each channel
 * bind creates a fresh ProgramAdapter and schedules a task to fill it. Times are the device clock
 * plus NetworkUtils.timeOffset, and spacing acts as pixels per hour in every width and margin.
 */
package app.ui.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appnovatica.tv.R;

import actions.DeferredAction;
import app.actions.DefaultsProvider;
import app.actions.SettingValueProvider;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.serial.StringUtils;
import app.tasks.HudClickListener;
import app.tasks.MenuClickListener;
import app.tasks.ParamActionTask;
import app.tasks2.ClickHandler2;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DismissAction;
import app.tasks2.DispatchFunction2;
import app.tasks2.KeyHandler2;
import app.tasks2.MultiActionClickListener;
import app.tasks2.PlayerAction3;
import app.tasks2.ResultHandler;
import app.util.AppHelper;
import app.util.ObjectUtils;
import app.text.NumberParser;
import app.lang.Lazy;
import app.collections.EmptyLists;

import java.util.ArrayList;
import java.util.List;

import studio.daldefen.ottnavigator.ui.LinearHorLMNoScroll;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

public final class GuideController {
    /**
     * Holds one programme cell: its title and a progress bar that is shown only while the
     * programme is airing.
     */
    public static final class ProgramHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final View progressBar;
        public final TextView titleView;

        public ProgramHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.progressBar = itemView.findViewById(R.id.tv_guide_item_epg_progress);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_guide_item_epg_title);
        }
    }

    /**
     * Holds one channel row: icon, title, badge indicators and the nested horizontal programme
     * list.
     */
    public static final class ChannelHolder extends RecyclerView.ViewHolder {
        public final RecyclerView itemsList;

        public final View rootView;
        public final ChannelIconView iconView;
        public final TextView titleView;
        public final StackedIconView indicatorView;

        public ChannelHolder(View channelsLayoutView) {
            super(channelsLayoutView);

            this.rootView = channelsLayoutView.findViewById(R.id.tv_guide_item_root);
            this.iconView = (ChannelIconView) channelsLayoutView.findViewById(R.id.tv_guide_item_icon);
            this.titleView = (TextView) channelsLayoutView.findViewById(R.id.tv_guide_item_title);
            this.itemsList = (RecyclerView) channelsLayoutView.findViewById(R.id.tv_guide_item_items);
            this.indicatorView = (StackedIconView) channelsLayoutView.findViewById(R.id.indicators_channel);
            // Badges are set up once, when the holder is created, not on every bind.
            AppHelper.updateIconBadges(this.indicatorView);
        }
    }

    /**
     * Outer vertical adapter; callers replace channels wholesale by assignment and then notify the
     * adapter.
     */
    public final class ChannelAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so no rows appear until a load assigns a list.
         */
        public List<Channel2> channels = EmptyLists.INSTANCE;

        /** Shows the channel list again after it was replaced. */
        public final void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return this.channels.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelHolder(GuideController.this.inflater.inflate(R.layout.tv_guide_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelHolder holderChannel = (ChannelHolder) holder;
            final Channel2 channel = this.channels.get(position);
            final GuideController that = GuideController.this;

            final View itemView = holderChannel.itemView;
            final RecyclerView programPosition = holderChannel.itemsList;

            // The item tag keeps a numeric index between binds; anything unparsable counts as 0
            Object tag = itemView.getTag();
            String tagText;
            Integer parsedIndex;
            int channelIndex;
            // For example, tag "3" gives index 3, while a null tag or "abc" gives 0.
            if (tag != null && (tagText = tag.toString()) != null && (parsedIndex = NumberParser.toIntOrNull(10, tagText)) != null) {
                channelIndex = parsedIndex;
            } else {
                channelIndex = 0;
            }
            // Writing the parsed value back leaves the tag as a decimal string, so later binds of
            // a recycled view parse cleanly.
            itemView.setTag(String.valueOf(channelIndex));

            // Row clicks go to MultiActionClickListener together with the channel and this
            // controller.
            holderChannel.rootView.setOnClickListener(new MultiActionClickListener(channel, 6, GuideController.this));
            holderChannel.iconView.bindChannel(channel);
            holderChannel.titleView.setText(channel.displayName());
            AppHelper.updateBadges(holderChannel.indicatorView, channel, GuideController.this.activity);

            // A new adapter on every bind, capturing startTime as it is now, so a row picks up a
            // shifted window when it is bound again.
            final ProgramAdapter adapter = new ProgramAdapter(that.activity, that.startTime, channelSource, epgSource, programSource, that.inflater);

            programPosition.setAdapter(adapter);
            programPosition.setLayoutManager(new LinearHorLMNoScroll(0));

            // The programme adapter starts empty; filling it is deferred to TaskScheduler, which
            // receives the channel, controller, index, holder and adapter.
            TaskScheduler.scheduleDefault(TaskScheduler.instance, new ParamActionTask(channel, that, channelIndex, holderChannel, adapter));
        }
    }

    /**
     * Horizontal programme list for one channel. programs starts empty and is filled from outside,
     * then shown through refresh. baseTime is the window start against which the first cell is
     * clipped or padded.
     */
    public final class ProgramAdapter extends RecyclerView.Adapter {
        public final ResultHandler programLoader;

        /** Shows the programme list again after items were added. */
        public final void refresh() {
            notifyDataSetChanged();
        }

        public final PlayerAction3 epgLoader;
        public final ArrayList<Show> programs;
        public final Activity activity;

        public final LayoutInflater inflater;
        public final long baseTime;
        public final DispatchFunction2 channelLoader;

        public ProgramAdapter(Activity activity, long baseTime, DispatchFunction2 channelLoader, PlayerAction3 epgLoader, ResultHandler programLoader, LayoutInflater inflater) {
            this.activity = activity;
            this.baseTime = baseTime;
            this.channelLoader = channelLoader;
            this.epgLoader = epgLoader;
            this.programLoader = programLoader;
            this.inflater = inflater;
            this.programs = new ArrayList<>();
        }

        @Override
        public final int getItemCount() {
            return this.programs.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProgramHolder(this.inflater.inflate(R.layout.tv_guide_item_epg, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProgramHolder item = (ProgramHolder) holder;

            final GuideController that = GuideController.this;

            Lazy map = that.spacing;

            final Show program = this.programs.get(position);

            View itemView = item.itemView;

            TextView title = item.titleView;
            View progressBar = item.progressBar;

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            // First cell that started before the window: the width covers only the part after
            // baseTime. With spacing 300 px/hour, baseTime 10:00 and a show running 9:30–10:30,
            // the 30 minutes left give 150 px.
            if ((position == 0) && this.baseTime > program.getStartMillis()) {
                long diffMillis = program.getEndMillis() - this.baseTime;
                lp.width = (int) (((Number) map.getValue()).longValue() * diffMillis / StringUtils.hoursToMillis(1));
            } else if (position == 0 && this.baseTime < program.getStartMillis()) {
                long diffMillis = program.getDurationMillis();
                long diffMillisPadding = program.getStartMillis() - this.baseTime + diffMillis;
                lp.width = (int) ((((Number) map.getValue()).longValue() * diffMillisPadding) / StringUtils.hoursToMillis(1));
            } else {
                long diffMillis = program.getDurationMillis();
                lp.width = (int) ((((Number) map.getValue()).longValue() * diffMillis) / StringUtils.hoursToMillis(1));
            }
            itemView.setLayoutParams(lp);

            // True here means the programme has already ended.
            boolean isUnknownProgram = program.getEndMillis() < System.currentTimeMillis() + NetworkUtils.timeOffset;
            if (isUnknownProgram) {
                long baseLocalTime = this.baseTime;

                long timeEnd = baseLocalTime + StringUtils.hoursToMillis(1);
                long currentTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
                // An ended programme is blanked and left without handlers only when the current
                // hour window contains now; in other windows it keeps its title and stays
                // clickable.
                boolean isCurrentProgram = baseLocalTime <= currentTime && currentTime <= timeEnd;
                if (isCurrentProgram) {
                    title.setText("");
                    isUnknownProgram = true;
                } else {
                    isUnknownProgram = false;
                    title.setText(program.getTitle());
                }
            } else {
                title.setText(program.getTitle());
            }

            long timeNow = (System.currentTimeMillis() + NetworkUtils.timeOffset);
            // The bar is shown only when now lies within the programme's span, both ends
            // inclusive.
            boolean isCurrentProgram = timeNow <= program.getEndMillis() && program.getStartMillis() <= timeNow;
            if (isCurrentProgram) {
                progressBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams progressBarLayoutParams = progressBar.getLayoutParams();

                int parentItemWidth = lp.width;
                long parentProgramDiffWidth = program.getEndMillis() - (System.currentTimeMillis() + NetworkUtils.timeOffset);
                // Bar width is the cell width minus the remaining time in pixels. A 300 px cell
                // for 10:00–11:00 at 10:20 has 40 minutes (200 px) left, so the bar is 100 px
                // wide. For a clipped first cell this equals the time elapsed since baseTime.
                progressBarLayoutParams.width = parentItemWidth - (int) ((((Number) map.getValue()).longValue() * parentProgramDiffWidth) / StringUtils.hoursToMillis(1));
                progressBar.setLayoutParams(progressBarLayoutParams);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // Click and key handlers are attached only to cells that were not blanked.
            if (!isUnknownProgram) {
                itemView.setOnClickListener(new ClickHandler2(program, this, that, 3));
                itemView.setOnKeyListener(new KeyHandler2(program, 2, this));
            }
        }
    }

    /**
     * These three loaders are handed unchanged to every ProgramAdapter that a channel bind
     * creates.
     */
    public final DispatchFunction2 channelSource;
    public final PlayerAction3 epgSource;
    public final ResultHandler programSource;

    public final Activity activity;
    public final LayoutInflater inflater;

    public final TextView titleView;
    public final FrameLayout gridLayout;

    /** The channel list (category) that the guide shows. */
    public Channel sourceList;
    public final ChannelAdapter channelAdapter;

    /**
     * The constructor rounds startTime down to a whole hour, and updateTimeline moves both fields
     * by the same whole hours, so endTime stays six hours after startTime.
     */
    public long startTime;
    public long endTime;

    /**
     * Lazy values are computed on first getValue. timelineOffset is the left margin of the first
     * hour marker, and spacing is the pixels per hour used by every width and margin here.
     */
    public final Lazy timelineOffset = new Lazy<Integer>(new SettingValueProvider(25));
    public final Lazy spacing = new Lazy<Integer>(new DefaultsProvider(26));
    public final Lazy lineColor;
    {
        lineColor = new Lazy<Integer>(new ThemeAttributeSupplier(0, this));
    }

    /**
     * Removes every grid child tagged "dynamic", shifts the window by deltaTime hours (a negative
     * value moves it back), redraws seven hour markers and the now line, and empties the channel
     * list. Unless skipUpdate is set, it then schedules a reload behind a progress dialog.
     */
    public final void updateTimeline(int deltaTime, boolean skipUpdate) {
        ArrayList<View> dynamicViews = new ArrayList<View>();
        int childCount = this.gridLayout.getChildCount();

        // Clear existing views
        for (int i = 0; i < childCount; i++) {
            View currentChild = this.gridLayout.getChildAt(i);
            Object tag = currentChild.getTag();
            String tag2 = "dynamic";
            if (ObjectUtils.areEqual(tag, tag2)) {
                dynamicViews.add(currentChild);
            }
        }
        // Views are removed after the scan so that childCount and the indices stay valid while the
        // loop reads them.
        for (View t : dynamicViews) {
            this.gridLayout.removeView(t);
        }

        // Update start and end times based on deltaTime
        this.startTime += StringUtils.hoursToMillis(deltaTime);
        this.endTime += StringUtils.hoursToMillis(deltaTime);

        // Add time markers
        for (int index2 = 0; index2 < 7; ++index2) {
            // Create divider
            View divider = new View(activity);
            // The divider is 1 px wide and -1 (MATCH_PARENT) tall.
            ViewGroup.MarginLayoutParams dividerLp = new FrameLayout.LayoutParams(1, -1);
            dividerLp.setMarginStart(((Number) this.timelineOffset.getValue()).intValue() + index2 * ((Number) this.spacing.getValue()).intValue());
            divider.setBackgroundColor(((Number) this.lineColor.getValue()).intValue());
            divider.setAlpha(0.2f);
            // The "dynamic" tag lets the next call find and remove this view.
            divider.setTag("dynamic");
            this.gridLayout.addView(divider, dividerLp);

            // Create time label
            TextView currentTimeView = new TextView(activity);
            // -2 is WRAP_CONTENT; the extra 10 px puts the label just right of its divider.
            ViewGroup.MarginLayoutParams timeViewLp = new FrameLayout.LayoutParams(-2, -2);
            timeViewLp.setMarginStart(((Number) this.timelineOffset.getValue()).intValue() + index2 * ((Number) this.spacing.getValue()).intValue() + 10);
            currentTimeView.setEllipsize(TextUtils.TruncateAt.END);
            currentTimeView.setTextScaleX(0.8f);
            // The label shows startTime plus index2 hours, in 12- or 24-hour form depending on
            // TimeFormats.use12Hour.
            currentTimeView.setText(TimeFormats.formatHourMinute(this.startTime + StringUtils.hoursToMillis(index2), TimeFormats.use12Hour));
            currentTimeView.setSingleLine(true);
            currentTimeView.setTag("dynamic");
            this.gridLayout.addView(currentTimeView, timeViewLp);
        }

        // Add current time indicator if current time is within range
        long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
        // The now line is drawn only when the current time falls inside the window, both ends
        // inclusive.
        if (this.startTime <= now && now <= this.endTime) {
            View currentTimeIndicator = new View(this.activity);
            ViewGroup.MarginLayoutParams indicatorLp = new FrameLayout.LayoutParams(3, -1);

            long timeOffset = ((Number) this.timelineOffset.getValue()).longValue();
            long timeDiff = (System.currentTimeMillis() + NetworkUtils.timeOffset) - this.startTime;

            // Margin is spacing × elapsed time since startTime in hours, plus the offset: at
            // 10:30, with the window at 10:00, spacing 300 and offset 100, the line sits at 250
            // px.
            indicatorLp.setMarginStart((int) (((Number) this.spacing.getValue()).longValue() * timeDiff / StringUtils.hoursToMillis(1) + timeOffset));
            currentTimeIndicator.setBackgroundColor(((Number) this.lineColor.getValue()).intValue());
            currentTimeIndicator.setAlpha(0.8f);
            currentTimeIndicator.setTag("dynamic");
            this.gridLayout.addView(currentTimeIndicator, indicatorLp);
        }

        // Clearing the list drops rows that were bound to the old startTime; the list stays empty
        // until a load assigns new channels.
        EmptyLists tempArray = EmptyLists.INSTANCE;
        this.channelAdapter.channels = tempArray;
        this.channelAdapter.notifyDataSetChanged();

        // The constructor passes true because it has already scheduled its own load.
        if (!skipUpdate) {
            DelayedProgressDialog progressDialog = new DelayedProgressDialog(activity);
            NetworkUtils.scheduleDefault(new DismissAction(this, 24, progressDialog));
        }
    }

    public GuideController(Activity activity, RecyclerView channelsRecyclerView, TextView titleView, FrameLayout gridLayout, View rootView, Channel channel, DispatchFunction2 channels2, PlayerAction3 epg, ResultHandler program) {
        this.activity = activity;
        this.titleView = titleView;
        this.gridLayout = gridLayout;
        this.channelSource = channels2;
        this.epgSource = epg;
        this.programSource = program;
        this.sourceList = channel;

        // Integer division rounds down to the hour, so 10:47 becomes 10:00.
        this.startTime = StringUtils.hoursToMillis(1) * ((System.currentTimeMillis() + NetworkUtils.timeOffset) / StringUtils.hoursToMillis(1));
        this.endTime = this.startTime + StringUtils.hoursToMillis(6);
        this.inflater = LayoutInflater.from(activity);

        View shiftTimeButton = rootView.findViewById(R.id.tv_guide_shift);
        shiftTimeButton.setOnClickListener(new HudClickListener(11, this));

        channelsRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.channelAdapter = new ChannelAdapter();
        channelsRecyclerView.setAdapter(this.channelAdapter);

        DelayedProgressDialog progressDialog = new DelayedProgressDialog(activity);
        // The initial channel load runs off the UI path, behind a progress dialog.
        NetworkUtils.scheduleDefault(new DeferredAction(channel, progressDialog, this, true));

        titleView.requestFocus();
        titleView.setOnClickListener(new MenuClickListener(6, this));

        // A delta of 0 draws markers for the rounded start window without shifting it.
        updateTimeline(0, true);
    }
}
