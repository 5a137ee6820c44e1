/*
 * Runs the channel guide dialog. The constructor wires the remote-key, button and cell listeners
 * onto the GuideViews, places the description panel according to a setting, and creates the
 * EpgState that every method shares: the time window, the channel list, the selected channel and
 * the selected group. Navigation methods change that state and then call setPrograms or bindCells,
 * which fill the rows above, the centre cell and the rows below. Time shifts move the window 30
 * minutes and redraw the headers through updateTimeHeaders. Group loads are scheduled with a
 * DelayedProgressDialog, and ChannelSwitchTask applies a loaded channel list when it runs.
 */
package app.epg.guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.serial.StringUtils;

import app.tasks.ActionTask;
import app.tasks.HudClickListener;
import app.tasks.MenuClickListener;
import app.tasks.SettingsSupplier;
import app.tasks.TaskRunner;

import app.tasks2.ActionClickListener2;
import app.tasks2.ActionRunnable2;
import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.ClickAction;
import app.tasks2.ClickDispatcher;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DialogResultHandler;
import app.tasks2.DispatchFunction;

import app.iptv.ActionDispatcher;

import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;

import app.core2.NetworkUtils;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.epg2.Epg;

import app.channels.AlternativeChannels;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.playstate.ConfigLoader;
import app.settings.Settings2;
import player.ListCollector;
import player.StringFormat;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class GuideController
{
	public final Activity activity;
	public final GuideViews views;
	public final DispatchFunction dispatch;
	public final DialogResultHandler resultHandler;
	public final ListCollector collector;
	/**
	 * The one EpgState that all navigation, binding and header methods read and change; cells also
	 * receive it on bind.
	 */
	public final EpgState state;
	/**
	 * Set by the constructor from the description position setting; when either is true, the
	 * description view gets its flags and a first update.
	 */
	public boolean hasTopPanel, hasBottomPanel;

	/**
	 * Lazy start offset of the timeline, added to the current-time marker's margin and used as the
	 * highlight's start margin.
	 */
	public final app.lang.Lazy marginStart = new app.lang.Lazy<>(new ActionTask(8, this));

	/**
	 * Read once per controller; it picks 220dp instead of 120dp for the panel margin and enlarges
	 * the description view.
	 */
	public final boolean largeLayout = Settings2.GUIDE_LARGE_LAYOUT.getBoolean(true);
	/**
	 * Lazy count of channels that bindCells tries to place above the selected one.
	 */
	public final app.lang.Lazy prevCount = new app.lang.Lazy<>(new TaskRunner(8, this));

	/**
	 * The cell whose description openSelected last showed; OK on any other cell first previews it,
	 * and a second OK on the same cell acts on it.
	 */
	public Channel2 lastDescription;

	/**
	 * Lazy flag that turns on the preview-before-act step in openSelected.
	 */
	public final app.lang.Lazy previewEnabled = new app.lang.Lazy<>(new SettingsSupplier(10));

	public GuideController(Activity activity, GuideViews views, boolean useTvHud, Channel2 channel, Channel group, DispatchFunction dispatch, DialogResultHandler resultHandler, ListCollector collector)
	{
		this.activity = activity;
		this.views = views;
		this.dispatch = dispatch;
		this.resultHandler = resultHandler;
		this.collector = collector;
		// guide range starts at the current half hour and spans 360 minutes
		long windowStart = (System.currentTimeMillis() + NetworkUtils.timeOffset) / StringUtils.minutesToMillis(30) * StringUtils.minutesToMillis(30);
		// Integer division floors the offset-adjusted clock to a half hour, for example 10:47
		// gives 10:30, and the end is 16:30.
		long windowEnd = (System.currentTimeMillis() + NetworkUtils.timeOffset) / StringUtils.minutesToMillis(30) * StringUtils.minutesToMillis(30) + StringUtils.minutesToMillis(360);
		// Stored in the field and kept in a local for the data steps further down.
		EpgState epgState = state = new EpgState(activity, windowStart, windowEnd);
		
		// A. add listeners

		// 1. dialog
		views.dialog.setOnKeyListener(new RemoteKeyHandler(this));
		
		// 2. global controls
		views.shiftLeftButton.setOnClickListener(new HudClickListener(7, this));
		views.shiftRightButton.setOnClickListener(new MenuClickListener(2, this));
		views.category.setOnClickListener(new ControlClickListener(this, 0));
		views.pageUpButton.setOnClickListener(new app.tasks.ControlClickListener(6, this));
		views.pageDownButton.setOnClickListener(new ClickDispatcher(9, this));

		// 3. add cell listeners
		for (Object cell : ia.q_2.e0(ia.q_2.f0(views.topCells, views.cellPool), views.bottomCells))
			((ChannelEpgView) cell).onSelected = new ProgramClickHandler(this, 0);

		// 4. dev
		if (DeviceInfo.isDebugBuild())
		{
			// Only debug builds dim the four navigation buttons.
			views.shiftLeftButton.setAlpha(0.8f);
			views.shiftRightButton.setAlpha(0.8f);
			views.pageUpButton.setAlpha(0.8f);
			views.pageDownButton.setAlpha(0.8f);
		}

		// B. prepare

		// 0. top/center/bottom
		views.cellPool.root.setOnClickListener(new ControlClickListener(this, 1));
		// Cell roots are made non-focusable, and remote keys go through the dialog's key listener
		// set above.
		views.cellPool.root.setFocusable(false);
		for (ChannelEpgView cell : views.topCells)
		{
			cell.root.setOnClickListener(new ClickAction(cell, 4, this));
			cell.root.setFocusable(false);
		}
		for (ChannelEpgView cell : views.bottomCells)
		{
			cell.root.setOnClickListener(new ActionClickListener2(cell, 4, this));
			cell.root.setFocusable(false);
		}

		// 1. description position
		FrameLayout.LayoutParams frameLayoutParams = ((FrameLayout.LayoutParams) views.timeHolder.getLayoutParams());
		// "top" pushes the time holder down by the panel height and pins the description to the
		// top; "bottom" mirrors that; any other value hides the description and clears both
		// margins.
		String descriptionMode = Settings2.GUIDE_DESCRIPTION_POSITION.getString(true);
		if (b4.b_2.e(descriptionMode, "top"))
		{
			hasTopPanel = true;
			frameLayoutParams.topMargin = UiHelper.dpToPx(largeLayout ? 220 : 120);
			frameLayoutParams.bottomMargin = 0;
			((FrameLayout.LayoutParams) views.description.getLayoutParams()).gravity = Gravity.TOP;
			views.description.setLayoutParams(views.description.getLayoutParams());
		} else if (b4.b_2.e(descriptionMode, "bottom"))
		{
			hasBottomPanel = true;
			frameLayoutParams.topMargin = 0;
			frameLayoutParams.bottomMargin = UiHelper.dpToPx(largeLayout ? 220 : 120);
			((FrameLayout.LayoutParams) views.description.getLayoutParams()).gravity = Gravity.BOTTOM;
			views.description.setLayoutParams(views.description.getLayoutParams());
		} else
		{
			views.description.setVisibility(View.GONE);
			frameLayoutParams.topMargin = 0;
			frameLayoutParams.bottomMargin = 0;
		}
		// The params object was changed in place, so setting it again makes the layout take up the
		// new margins.
		views.timeHolder.setLayoutParams(frameLayoutParams);
		// The large layout gives the description a 220dp height to match the 220dp margin; this
		// also runs when the description is hidden.
		if (largeLayout)
		{
			ViewGroup.LayoutParams layoutParams = views.description.getLayoutParams();
			layoutParams.height = UiHelper.dpToPx(220);
			views.description.setLayoutParams(layoutParams);
			views.description.setLargePreview(true);
		}

		// 2. setup flags
		if(hasTopPanel || hasBottomPanel) {
			// A hidden description gets no flags and no update.
			ShowDescriptionView.setFlags(views.description, useTvHud, 2);
			views.description.update(false);
		}

		// 4. setup processors & adapters
		views.cellPool.listener = new ProgramClickHandler(this, 1);

		// C. apply data
		// 1. generate time labels
		updateTimeHeaders();

		// 2. set target selection
		epgState.selectedGroup = group;
		// A null group leaves the category label empty.
		views.category.setText(group == null ? null : group.title);

		// 3. set programs
		setPrograms(app.collections.EmptyLists.e, channel);

		// setPrograms has just hidden every cell; the channel list for the group comes from this
		// background task, which gets the progress dialog and the target channel.
		DelayedProgressDialog progressDialog = new DelayedProgressDialog(activity);
		NetworkUtils.scheduleDefault(new ActionRunnable2(this, progressDialog, channel, 1));
	}

	/**
	 * Order of decisions: no centre channel does nothing; with preview on, a newly selected cell
	 * only shows its description; no current show, or a show airing now, plays the channel; a show
	 * that has not ended goes to the collector; an ended show is played from an alternative
	 * channel if one is found.
	 */
	public final void openSelected()
	{
		CurrentShowEpgView cellPool = views.cellPool;
		Channel2 selectedCell = cellPool.channel;
		if (selectedCell == null)
			return;

		if ((Boolean) previewEnabled.getValue() && !b4.b_2.e(lastDescription, selectedCell))
		{
			lastDescription = selectedCell;
			ShowDescriptionView.refresh(views.description, selectedCell);
			return;
		}

		Show selectedProgram = cellPool.currentProgram;

		if (selectedProgram == null)
		{
			// With no group selected, the channel's own category is used as the play context.
			Channel selectedGroup = state.selectedGroup;
			if (selectedGroup == null)
				selectedGroup = selectedCell.category;
			dispatch.play(selectedCell, selectedGroup);
			return;
		} else
		{
			long showStart = selectedProgram.getStartMillis();
			long showEnd = selectedProgram.getEndMillis();
			long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
			// Both ends are inclusive, so a show from 20:00 to 21:00 counts as airing at exactly
			// 21:00.
			if (showStart <= now && now <= showEnd)
			{
				Channel selectedGroup = state.selectedGroup;
				if (selectedGroup == null)
					selectedGroup = selectedCell.category;
				dispatch.play(selectedCell, selectedGroup);
				return;
			}
		}

		// The airing case has already returned, so this holds only for a show that has not started
		// yet, for example 20:00 to 21:00 checked at 19:30.
		if (System.currentTimeMillis() + NetworkUtils.timeOffset <= selectedProgram.getEndMillis())
		{
			collector.onShowSelected(selectedProgram);
			return;
		}

		// A null result, meaning no alternative channel, leaves the guide as it is.
		app.lang.Pair alternativeFallback = AlternativeChannels.pickFallback(activity, selectedCell, selectedProgram.toProgramme());
		if (alternativeFallback == null)
			return;

		Epg epg = (Epg) alternativeFallback.e;
		Channel2 alternativeCell = (Channel2) alternativeFallback.j;

		Show show = new Show(epg);
		// The fallback group is the alternative channel's category, not the category of the
		// originally selected cell.
		Channel selectedGroup = state.selectedGroup;
		if (selectedGroup == null)
			selectedGroup = alternativeCell.category;

		resultHandler.playShow(show, alternativeCell, selectedGroup);
	}

	/**
	 * Builds one bottom-sheet item for each visible channel group, titled with the current group.
	 * The two arguments built from the id comparison mark only the current group's item, and
	 * choosing an item runs ActionTask6 with that group.
	 */
	public final void showCategoryMenu()
	{
		BottomSheet bottomSheet = new BottomSheet(6, state.selectedGroup == null ? null : state.selectedGroup.title, null);
		for (Channel channel : (List<Channel>) EpgRepository.getVisibleChannels(TaskScheduler.channels, 7))
		{
			BottomSheet.addItem(
				bottomSheet,
				channel.title,
				null,
				null,
				false,
				false,
				null,
				channel.type.icon,
				null,
				null,
				null,
				b4.b_2.e(channel.id, state.selectedGroup == null ? null : state.selectedGroup.id) ? true : null,
				b4.b_2.e(channel.id, state.selectedGroup == null ? null : state.selectedGroup.id),
				null,
				null,
				false,
				new ActionTask6(this, 10, channel),
				62366
			);
		}
		bottomSheet.show(activity);
	}

	/**
	 * The category menu, opened from the remote's menu key or by holding left or right.
	 */
	public final void showContextMenu()
	{
		showCategoryMenu();
	}

	/**
	 * OK on the selected cell: preview first, then play (openSelected).
	 */
	public final void updateDescription()
	{
		openSelected();
	}

	public final void shiftBack()
	{
		shiftLeft();
	}

	public final void shiftForward()
	{
		shiftRight();
	}

	/**
	 * Increments requestCounter even when no channel is selected and nothing gets bound.
	 */
	public final void bindCells()
	{
		state.requestCounter.incrementAndGet();
		Channel2 selectedCell = state.selectedChannel;
		if (selectedCell == null)
			return;

		int selectedCellIndex = state.channels.indexOf(selectedCell);

		// from runs from idx minus prevCount up to idx minus 1 and skips negative indices, so the
		// nearest channel lands in topCells[0]. With idx 2 and prevCount 4, from -2 and -1 are
		// skipped, channel 0 goes to topCells[1] and channel 1 to topCells[0].
		int from = selectedCellIndex - ((Number) prevCount.getValue()).intValue();
		while (from < selectedCellIndex)
		{
			if (from >= 0)
				views.topCells.get(selectedCellIndex - from - 1).bind(state.channels.get(from), state);
			from++;
		}

		views.cellPool.bind(selectedCell, state);

		// The nine rows below take idx+1 through idx+9 into bottomCells[0..8] and skip indices
		// past the list end. With 12 channels and idx 8, only channels 9 to 11 are bound, into
		// bottomCells 0 to 2.
		int to = selectedCellIndex + 9;
		int i = selectedCellIndex + 1;
		if (i <= to)
		{
			while (true)
			{
				if (state.channels.size() > i)
					views.bottomCells.get(i - selectedCellIndex - 1).bind(state.channels.get(i), state);
				if (i == to)
					break;
				else
					i++;
			}
		}
	}

	/**
	 * First moves every current header view into the "time_head" pool, then builds 13 labels,
	 * reusing pooled views before creating new ones. Thirteen 30-minute steps from windowStart, 0
	 * to 360 minutes, match the window span, so a 10:30 start gives labels 10:30 through 16:30.
	 */
	public final void updateTimeHeaders()
	{
		ViewGroup frames = views.timeFrameHeaders;
		int numFrames = frames.getChildCount();
		for (int i = 0; i < numFrames; i++)
		{
			View item = frames.getChildAt(i);
			// The pool is a map of LinkedList queues, and the "time_head" queue is created the
			// first time it is needed.
			HashMap source = (HashMap) state.viewPool.source;
			LinkedList list = (LinkedList) source.get("time_head");
			if(list == null)
				source.put("time_head", (list = new LinkedList()));
			list.addLast(item);
		}
		// Removing the views only after pooling them lets the loop below re-add the same
		// instances.
		frames.removeAllViews();
		for (int j = 0; j < 13; j++)
		{
			// reuse a pooled header or create a new one
			LinkedList pooled = (LinkedList) ((HashMap) state.viewPool.source).get("time_head");
			View view;
			if (pooled != null && !pooled.isEmpty())
			{
				view = (View) pooled.poll();
			} else
			{
				// Styling is applied only when a label is created; pooled labels keep the styling
				// they already have.
				TextView label = new TextView(activity);
				view = label;
				label.setEllipsize(TextUtils.TruncateAt.END);
				label.setTextScaleX(0.8f);
				view.setAlpha(0.8f);
				label.setTypeface((Typeface) UiHelper.defaultTypeface.getValue());
				label.setGravity(Gravity.START);
				label.setSingleLine(true);
			}
			TextView cell = (TextView) view;
			cell.setText(
				TimeFormats.formatHourMinute(
					StringUtils.minutesToMillis(30) * j + state.windowStart,
					TimeFormats.use12Hour
				)
			);
			// Each header is as wide as the lazy lazyFirst value, and its height argument -2 is
			// WRAP_CONTENT.
			views.timeFrameHeaders.addView(cell, new FrameLayout.LayoutParams(((Number) state.lazyFirst.getValue()).intValue(), -2));
		}

		// Within the window's first hour, for example window 10:30 and now 11:10, the label shows
		// the date and the current time; otherwise it shows only the window's start date.
		long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
		views.currentDateTime.setText(
			now <= StringUtils.hoursToMillis(1) + state.windowStart && state.windowStart <= now
			? StringFormat.concat(TimeFormats.formatShortDate(System.currentTimeMillis() + NetworkUtils.timeOffset), " ", TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.timeOffset, TimeFormats.use12Hour))
			: TimeFormats.formatShortDate(state.windowStart));

		// update timeline position
		long timelinePos = (System.currentTimeMillis() + NetworkUtils.timeOffset - state.windowStart) / StringUtils.minutesToMillis(1);
		// Minutes from windowStart to now. The marker and highlight appear only from minute 1 to
		// 120, so a window shifted into the future (a negative value) or more than two hours into
		// the past hides them.
		if (1 <= timelinePos && timelinePos < 121)
		{
			views.currentMarker.setVisibility(View.VISIBLE);
			views.currentHighlight.setVisibility(View.VISIBLE);

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) views.currentMarker.getLayoutParams();
			// lazySecond acts as pixels per minute: 15 minutes in at 4 pixels per minute puts the
			// marker 60 pixels past marginStart.
			layoutParams.setMarginStart((int) (((Number) marginStart.getValue()).floatValue() + ((Number) state.lazySecond.getValue()).longValue() * timelinePos));
			views.currentMarker.setLayoutParams(layoutParams);

			FrameLayout.LayoutParams highlightLayoutParams = (FrameLayout.LayoutParams) views.currentHighlight.getLayoutParams();
			highlightLayoutParams.setMarginStart((int) ((Number) marginStart.getValue()).floatValue());
			// The highlight starts at marginStart and is as wide as the elapsed minutes, so it
			// ends where the marker sits.
			highlightLayoutParams.width = (int) (((Number) state.lazySecond.getValue()).longValue() * timelinePos);
			views.currentHighlight.setLayoutParams(highlightLayoutParams);
		} else
		{
			views.currentMarker.setVisibility(View.GONE);
			views.currentHighlight.setVisibility(View.GONE);
		}
	}

	public final void shiftLeft()
	{
		// Both ends move together, so the window stays six hours long; there is no limit on how
		// far it can shift.
		state.windowStart -= StringUtils.minutesToMillis(30);
		state.windowEnd -= StringUtils.minutesToMillis(30);
		updateTimeHeaders();
		bindCells();
	}

	public final void shiftRight()
	{
		state.windowStart += StringUtils.minutesToMillis(30);
		state.windowEnd += StringUtils.minutesToMillis(30);
		updateTimeHeaders();
		bindCells();
	}

	/**
	 * Hides every cell, then selects the matching channel. If nothing matches and the fallback
	 * also gives null, it returns with state.channels and the selection unchanged and all cells
	 * hidden.
	 */
	public final void setPrograms(List<Channel2> programs, Channel2 selectedChannel)
	{
		state.requestCounter.incrementAndGet();
		for (ChannelEpgView channelEpgView : views.topCells)
			channelEpgView.root.setVisibility(View.GONE);
		views.cellPool.root.setVisibility(View.GONE);
		for (ChannelEpgView channelEpgView : views.bottomCells)
			channelEpgView.root.setVisibility(View.GONE);

		Channel2 p = null;
		for (Channel2 program : programs)
			if (b4.b_2.e(program, selectedChannel))
			{
				p = program;
				break;
			}

		// A target that is not in the list is replaced by a pick from the list itself.
		selectedChannel = p;
		if (selectedChannel == null)
		{
			selectedChannel = ia.q_2.V(programs);
			if (selectedChannel == null)
				return;
		}
		// The list and the selection are stored before bindCells, which reads both from the state.
		state.channels = programs;
		state.selectedChannel = selectedChannel;
		bindCells();
	}

	/** playChannel under the name that the guide's start step calls: loads the group with the channel selected. */
	public final void open(Channel channel, Channel2 cell)
	{
		playChannel(channel, cell);
	}

	/** playChannel under the name that the guide's channel click calls. */
	public final void play(Channel channel, Channel2 cell)
	{
		playChannel(channel, cell);
	}

	/** Redraws the time headers and the cells for the current window. */
	public final void refresh()
	{
		updateTimeHeaders();
		bindCells();
	}

	/**
	 * Only schedules a background task with a new progress dialog, the group and the cell; nothing
	 * is bound or played directly here.
	 */
	public final void playChannel(Channel channel, Channel2 cell)
	{
		DelayedProgressDialog dialog = new DelayedProgressDialog(activity);
		NetworkUtils.scheduleDefault(new ActionDispatcher(channel, dialog, this, cell, 1));
	}

	/**
	 * Moves up one channel; it does nothing at index 0 or when the selection is not in the list.
	 */
	public final void selectPrevious()
	{
		int cellIndex = state.channels.indexOf(state.selectedChannel);
		Number validIndex;
		if (cellIndex == -1 || cellIndex <= 0)
			validIndex = null;
		else
			validIndex = cellIndex;
		if (validIndex != null)
		{
			int idx = validIndex.intValue();
			List<Channel2> channels = state.channels;
			Channel2 previousChannel = channels.get(idx - 1);
			setPrograms(channels, previousChannel);
		}
	}

	/**
	 * Jumps forward by the number of fully visible rows above and below the centre, clamped to the
	 * last channel. It does nothing at the last index or when the selection is not in the list; an
	 * empty row list counts as 0.
	 */
	public final void pageDown()
	{
		int cellIndex = state.channels.indexOf(state.selectedChannel);
		Number validIndex;
		if (cellIndex == -1 || cellIndex >= state.channels.size() - 1)
			validIndex = null;
		else
			validIndex = cellIndex;
		if (validIndex != null) {
			int idx = validIndex.intValue();
			int visibleAbove = 0;
			List elements = views.topCells;
			if (elements != null && elements.isEmpty()) {
				visibleAbove = 0;
			} else {

				for (Object element : elements) {
					ChannelEpgView cell = (ChannelEpgView)element;
					if (UiHelper.isFullyVisible(cell.root) && ++visibleAbove < 0) {
						ia.j_2.F();
						throw null;
					}
				}
			}

			int visibleBelow = 0;
			elements = views.bottomCells;
			if (elements != null && elements.isEmpty()) {
				visibleBelow = 0;
			} else {

				for (Object element : elements){
					ChannelEpgView cell = (ChannelEpgView) element;
					if (UiHelper.isFullyVisible(cell.root) && ++visibleBelow < 0) {
						ia.j_2.F();
						throw null;
					}
				}
			}
			int visibleItems = visibleAbove + visibleBelow;

			List<Channel2> channels = state.channels;
			// With idx 5, 3 visible rows above and 6 below, and 20 channels, it selects index 14;
			// with 12 channels it stops at 11.
			Channel2 nextChannel = (Channel2)channels.get(Math.min(channels.size() - 1, idx + visibleItems));
			setPrograms(channels, nextChannel);
		}
	}

	/**
	 * Moves down one channel; it does nothing at the last index or when the selection is not
	 * found.
	 */
	public final void selectNext()
	{
		int cellIndex = state.channels.indexOf(state.selectedChannel);
		Number validIndex;
		if (cellIndex == -1 || cellIndex >= state.channels.size() - 1)
			validIndex = null;
		else
			validIndex = cellIndex;
		if (validIndex != null)
		{
			int idx = validIndex.intValue();
			List<Channel2> channels = state.channels;
			Channel2 nextChannel = channels.get(idx + 1);
			setPrograms(channels, nextChannel);
		}
	}

	/**
	 * The cellIndex <= 0 test also covers -1, so an unknown selection or the first channel does
	 * nothing.
	 */
	public final void pageUp()
	{
		int cellIndex = state.channels.indexOf(state.selectedChannel);
		Number validIndex;
		if (cellIndex <= 0)
			validIndex = null;
		else
			validIndex = cellIndex;
		if (validIndex != null)
		{
			int idx = validIndex.intValue();
			int visibleAbove = 0;
			List elements = views.topCells;
			if (elements != null && elements.isEmpty())
			{
				visibleAbove = 0;
			} else
			{

				for (Object element : elements) {
					ChannelEpgView cell = (ChannelEpgView)element;
					if (UiHelper.isFullyVisible(cell.root) && ++visibleAbove < 0) {
						ia.j_2.F();
						throw null;
					}
				}
			}

			int visibleBelow = 0;
			elements = views.bottomCells;
			if (elements != null && elements.isEmpty())
			{
				visibleBelow = 0;
			} else
			{

				for (Object element : elements){
					ChannelEpgView cell = (ChannelEpgView) element;
					if (UiHelper.isFullyVisible(cell.root) && ++visibleBelow < 0) {
						ia.j_2.F();
						throw null;
					}
				}
			}
			int visibleItems = visibleAbove + visibleBelow;

			List<Channel2> channels = state.channels;
			// It moves back by the visible row count, with index 0 as the lower limit; from idx 5
			// with 9 visible rows it selects 0.
			Channel2 previousChannel = channels.get(Math.max(0, idx - visibleItems));
			setPrograms(channels, previousChannel);
		}
	}

	/**
	 * Applies a group switch when run: it closes the progress dialog, saves the group title
	 * through ConfigLoader, updates the selected group and its label, then shows the given
	 * channels with the target selected.
	 */
	public static final class ChannelSwitchTask implements Runnable
	{
		public final DelayedProgressDialog dialog;

		public final Channel channel;

		public final GuideController controller;
		public final List channels;

		public final Channel2 target;

		public ChannelSwitchTask(DelayedProgressDialog dialog, Channel channel, GuideController controller, List channels, Channel2 target)
		{
			this.dialog = dialog;
			this.channel = channel;
			this.controller = controller;
			this.channels = channels;
			this.target = target;
		}

		@Override
		public final void run()
		{
			Channel changeChannel = channel;
			GuideController controller = this.controller;
			DelayedProgressDialog progressDialog = dialog;
			try
			{
				progressDialog.cancel();
				String str = changeChannel.title;
				ConfigLoader.put("117", str);
				controller.state.selectedGroup = changeChannel;
				controller.views.category.setText(changeChannel.title);
				controller.setPrograms(this.channels, this.target);
			} catch (Exception exc)
			{
				// A failure is reported and swallowed, so the dialog may be closed while the old
				// channel list stays on screen.
				NetworkUtils.reportException(exc, null);
			}
		}
	}
}
