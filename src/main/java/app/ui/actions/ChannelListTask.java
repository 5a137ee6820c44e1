/*
 * Runs one of two guide actions when invoked and returns Unit.INSTANCE. One shows a dialog whose
 * title is the channel-manager string and the source channel's title joined with "/", listing what
 * EpgRepository returns for that channel. The other opens a ChannelPickerDialog wired to a
 * ChannelManagerAction. Which action runs depends only on which constructor built the task.
 */
package app.ui.actions;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import kotlin.Unit;
import app.model2.Channel;
import appnovatica.tv.R;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelListTask implements Function0 {
	// 0 shows the channel list dialog, 1 opens the channel picker
	public final int kind;
	public final Activity activity;
	public final Channel source;
	public final ManageDialog callback;

	/**
	 * Passing the activity first sets kind 1, the picker branch.
	 */
	public ChannelListTask(Activity activity, Channel source, ManageDialog callback) {
		this.kind = 1;
		this.activity = activity;
		this.source = source;
		this.callback = callback;
	}

	/**
	 * Passing the callback first sets kind 0, the dialog branch.
	 */
	public ChannelListTask(ManageDialog callback, Activity activity, Channel video) {
		this.kind = 0;
		this.callback = callback;
		this.activity = activity;
		this.source = video;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				String string = BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels);
				Channel channel = this.source;
				String string2 = StringFormat.join(string, "/", channel.title);
				List channelsForManager = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, channel, false, 58);
				this.callback.showDialog(this.activity, string2, channelsForManager);
				break;
			// Any kind other than 0 lands here; the picker is constructed for its side effects and
			// its reference is not kept.
			default:
				ChannelManagerAction managerAction = new ChannelManagerAction(0, this.activity, this.callback);
				new ChannelPickerDialog(this.activity, this.source, null, managerAction, null, 36);
		}
		return Unit.INSTANCE;
	}
}
