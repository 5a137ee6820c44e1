/*
 * Serves as a single callback type for many menu entries: the number given to the constructor
 * picks which branch invoke runs. Invoke takes the menu's MenuState and returns a label string, an
 * option map, a divider item, a Boolean, whatever ActionMenu.getPlayerActions gives for that
 * state, or Unit after resetting stores. Instances hold no state besides that number, so one can
 * be reused for every call.
 */
package app.settings;

import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;

import app.core.DeviceInfo;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.Closeables;

import app.playstate.DataStore;
import app.playstate.DataStores;

import app.items.DividerItem;

import studio.daldefen.ottnavigator.BaseApplication;

import app.functions.Callback;

import app.units.UnitLabels;

// Each instance yields one option label or value map, chosen by classId.
public final class OptionValues implements Callback {
	/**
	 * Fixed at construction; numbers 0 to 28 have their own branches and any other number falls to
	 * the default percentage map.
	 */
	public final int classId;

	public OptionValues(int i) {
		this.classId = i;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		String[] strArr = UnitLabels.labels;
		// The cast runs before the switch, so a non-null argument that is not a MenuState throws
		// ClassCastException even in branches that never read it.
		MenuState menuState = (MenuState) obj;
		switch (i) {
			// Builds a three-entry map from stored option key to display label; the first label is
			// the localized auto choice, and the keys "hls" and "ts" are fixed literals.
			case 0: {
				Closeables.hiddenString(142386755796992L, strArr);
				Pair[] pairArr = new Pair[3];
				String str = Closeables.hiddenString(142399640698880L, strArr);
				BaseApplication app = BaseApplication.instance;
				String string = BaseApplication.AppAccess.get().getString(R.string.choose_auto);
				Closeables.hiddenString(142425410502656L, strArr);
				pairArr[0] = new Pair<>(str, string);
				String str2 = Closeables.hiddenString(142489835012096L, strArr);
				pairArr[1] = new Pair<>("hls", str2);
				String str3 = Closeables.hiddenString(142507014881280L, strArr);
				pairArr[2] = new Pair<>("ts", str3);
				return MapUtils.mapOf(pairArr);
			}
			case 1: {
				Closeables.hiddenString(141278654234624L, strArr);
				BaseApplication app = BaseApplication.instance;
				String string = BaseApplication.AppAccess.get().getString(R.string.cfg_prov_remove_tz);
				Closeables.hiddenString(141295834103808L, strArr);
				return string;
			}
			// Passes the rename label, " (", the condition text and ")" to m5_2.j, so the
			// condition reads as a parenthesised note after the label.
			case 2: {
				Closeables.hiddenString(141862769786880L, strArr);
				BaseApplication app = BaseApplication.instance;
				String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
				Closeables.hiddenString(141879949656064L, strArr);
				String string2 = BaseApplication.AppAccess.get().getString(R.string.if_ch_name_starts_or_ends);
				Closeables.hiddenString(141948669132800L, strArr);
				return m5_2.j(string, " (", string2, ")");
			}
			// Cases 3, 8 and 9 return the same kind of divider built with 47; case 17 builds one
			// with 67.
			case 3:
				return new DividerItem(47);
			case 4:
				return "\u25bd ChDown / Prog-";
			// Cases 5, 6, 7, 13, 14, 20, 22 and 24 make the same call, so their entries get the
			// same result for a given state.
			case 5:
				return ActionMenu.getPlayerActions(menuState);
			case 6:
				return ActionMenu.getPlayerActions(menuState);
			case 7:
				return ActionMenu.getPlayerActions(menuState);
			case 8:
				return new DividerItem(47);
			case 9:
				return new DividerItem(47);
			case 10:
				return "\u2193 Down";
			case 11: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
			}
			case 12:
				return "F6";
			case 13:
				return ActionMenu.getPlayerActions(menuState);
			case 14:
				return ActionMenu.getPlayerActions(menuState);
			case 15:
				return "F2";
			// True exactly when DeviceInfo.isDebugBuild reports false.
			case 16: {
				Lazy lazy = DeviceInfo.app;
				return Boolean.valueOf(!DeviceInfo.isDebugBuild());
			}
			case 17:
				return new DividerItem(67);
			case 18: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_title);
			}
			case 19:
				return "\u2191 Up";
			case 20:
				return ActionMenu.getPlayerActions(menuState);
			case 21: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_btn_yellow);
			}
			case 22:
				return ActionMenu.getPlayerActions(menuState);
			case 23:
				return "\u2190 Left";
			case 24:
				return ActionMenu.getPlayerActions(menuState);
			// Shows "yes" only when a custom value is stored and differs from the setting's
			// default; a null value or one equal to the default shows "no".
			case 25: {
				Settings2 setting = Settings2.customValueSetting;
				String str = setting.getString(true);
				String string;
				if (str != null && !str.equals(setting.getDefault())) {
					BaseApplication app = BaseApplication.instance;
					string = BaseApplication.AppAccess.get().getString(R.string.yes);
				} else {
					BaseApplication app = BaseApplication.instance;
					string = BaseApplication.AppAccess.get().getString(R.string.no);
				}
				return string;
			}
			case 26: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.cfg_set_content_restricted_code);
			}
			case 27: {
				BaseApplication app = BaseApplication.instance;
				return BaseApplication.AppAccess.get().getString(R.string.lock_editing);
			}
			// Resets the primary store and then the secondary one, passing null to each, and
			// returns Unit.
			case 28: {
				DataStore primary = DataStore.PRIMARY;
				DataStores.reset(primary, null);
				DataStore secondary = DataStore.SECONDARY;
				DataStores.reset(secondary, null);
				return Unit.INSTANCE;
			}
			// Builds eleven choices: 50 to 95 in steps of 5, then 99; each key is the bare number
			// and each value adds a percent sign, so 75 maps "75" to "75%".
			default: {
				Iterable iterable = Arrays.asList(new Integer[]{50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 99});
				int mapCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable));
				// Capacity never goes below 16, whatever CapacityUtils.mapCapacity returns for
				// eleven items.
				int capacity = mapCapacity < 16 ? 16 : mapCapacity;
				// LinkedHashMap keeps insertion order, so the choices stay in ascending order.
				Map map = new LinkedHashMap<>(capacity);
				for (Number number : (Iterable<Number>) iterable) {
					int intValue = number.intValue();
					map.put(String.valueOf(intValue), intValue + "%");
				}
				return map;
			}
		}
	}
}
