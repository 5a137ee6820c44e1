/*
 * Serves as a single callback type for many settings entries: the number given to the constructor
 * picks the invoke branch, which reads the MenuState passed in and returns a label string, a
 * visibility Boolean, a number, a divider or Unit. Visibility checks combine the state's TV-mode,
 * restricted and offset flags with stored settings and device checks. One branch opens a launcher
 * picker, preselecting launchers whose package names appear in the stored comma-separated id list.
 */
package app.settings;

import android.app.Activity;

import appnovatica.tv.R;

import player.Format;

import com.google.android.gms.internal.cast.m5_2;

import app.text.StringChecks;

import app.core.DeviceInfo;
import app.core.RuntimeFlags;

import app.lang.Lazy;
import kotlin.Unit;

import app.collections.EmptyLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.channels.Closeables;
import app.channels.ConfirmCallback;

import app.items.DividerItem;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import app.ui.SelectionList;

import app.playback.PlaylistStore;

import app.units.UnitLabels;
import app.playback.Flags;

// Each instance yields one settings label, value or visibility check, chosen by classId.
public final class SettingsLabels implements Callback {
	/**
	 * Fixed at construction; numbers outside 0 to 28 reach the default branch and return 43.
	 */
	public final int classId;

	public SettingsLabels(int i) {
		this.classId = i;
	}

	@Override
	public final Object invoke(Object obj) {
		int classId = this.classId;
		// Read only by case 26, which sets it to true when all its conditions hold.
		boolean z = false;
		MenuState menuState = (MenuState) obj;
		switch (classId) {
			case 0: {
				String[] strArr = UnitLabels.labels;
				Closeables.hiddenString(144830592188416L, strArr);
				BaseApplication app = BaseApplication.instance;
				String string = BaseApplication.AppAccess.get().getString(R.string.cfg_child_mode);
				Closeables.hiddenString(144847772057600L, strArr);
				String string2 = BaseApplication.AppAccess.get().getString(R.string.parental_control);
				Closeables.hiddenString(144916491534336L, strArr);
				return m5_2.j(string, " (", string2, ")");
			}
			// Visible only outside TV mode and when editing is not restricted.
			case 1:
				Closeables.hiddenString(145251498983424L, UnitLabels.labels);
				return Boolean.valueOf(!menuState.isTvMode && !menuState.isRestricted);
			case 2: {
				String[] strArr = UnitLabels.labels;
				Closeables.hiddenString(145659520876544L, strArr);
				BaseApplication app = BaseApplication.instance;
				String string = BaseApplication.AppAccess.get().getString(R.string.premium_fea_pre_vid);
				Closeables.hiddenString(145676700745728L, strArr);
				return string;
			}
			// Needs both a leanback device and the cache flag from ActionMenu.Flags.
			case 3: {
				Closeables.hiddenString(146058952835072L, UnitLabels.labels);
				Lazy lazy = DeviceInfo.app;
				return Boolean.valueOf(DeviceInfo.isLeanback() && ActionMenu.Flags.cacheEnabled);
			}
			// Needs both the logo cache setting and StudioCache.isActive.
			case 4:
				Closeables.hiddenString(143520627163136L, UnitLabels.labels);
				return Boolean.valueOf(Settings2.setlogoCacheSetting.get(true) && StudioCache.isActive);
			case 5:
				return 773;
			case 6: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.cfg_external_services);
			}
			// Launcher button label followed by its position in parentheses, with a down arrow
			// before the position.
			case 7: {
				BaseApplication app = BaseApplication.instance;
				return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.launcher_button), " (\u2193 ", BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom), ")");
			}
			case 8: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.use_vertical_view_on_phone);
			}
			case 9: {
				BaseApplication app = BaseApplication.instance;
				return Format.join(BaseApplication.AppAccess.get().getString(R.string.launcher_button), ": ", BaseApplication.AppAccess.get().getString(R.string.select_sort_order));
			}
			case 10: {
				BaseApplication app = BaseApplication.instance;
				return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.reload_data), " (", BaseApplication.AppAccess.get().getString(R.string.settings_provider), ")");
			}
			case 11:
				return ActionMenu.Flags.isCollapsed;
			// Splits the stored ids on commas, so "a,b" gives [a, b] and a null value gives an
			// empty list with nothing preselected. Each device launcher whose packageName is in
			// that list is preselected, in the device list's order; every element must be a
			// DeviceInfo.LauncherInfo or the cast fails.
			case 12: {
				Activity activity = menuState.activity;
				Function0<Unit> onConfirm = menuState.onConfirm;
				Lazy lazy = DeviceInfo.app;
				List value = (List) DeviceInfo.locale.getValue();
				String str = AppSettings.selectedIds.get();
				List list;
				if (str != null) {
					list = StringChecks.split(str, new String[]{","}, 0, 6);
				} else {
					list = EmptyLists.INSTANCE;
				}
				SelectionList selectionList = new SelectionList<>(activity, value, new ConfirmCallback(onConfirm, 1), new ItemLabels(13));
				ArrayList selected = new ArrayList<>();
				Iterator iterator = value.iterator();
				while (iterator.hasNext()) {
					Object next = iterator.next();
					if (list.contains(((DeviceInfo.LauncherInfo) next).packageName)) {
						selected.add(next);
					}
				}
				// The handler gets the activity and the parsed id list, and the branch returns
				// Unit at once without waiting for a choice.
				selectionList.show(selected, new SelectionHandler(activity, list));
				return Unit.INSTANCE;
			}
			// Always visible.
			case 13:
				return Boolean.TRUE;
			case 14:
				return Boolean.valueOf(!menuState.isTvMode);
			case 15: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.normalize_tv_show_name);
			}
			case 16:
				return "HTTP User-Agent";
			case 17:
				return 1409;
			case 18:
				return Boolean.valueOf(!menuState.isTvMode);
			case 19:
				return 340;
			case 20: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.cfg_section_lists);
			}
			case 21:
				return 1621;
			case 22: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode);
			}
			case 23:
				return new DividerItem(55);
			// Visible when the offset is zero or positive.
			case 24:
				return Boolean.valueOf(!menuState.hasNegativeOffset);
			case 25: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.select_sort_order);
			}
			// PlaylistStore.hasMultipleActive is asked only after the TV-mode and restricted
			// checks pass; the entry shows only when all three hold.
			case 26:
				if (!menuState.isTvMode && !menuState.isRestricted) {
					PlaylistStore playlistStore = PlaylistStore.INSTANCE;
					if (PlaylistStore.hasMultipleActive()) {
						z = true;
					}
				}
				return Boolean.valueOf(z);
			case 27:
				// Visible unless both the offset is negative and the adjustment is negative; an
				// offset of -2 with an adjustment of -1 hides it. The cast keeps only the low 32
				// bits of the long, so a very large stored value can read as negative.
				return Boolean.valueOf(!menuState.hasNegativeOffset || (int) Settings2.adjustmentSetting.getLong(true) >= 0);
			case 28:
				// Copies the flag setting into the process-wide RuntimeFlags.active, re-reading it
				// on each call, and returns Unit.
				RuntimeFlags.active = Settings2.flagSetting.get(true);
				return Unit.INSTANCE;
			default:
				return 43;
		}
	}
}
