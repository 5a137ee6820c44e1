/*
 * Implements a Callback that picks one case by kind, casts its argument to the type that case
 * expects, and returns a label, a flag, an id/title/details Triple, a divider item or Unit. Cases
 * serve player-menu rows built from a PlaybackState and settings rows built from a MenuState. They
 * also include formatting helpers for stream names, channel numbers, bytes and display modes.
 * Unlike its sibling callbacks, this one does not catch exceptions, so cast failures propagate to
 * the caller.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Build;
import android.view.Display;

import java.util.Arrays;

import app.channels.Closeables;
import app.lang.Triple;
import kotlin.Unit;
import app.core.DeviceInfo;
import app.core3.HintBuilder;
import app.display.DisplayModeSwitcher;
import app.display.PlaybackState;
import app.items.DividerItem;
import app.functions.Callback;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.random.Randoms;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.AppFlags;
import app.settings.MenuState;
import app.settings.SessionConfig;
import app.settings.Settings2;
import app.streams.StreamEntry;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class ValueFunction implements Callback {

	public final int kind;

	public ValueFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object arg) {
		// Read once per call and passed to the cases that call hiddenString.
		String[] strings = UnitLabels.labels;
		switch (this.kind) {
			case 0: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.rewind_speed);
			}
			case 1: {
				StreamEntry p = (StreamEntry) arg;
				final String result = StringUtils.trimToNull(p.name);
				// A name for which trimToNull returns null is shown as "unknown".
				return result != null ? result : "unknown";
			}
			case 2: {
				((BottomSheet.Item) arg).setChecked(Settings2.TOGGLE_OPTION.getBoolean(true));
				return Unit.INSTANCE;
			}
			case 3: {
				PlaybackState ctx = (PlaybackState) arg;
				Integer id = 471;
				String title = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_menu_select_channel_title);
				// Returns the row id and title with no details text.
				return new Triple<>(id, title, null);
			}
			case 4: {
				PlaybackState ctx = (PlaybackState) arg;
				return ctx.isTimeshift();
			}
			case 5: {
				PlaybackState ctx = (PlaybackState) arg;
				Integer id = 2317;
				return new Triple<>(id, null, null);
			}
			case 6: {
				PlaybackState ctx = (PlaybackState) arg;
				// All three must hold: the session config is enabled, a session is active, and the
				// playlist is non-empty.
				return SessionConfig.Companion.enabled
						&& PlaylistStore.hasActiveSession()
						&& !ctx.playlist.isEmpty();
			}
			case 7: {
				PlaybackState ctx = (PlaybackState) arg;
				return ctx.channel.hasArchive;
			}
			case 8: {
				PlaybackState ctx = (PlaybackState) arg;
				Integer id = 264;
				// The details text switches between the timeshift-on and timeshift-off strings
				// depending on whether playback is live.
				String details = BaseApplication.AppAccess.get().getString(ctx.isLive()
						? appnovatica.tv.R.string.player_menu_timeshift_on_details
						: appnovatica.tv.R.string.player_menu_timeshift_off_details);
				return new Triple<>(id, null, details);
			}
			case 9: {
				// nextInt(2147418112) yields 0..2147418111, and adding 65536 gives
				// 65536..2147483647, so the result never falls below 65536 and never overflows.
				return Randoms.DEFAULT.nextInt(2147418112) + 65536;
			}
			case 10: {
				Show p = (Show) arg;
				return p.getSummary();
			}
			case 11: {
				Channel2 channel = (Channel2) arg;
				return Unit.INSTANCE;
			}
			case 12: {
				Runnable callback = (Runnable) arg;
				Closeables.hiddenString(74676596375552L, strings);
				callback.run();
				return Unit.INSTANCE;
			}
			case 13: {
				Channel2 p = (Channel2) arg;
				Closeables.hiddenString(65764539236352L, strings);
				return String.valueOf(p.number);
			}
			case 14: {
				// Masking maps the signed byte to 0..255, e.g. -1 becomes 255.
				int raw = ((Byte) arg).byteValue() & 0xff;
				CharUtils.checkRadix(23);
				// Since 23² = 529, any value in 0..255 has one or two base-23 digits, e.g. 255 =
				// 11·23 + 2 gives "b2". A one-digit result gets a leading zero, so 5 becomes "05".
				String digits = Integer.toString(raw, 23);
				int length = digits.length();
				if (length != 1) {
					if (length != 2) {
						throw null;
					}
				} else {
					digits = "0".concat(digits);
				}
				return digits;
			}
			case 15: {
				// The byte is formatted with the pattern returned by the first hiddenString call;
				// the second call's result is discarded.
				String result = String.format(Closeables.hiddenString(139101105815552L, strings),
						Arrays.copyOf(new Object[]{(Byte) arg}, 1));
				Closeables.hiddenString(139122580652032L, strings);
				return result;
			}
			case 16: {
				HintBuilder.HintParams params = (HintBuilder.HintParams) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hint_themes);
			}
			case 17: {
				HintBuilder.HintParams params = (HintBuilder.HintParams) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hint_setup_touch);
			}
			case 18: {
				MenuState ctx = (MenuState) arg;
				// The fixed-resolution option is offered only off TV mode, on API 28 or later, on
				// non-debug builds, and when at most one refreshable mode exists.
				return !ctx.isTvMode && Build.VERSION.SDK_INT >= 28
						&& !DeviceInfo.isDebugBuild()
						&& DisplayModeSwitcher.getRefreshableModes(ctx.activity).size() <= 1;
			}
			case 19: {
				MenuState ctx = (MenuState) arg;
				return new DividerItem(85);
			}
			case 20: {
				Display.Mode p = (Display.Mode) arg;
				// Example: a 1920×1080 mode at 50 Hz gives "1920×1080, 50.0 fps", because the
				// refresh rate is a float.
				return p.getPhysicalWidth() + "×" + p.getPhysicalHeight() + ", " + p.getRefreshRate() + " fps";
			}
			case 21: {
				MenuState ctx = (MenuState) arg;
				return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.use_fixed_screen_res);
			}
			case 22: {
				MenuState ctx = (MenuState) arg;
				Activity activity = ctx.activity;
				if (!StudioCache.isDisabled) {
					boolean unlocked = AppFlags.unlocked;
				}
				return Unit.INSTANCE;
			}
			case 23: {
				MenuState ctx = (MenuState) arg;
				return new DividerItem(44);
			}
			case 24: {
				MenuState ctx = (MenuState) arg;
				return new DividerItem(40);
			}
			case 25: {
				MenuState ctx = (MenuState) arg;
				// True only outside TV mode while appState has not been set.
				return !ctx.isTvMode && AppFlags.appState == null;
			}
			case 26: {
				MenuState ctx = (MenuState) arg;
				// Inverts isReady, so the row applies while the menu is not yet ready.
				return !ctx.isReady;
			}
			case 27: {
				MenuState ctx = (MenuState) arg;
				return new DividerItem(61);
			}
			case 28: {
				MenuState ctx = (MenuState) arg;
				return PlaylistStore.hasActiveSession();
			}
			default: {
				MenuState ctx = (MenuState) arg;
				Closeables.hiddenString(197087459278848L, strings);
				return 588;
			}
		}
	}
}
