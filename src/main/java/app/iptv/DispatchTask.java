/*
 * Lets one no-argument Function0 stand for several deferred actions chosen by kind: appending a
 * parsed channel or EPG entry from a JsonReader to a list, executing a BaseRequest, creating an
 * XmltvParser, filling or running action-menu entries, showing a channel menu, or requesting a
 * parental unlock with a start task. invoke casts the stored slots to the types its branch
 * expects, so the creator must put matching objects in the right slots; a wrong type fails with
 * ClassCastException only when invoke runs. Most branches return Unit, but kind 3 returns the new
 * parser and kind 4 returns TRUE.
 */
package app.iptv;

import android.app.Activity;
import android.util.JsonReader;

import app.core2.JsonReaders;
import app.model2.Channel;
import app.model2.Channel2;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.ActionRunner;
import app.settings.MenuState;
import app.settings.Settings2;
import app.epg.search.EpgChannel;
import app.epg.search.EpgSession;
import app.epg.search.XmltvParser;
import app.epg.search.EpgListeners;
import app.epg2.Epg;
import app.launch.Launchers;
import net.rentarex.BaseRequest;
import spec.RequestSpec;
import app.scope.Scope;
import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.ui.actions.ChannelMenus;
import app.ui.actions.StartNumberTask;
import app.channels.ParentalLock;

import app.text.StringChecks;

import app.lang.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function0 that runs one of eight tasks by kind; the generic constructor stores arg2 in fourth, arg3
 * in second and arg4 in third.
 */
public final class DispatchTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 1 and places the arguments where case 1 reads them, which differs from the
     * generic constructor's slot order.
     */
    public DispatchTask(JsonReader reader, Channel2 channel2, String s, ArrayList arrList) {
        kind = 1;
        first = reader;
        second = channel2;
        third = s;
        fourth = arrList;
    }

    /**
     * A kind outside 0 to 6 falls through to the default unlock branch.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        first = arg1;
        fourth = arg2;
        second = arg3;
        third = arg4;
    }

    @Override  // ua.Action
    public final Object invoke() {
		Object fourth = this.fourth;
		Object second = this.second;
		Object third = this.third;
		Object first = this.first;
        switch(kind) {
            case 0: {
                JsonReader reader = (JsonReader)first;
                ArrayList res = (ArrayList)fourth;
                RemotePlaylistSource remotePlaylistSource = (RemotePlaylistSource)second;
                HashMap map = (HashMap)third;
                Channel2 channel2 = new Channel2();
                BooleanRef next = new BooleanRef();
                // ProviderTask fills the fresh channel from the object's fields and may set next,
                // which is the flag tested below.
                JsonReaders.readObjectFields(reader, new ProviderTask(reader, next, remotePlaylistSource, channel2, map, 0));
                // A flagged channel is left out when the setting asks for it
                if(!next.element || !Settings2.hideFlagged.get(true)) {
                    // Numbers are 1-based list positions: with three channels already added, the
                    // new one becomes number 4.
                    channel2.number = res.size() + 1;
                    res.add(channel2);
                }
                return Unit.INSTANCE;
            }
			case 1: {
				JsonReader reader = (JsonReader) first;
				Channel2 channel2 = (Channel2) second;
				String s = (String) third;
				ArrayList arrList = (ArrayList) fourth;
				Epg ep0 = null;
				Epg local5 = new Epg();
				local5.key = channel2.id;
				JsonReaders.readObjectFields(reader, new EpgEntryParser(local5, reader, s));
				long startTime = local5.startTime;
				// An entry is kept only with a positive start, an end strictly after it and a
				// non-blank title; start 100 with end 100 is dropped.
				if (startTime > 0L && local5.endTime > startTime && !StringChecks.isBlank(local5.title)) {
					ep0 = local5;
				}
				if (ep0 != null) {
					arrList.add(ep0);
				}
				return Unit.INSTANCE;
			}
			case 2: {
				((BaseRequest) first).execute((RequestSpec) fourth, (Function2) second, (Callback) third);
				return Unit.INSTANCE;
			}
			case 3: {
				EpgSession frag = (EpgSession) first;
				EpgSession.EpgIndex epgIndex = (EpgSession.EpgIndex) fourth;
				EpgListeners.Listener next = (EpgListeners.Listener) second;
				EpgChannel channel2 = (EpgChannel) third;
				// Unlike the other branches this returns the new parser itself, so the caller must
				// use the result.
				return new XmltvParser(frag, epgIndex, next, channel2, null, null);
			}
			case 4: {
                ActionMenu.populateItems((MenuState)first, ((ActionConfig)fourth), ((ActionConfig)second), ((BottomSheet)third));
                return Boolean.TRUE;
            }
			case 5: {
				ActionConfig actionConfig = (ActionConfig) first;
				MenuState menuState = (MenuState) fourth;
				ActionConfig a2 = (ActionConfig) second;
				ActionConfig a3 = (ActionConfig) third;
				Callback<MenuState, Unit> onLongClick = actionConfig.onLongClick;
				// A long-click handler wins over onClick; onConfirm is set before the handler runs
				// so the handler can find it on the menu state.
				if (onLongClick != null) {
					menuState.onConfirm = new ActionRunner(menuState, a2, a3, 2);
					onLongClick.invoke(menuState);
				} else {
					Callback<MenuState, Unit> onClick = actionConfig.onClick;
					if (onClick != null) {
						onClick.invoke(menuState);
					}
					// The menu is rebuilt from a2 only when processNextPending returns false.
					if (!ActionMenu.processNextPending(menuState, a2, null)) {
						ActionMenu.populateItems(menuState, a2, actionConfig, null);
					}
				}
				return Unit.INSTANCE;
			}
			case 6: {
				Channel channel2 = (Channel) first;
				ChannelMenus.show((Activity) fourth, (Function0) second, (Callback) third, channel2);
				return Unit.INSTANCE;
			}
            default: {
                Activity act = (Activity)first;
                ActionTask2 task2 = (ActionTask2)fourth;
                Lazy lazy = (Lazy)second;
                // The start task is handed to requestUnlock as its callback rather than run here.
                ParentalLock.requestUnlock(act, 2, true, new StartNumberTask(act, task2, lazy, (Function0)third));
                return Unit.INSTANCE;
            }
        }
    }
}
