/*
 * Holds one deferred job chosen by mode and runs it when b() is called; b() returns Unit.INSTANCE
 * in every branch. Mode 0 serves a FilterToggle request. It drops stale requests, loads data for
 * the selected filter and posts a select task with the matching row's grid view to the shared
 * handler. Mode 1 opens a pane menu on a StudioActivity. Every other mode renumbers a list of
 * channels upward from index, removes that number from channels that held it before, and then runs
 * an optional callback.
 */
package app.tasks2;

import android.os.Handler;

import androidx.leanback.widget.BaseGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks.ChannelVideoView;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;

/**
 * b() casts target and payload to the types its mode expects, so a task built with mismatched
 * objects fails with ClassCastException when it runs.
 */
public final class BackgroundTask implements ua.a_2 {

	/**
	 * 0 handles a filter request, 1 opens the pane menu, and any other value renumbers channels.
	 */
	public final int mode;

	/**
	 * In mode 0 this is a request id compared with the FilterToggle's current one, in mode 1 the
	 * pane index, and in other modes the first number to assign.
	 */
	public final int index;

	public final Object target;

	public final Object payload;

	/**
	 * Note the argument order: index comes before mode, unlike the field order.
	 */
	public BackgroundTask(int index, int mode, Object target, Object payload) {
		this.mode = mode;
		this.index = index;
		this.target = target;
		this.payload = payload;
	}

	/**
	 * Always builds a mode 1 task that opens the pane menu for the given view on the activity.
	 */
	public BackgroundTask(int index, ChannelVideoView payload, StudioActivity target) {
		this.mode = 1;
		this.target = target;
		this.index = index;
		this.payload = payload;
	}

	@Override
	public final Object b() {
		switch (mode) {
			case 0:
				FilterToggle filterToggle = (FilterToggle) target;
				int i = index;
				// results of a superseded request are dropped
				if (i != filterToggle.requestId.get()) {
					return Unit.INSTANCE;
				}
				// Selection 1 loads a channel list, 2 loads through channelsFor, 3 and 4 pass the
				// payload on unchanged, and any other value posts nothing.
				int i2 = filterToggle.selectedIndex;
				if (i2 != 1) {
					if (i2 == 2) {
						boolean z = payload instanceof Channel2;
						Channel2 channel2 = z ? (Channel2) payload : null;
						List loadEpisodes = filterToggle.loader.channelsFor(channel2);
						Lazy<Handler> lazy = NetworkUtils.sharedLogger;
						// The grid is held through a WeakReference. A missing presenter or grid
						// gives a null reference instead of an error.
						GridPresenter gridPresenter = (GridPresenter) ((Map) filterToggle.rowHolders).get(Integer.valueOf(2));
						BaseGridView gridView = gridPresenter != null ? gridPresenter.gridView : null;
						// The delay is fixed at -1, so the task goes to the handler through post
						// with no delay.
						long currentTimeMillis = -1;
						Object obj = payload;
						ProgramSelectTask programSelectTask = new ProgramSelectTask(gridView != null ? new WeakReference(gridView) : null, i, filterToggle, loadEpisodes);
						if (currentTimeMillis <= 0) {
							((Handler) NetworkUtils.sharedLogger.getValue()).post(programSelectTask);
						} else {
							((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(programSelectTask, currentTimeMillis);
						}
					} else if (i2 != 3) {
						if (i2 == 4) {
							Lazy<Handler> lazy3 = NetworkUtils.sharedLogger;
							// Selection 4 uses the grid of row holder 3, while selection 3 below
							// uses row holder 4.
							GridPresenter gridPresenter3 = (GridPresenter) ((Map) filterToggle.rowHolders).get(Integer.valueOf(3));
							BaseGridView gridView3 = gridPresenter3 != null ? gridPresenter3.gridView : null;

							long currentTimeMillis3 = -1;
							Object payload = this.payload;
							ItemSelectTask itemSelectTask = new ItemSelectTask(gridView3 != null ? new WeakReference(gridView3) : null, i, filterToggle, payload);
							if (currentTimeMillis3 <= 0) {
								((Handler) NetworkUtils.sharedLogger.getValue()).post(itemSelectTask);
							} else {
								((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(itemSelectTask, currentTimeMillis3);
							}
						}
					} else {
						Lazy<Handler> lazy4 = NetworkUtils.sharedLogger;
						GridPresenter gridPresenter4 = (GridPresenter) ((Map) filterToggle.rowHolders).get(Integer.valueOf(4));
						BaseGridView gridView4 = gridPresenter4 != null ? gridPresenter4.gridView : null;
						long currentTimeMillis4 = -1;
						ChannelSelectTask channelSelectTask = new ChannelSelectTask(gridView4 != null ? new WeakReference(gridView4) : null, i, filterToggle, payload);
						if (currentTimeMillis4 <= 0) {
							((Handler) NetworkUtils.sharedLogger.getValue()).post(channelSelectTask);
						} else {
							((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(channelSelectTask, currentTimeMillis4);
						}
					}
				} else {
					// A payload that is not a Channel becomes null and is still passed to the
					// action check and the loader.
					Channel channel = payload instanceof Channel ? (Channel) payload : null;
					Lazy lazyInstance = ActionDialog.ALL;
					// When action 24 is refused the loader is skipped and a shared default list is
					// sent instead.
					boolean isAllowed = !ActionDialog.showDialog(24, filterToggle.context, null, null, channel);
					List list = app.collections.EmptyLists.e;
					if (isAllowed) {
						list = filterToggle.loader.channelsIn(channel);
					}
					Lazy<Handler> lazy2 = NetworkUtils.sharedLogger;
					GridPresenter gridPresenter2 = (GridPresenter) ((Map) filterToggle.rowHolders).get(Integer.valueOf(2));
					BaseGridView gridView2 = gridPresenter2 != null ? gridPresenter2.gridView : null;
					long currentTimeMillis2 = -1;
					ListLoadTask listLoadTask = new ListLoadTask(gridView2 != null ? new WeakReference(gridView2) : null, i, filterToggle, channel, list, payload);
					if (currentTimeMillis2 <= 0) {
						((Handler) NetworkUtils.sharedLogger.getValue()).post(listLoadTask);
					} else {
						((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(listLoadTask, currentTimeMillis2);
					}
				}
				return Unit.INSTANCE;


			case 1:
				StudioActivity studioActivity = (StudioActivity) target;

				int index = StudioActivity.defaultIndex;
				int i3 = this.index;
				ChannelVideoView channelVideoView = (ChannelVideoView) this.payload;
				studioActivity.showPaneMenu(i3, channelVideoView);
				return Unit.INSTANCE;
		}

		// These modes expect target to be a Function0 callback, which may be null, and payload to
		// be a Lazy holding a List of Channel2.
		kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) target;
		Lazy channels = (Lazy) payload;
		TaskScheduler.INSTANCE.getClass();
		ChannelCache channelCache = TaskScheduler.provider;
		List list = (List) channels.getValue();
		int capacity = ia.y_2.I(ia.k_2.H(list));
		// The map gets at least 16 slots, and LinkedHashMap keeps list order, so numbers are
		// applied in the order of the list.
		LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
		int i5 = 0;
		for (Object obj3 : list) {
			int i6 = i5 + 1;
			int i7 = i5;
			// Numbers run consecutively from index: with index 10 and three channels they become
			// 10, 11 and 12.
			linkedHashMap.put((Channel2) obj3, Integer.valueOf(index + i7));
			i5 = i6;
		}
		channelCache.getClass();
		TaskScheduler.INSTANCE.getClass();
		// The lookup of holders is built from the current numbers before any reassignment, so it
		// reflects who held each number before this run; channels without a number are left out.
		Iterable<Channel2> programsForChannel = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 63);
		ArrayList arrayList = new ArrayList();
		for (Channel2 channel : programsForChannel) {
			Integer number = channel.settings().number;
			Pair pair = number != null ? new Pair(number, channel) : null;
			if (pair != null) {
				arrayList.add(pair);
			}
		}
		Map map = ia.z_2.R(arrayList);

		for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
			Channel2 channel = (Channel2) entry.getKey();
			int intValue = ((Number) entry.getValue()).intValue();
			channel.settings().number = intValue;
			Unit unit = Unit.INSTANCE;
			TaskScheduler.INSTANCE.getClass();
			ChannelCache channelCache2 = TaskScheduler.provider;
			channelCache2.getClass();
			ChannelCache.Throttler throttler = channelCache2.persistThrottle;
			Lazy<Handler> lazy5 = NetworkUtils.sharedLogger;
			// The persist throttle is consulted after every number change.
			throttler.runIfDue();

			// a different channel that held this number loses it
			Channel2 previousOwner = (Channel2) map.get(Integer.valueOf(intValue));
			// The last check spares a previous holder that this loop has already moved. With index
			// 5 and list [B, A], where A held 5 and B held 6, B takes 5 and A is cleared; then A
			// takes 6, and B, now at 5, keeps its number.
			if (previousOwner != null && !previousOwner.equals(channel) && Integer.valueOf(intValue).equals(previousOwner.settings().number)) {
				previousOwner.settings().number = null;
				throttler.runIfDue();
			}
		}

		// The callback runs only after every number in the list has been set.
		if (action != null) {
			action.invoke();
		}
		return Unit.INSTANCE;
	}
}
