/*
 * Callback on a Show whose action depends on kind. Kind 0 first resolves the show's channel and
 * does nothing if it is unknown. By the adjusted clock it switches to that channel when the show
 * is airing and opens details through the owner's collector when the show has not ended. For a
 * finished show it asks AlternativeChannels for a fallback programme and channel and hands them to
 * the owner's result handler. Other kinds update the owner's description view with the show.
 */
package app.epg.guide;

import app.tasks2.DispatchFunction;
import app.tasks2.DialogResultHandler;
import app.channels.TaskScheduler;
import app.channels.EpgRepository;
import app.channels.AlternativeChannels;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.lang.Pair;
import kotlin.Unit;
import app.functions.Callback;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ProgramClickHandler implements Callback<Object,Object> {

	public final int kind;

	public final GuideController owner;

	public ProgramClickHandler(final GuideController owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object programObj) {
		Show program = (Show) programObj;
		switch (kind) {
			case 0: {
				EpgState state = owner.state;
				Channel2 ch = EpgRepository.findProgramById(TaskScheduler.channelSource, program.channelId);
				if (ch == null) {
					return Unit.INSTANCE;
				}
				long startMillis = program.getStartMillis();
				long endTime = program.getEndMillis();
				long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
				// Airing now: switch to the channel
				if (startMillis <= now && now <= endTime) {
					DispatchFunction dispatchFunction = owner.dispatch;
					Channel group = state.selectedGroup;
					// The selected group wins; without one the channel's own category is passed.
					dispatchFunction.j(ch, group == null ? ch.category : group);
					return Unit.INSTANCE;
				}
				// Upcoming: show its details
				if (System.currentTimeMillis() + NetworkUtils.lastErrorTime <= program.getEndMillis()) {
					owner.collector.invoke(program);
					return Unit.INSTANCE;
				}
				// Already over: look for a channel that can still play it
				AlternativeChannels.AlternativeStore store = AlternativeChannels.store;
				Epg programme = program.toProgramme();
				Pair alt = AlternativeChannels.pickFallback(owner.activity, ch, programme);
				// Without a fallback the click has no effect.
				if (alt != null) {
					Epg epg = (Epg) alt.first;
					Channel2 altChannel = (Channel2) alt.second;
					DialogResultHandler dialogHandler = owner.resultHandler;
					Show show = new Show(epg);
					Channel category = state.selectedGroup;
					// As above, the selected group takes precedence over the fallback channel's
					// category.
					Channel channel = category != null ? category : altChannel.category;
					dialogHandler.handleResult(show, altChannel, channel);
				}
				return Unit.INSTANCE;
			}
			default: {
				ShowDescriptionView.requestUpdate(owner.views.description, program, null, 14);
				return Unit.INSTANCE;
			}
		}
	}
}
