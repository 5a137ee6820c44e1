/*
 * Implements a single Callback whose behaviour is chosen by the integer kind fixed at
 * construction. invoke casts its argument to the type that case expects. It then returns a Boolean
 * predicate, a value such as a string, id, divider or map, or Unit after a side effect. Kinds 0–5
 * work on a PlaybackState, 8–9 forward to a PlaybackEvents listener, and 11 serialises a Channel2
 * with MessagePack into ConfigRegistry. Most later kinds supply labels and flags for
 * MenuState-driven menu rows. Any Throwable, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.tasks2;

import app.backup.ProfileCodec;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import kotlin.Unit;
import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;
import app.core3.HintBuilder;
import app.display.PlaybackState;
import app.items.DividerItem;
import app.epg2.Epg;
import app.folder.VodNode;
import app.functions.Callback;
import org.msgpack.core.MessagePack;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.PipController;
import app.playback.PlaylistStore;
import app.playstate.BytesPayload;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.text.Concat;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class ActionFunction implements Callback {

	/**
	 * Selects the case run by invoke; any value outside 0–28 falls to the default branch, which
	 * expects a MenuState.
	 */
	public final int kind;

	public ActionFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object arg) {
		// Wrapping the whole switch means a failed cast or a checked exception from any case
		// escapes as the same Throwable rather than being wrapped.
		try {
		switch (this.kind) {
			case 0: {
				PlaybackState state = (PlaybackState) arg;
				// The timeshift entry is offered only while live, when the channel has an archive
				// and the TIMESHIFT_MENU setting reads true.
				return state.isLive()
						&& state.channel.hasArchive
						&& Settings2.TIMESHIFT_MENU.getBoolean(true);
			}
			case 1: {
				PlaybackState state = (PlaybackState) arg;
				// Playback is restarted only when currently in timeshift; otherwise this case does
				// nothing but return Unit.
				if (state.isTimeshift()) {
					PlayerActivity.startPlayback(state.activity, 0, null, state.channel, state.bread, 0, 0L, false, 112);
				}
				return Unit.INSTANCE;
			}
			case 2: {
				// An open picture-in-picture view forces true; otherwise one of the two
				// source-switch settings must be on and the playlist store must report multiple
				// sources.
				if (((PipController) ((PlaybackState) arg).activity.pipController.getValue()).isShowing()) {
					return true;
				}
				return (Settings2.SOURCE_SWITCH_MENU.getBoolean(true) || Settings2.SOURCE_SWITCH_BUTTON.getBoolean(true))
						&& PlaylistStore.hasMultiSource();
			}
			case 3: {
				PlaybackState state = (PlaybackState) arg;
				(new PlaybackStarter(state, 5, null, state.channel, 12)).launch(state.activity);
				return Unit.INSTANCE;
			}
			case 4: {
				PlaybackState state = (PlaybackState) arg;
				// The sheet is titled with the future-show search string and subtitled with the
				// current event's title, or null when there is no current event.
				BottomSheet sheet = new BottomSheet(6, BaseApplication.AppAccess.get()
						.getString(appnovatica.tv.R.string.future_show_sheet_search_title), null);
				Epg event = state.getCurrentEvent(false);
				BottomSheet.addSubtitle$default(sheet, event != null ? event.getTitle() : null, null, 2);
				// Each show whose channelId resolves to a channel becomes one item; unresolved
				// shows are skipped, so the sheet can end up with no items. The item title is the
				// start date, two spaces and a start-end time range honouring the 12-hour setting;
				// the body puts the show title, channel name and relative start time on three
				// lines. ActionTask2 receives the state, show and channel.
				for (Show show : state.playlist) {
					Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
					if (channel == null) {
						continue;
					}
					BottomSheet.addItem$default(sheet,
							Concat.of(TimeFormats.formatYearMonthDay(show.getStartMillis()),
							"  ",
							TimeFormats.formatHourMinute(show.getStartMillis(), TimeFormats.use12Hour),
							"-",
							TimeFormats.formatHourMinute(show.getEndMillis(), TimeFormats.use12Hour)),
							Concat.of(show.getTitle(),
							"\n",
							channel.displayName(),
							"\n",
							TimeFormats.formatRelativeTime(show.getStartMillis(), state.activity.getResources())),
							null, false, false, null, null, null, null, null, null, false, null, null, false,
							new ActionTask2(state, show, channel, 2), 65532);
				}
				// The sheet is shown only after every item has been added.
				sheet.show(state.activity);
				return Unit.INSTANCE;
			}
			case 5: {
				((PlaybackState) arg).handleKey(PlayerKeys.QUICK_ACTION);
				return Unit.INSTANCE;
			}
			case 6: {
				// A Channel gives true, a Channel2 or Show that is not a Channel gives false, and
				// anything else, including null, gives true.
				return arg instanceof Channel || !(arg instanceof Channel2) && !(arg instanceof Show);
			}
			case 7: {
				Show p = (Show) arg;
				return Unit.INSTANCE;
			}
			case 8: {
				((PlaybackEvents.Listener) arg).onExit();
				return Unit.INSTANCE;
			}
			case 9: {
				((PlaybackEvents.Listener) arg).onClose();
				return Unit.INSTANCE;
			}
			case 10: {
				VodNode p = (VodNode) arg;
				return Boolean.TRUE;
			}
			case 11: {
				Channel2 channel = (Channel2) arg;
				// The packer writes into an in-memory buffer that toByteArray reads after packing.
				org.msgpack.core.MessageBufferPacker codec = MessagePack.newDefaultBufferPacker();
				byte[] bytes;
				try {
					ValuePacker packer = new ValuePacker(codec);
					// A leading byte 2 is packed before the profile, so the saved payload always
					// starts with that marker.
					packer.packByte((byte) 2);
					ProfileCodec.writeProfile(packer, channel);
					bytes = codec.toByteArray();
				} catch (Throwable e) {
					// On failure the packer is closed through closeFinally together with the
					// original error, and that error then propagates. On success it is closed
					// below after the bytes have been taken.
					try {
						throw e;
					} finally {
						Closeables.closeFinally(codec, e);
					}
				}
				codec.close();
				// This point is reached only when packing succeeded, so the cache entry always
				// carries the full byte array.
				ConfigRegistry.instance.save(
						new CacheEntry(null, null, new BytesPayload(bytes), 7));
				return Unit.INSTANCE;
			}
			case 12: {
				return ((ConfigRegistry) arg).prefsBacked;
			}
			case 13: {
				HintBuilder.HintParams params = (HintBuilder.HintParams) arg;
				// True only when both showHidden and showTitle are false.
				return !params.showHidden && !params.showTitle;
			}
			case 14: {
				HintBuilder.HintParams params = (HintBuilder.HintParams) arg;
				return !DeviceInfo.isDebugBuild();
			}
			case 15: {
				MenuState ctx = (MenuState) arg;
				return 1105;
			}
			case 16: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.blacklist_afr_modes);
			}
			case 17: {
				MenuState ctx = (MenuState) arg;
				// The option is active unless the stored AFR mode equals "no".
				return !ObjectUtils.areEqual(Settings2.AFR_MODE.getString(true), "no");
			}
			case 18: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.unlock_premium);
			}
			case 19: {
				MenuState ctx = (MenuState) arg;
				// TV mode shows only "v" followed by the version name, without the premium note.
				if (ctx.isTvMode) {
					return "v".concat(BaseApplication.AppAccess.get().getVersionName());
				}
				String version = com.google.android.gms.internal.play_billing.z5_2.j("v",
						BaseApplication.AppAccess.get().getVersionName(),
						" ", ctx.isEnabled ? (String) ImageUrls.subtitleUrl.getValue() : "");
				// INSTALL_TIME is multiplied by 1000, so it is treated as seconds and compared in
				// milliseconds.
				long installTime = AppSettings.INSTALL_TIME.getLong() * 1000L;
				// The premium note becomes a second line once daysToMillis(7) plus the install
				// time is earlier than now plus lastErrorTime. Otherwise the null entry is dropped
				// by filterNotNull and only the version line remains.
				return ListUtils.joinToString(ArrayUtils.filterNotNull(new String[]{version,
						StringUtils.daysToMillis(Integer.valueOf(7)) + installTime < System.currentTimeMillis() + NetworkUtils.lastErrorTime
								? BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.premium_note_dev)
								: null}),
						"\n", null, null, null, 62);
			}
			case 20: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.show_installation_number);
			}
			case 21: {
				MenuState ctx = (MenuState) arg;
				return new DividerItem(42);
			}
			case 22: {
				MenuState ctx = (MenuState) arg;
				// Fixed timeout choices in seconds, from 5 up to 300.
				List<Integer> values = Arrays.asList(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 70, 80, 90, 100, 110, 120, 150, 180, 210, 240, 270, 300);
				int capacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(values));
				// The capacity is sized for the 24 entries with a floor of 16. LinkedHashMap keeps
				// insertion order, so the menu lists ascending values, e.g. key "90" maps to "90 "
				// plus the localised seconds word.
				Map<String, String> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
				for (Number v : values) {
					String key = String.valueOf(v.intValue());
					result.put(key, v.intValue() + " " + BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.seconds));
				}
				return result;
			}
			case 23: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.reopen_stream_if_paused_for_a_while);
			}
			case 24: {
				MenuState ctx = (MenuState) arg;
				return 729;
			}
			case 25: {
				MenuState ctx = (MenuState) arg;
				String[] strings = UnitLabels.labels;
				// The label lookup sits between two hiddenString calls whose results are
				// discarded; only the localised string is returned.
				Closeables.hiddenString(197005854900224L, strings);
				String label = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_backup_load);
				Closeables.hiddenString(197023034769408L, strings);
				return label;
			}
			case 26: {
				MenuState ctx = (MenuState) arg;
				Closeables.hiddenString(195481141510144L, UnitLabels.labels);
				return 553;
			}
			case 27: {
				MenuState ctx = (MenuState) arg;
				Closeables.hiddenString(195266393145344L, UnitLabels.labels);
				return 215;
			}
			case 28: {
				MenuState ctx = (MenuState) arg;
				String[] strings = UnitLabels.labels;
				// As in case 25, the hiddenString results are discarded and only the localised
				// label is returned.
				Closeables.hiddenString(196821171306496L, strings);
				String label = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_backup_data);
				Closeables.hiddenString(196838351175680L, strings);
				return label;
			}
			default: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.show_country_flags);
			}
		}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked under erasure, so the Throwable is thrown as-is; the
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
