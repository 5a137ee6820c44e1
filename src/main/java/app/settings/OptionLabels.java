/*
 * Serves as one callback type for many menu entries, choosing by the kind fixed at construction
 * what to produce for a MenuState. The result can be a localized label, a fixed integer, a boolean
 * flag, an option map or a divider item. Some kinds instead cause a side effect, such as opening a
 * backup menu, a document picker or a search. Callers must cast the Object result to the type
 * their kind yields, and any unlisted kind falls to the default branch.
 */
package app.settings;

import android.content.Intent;

import appnovatica.tv.R;

import app.backup.BackupMenu;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.serial.StringUtils;
import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import player.StringFormat;
import app.functions.Callback;
import app.collections.ListUtils;
import app.items.DividerItem;
import kotlin.Unit;
import app.ranges.IntRangeIterator;
import app.ranges.IntProgression;
import search.SearchTask;
import app.playback.PlaylistStore;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.units.UnitLabels;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OptionLabels implements Callback {

    /**
     * Selects the branch in invoke and never changes, so one instance always yields the same kind
     * of value.
     */
    public final int kind;

    public OptionLabels(int kind) {
        this.kind = kind;
    }

    @Override // functions.Callback
    public final Object invoke(Object ctx) {
        // The argument is cast on every call, even for kinds that never read it, so passing
        // anything but a MenuState throws ClassCastException.
        MenuState menuState = (MenuState) ctx;
        switch (kind) {
            case 0:
                return -6250256;

            case 1:
                return BaseApplication.AppAccess.get().getString(R.string.contact_dev);

            case 2:
                return BaseApplication.AppAccess.get().getString(R.string.help_faq);

            case 3:
                return BaseApplication.AppAccess.get().getString(R.string.arch_ask_leave_cfg);

            case 4:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_arch_unp);

            case 5: {
                String[] table = UnitLabels.labels;
                // the decoded values are not used here
                Closeables.hiddenString(195077414584320L, table);
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_backup_data);
                Closeables.hiddenString(195094594453504L, table);
                return string;
            }

            case 6: {
                String[] table = UnitLabels.labels;
                Closeables.hiddenString(197113229082624L, table);
                String string = BaseApplication.AppAccess.get().getString(R.string.save_load_to_user_url);
                Closeables.hiddenString(197130408951808L, table);
                // The suffix follows the localized text, so a label "Save" becomes "Save (API)".
                return string + " (API)";
            }

            case 7:
                Closeables.hiddenString(195171903864832L, UnitLabels.labels);
                // Opens the backup menu with the state's activity and its onConfirm callback. The
                // result is Unit, so the caller gets no value back.
                new BackupMenu(menuState.activity, null, menuState.onConfirm, 12).show(true);
                return Unit.INSTANCE;

            case 8:
                Closeables.hiddenString(195373767327744L, UnitLabels.labels);
                return new DividerItem(75);

            case 9: {
                String[] table = UnitLabels.labels;
                Closeables.hiddenString(196284300394496L, table);
                // The picker intent's action, category and MIME type all come from string table
                // lookups. Its result arrives in the activity's onActivityResult with request code
                // 1013.
                Intent intent = new Intent(Closeables.hiddenString(196301480263680L, table));
                intent.addCategory(Closeables.hiddenString(196456099086336L, table));
                intent.setType(Closeables.hiddenString(196597833007104L, table));
                intent.setFlags(65);
                // Any exception from starting the activity, such as no app handling the intent,
                // becomes an error_occurred message instead of propagating.
                try {
                    menuState.activity.startActivityForResult(intent, 1013);
                } catch (Exception ex) {
                    String message = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
                    Closeables.hiddenString(196649372614656L, table);
                    UiHelper.showMessage(menuState.activity, message, null);
                }
                return Unit.INSTANCE;
            }

            case 10:
                return BaseApplication.AppAccess.get().getString(R.string.category_fav_channels);

            case 11:
                return 0x4CD;

            case 12:
                return 0x151;

            case 13:
                // This is true only when the state is neither in TV mode nor restricted and
                // PlaylistStore.hasMultipleActive() returns true. Any one of those failing yields
                // false.
                return (menuState.isTvMode || menuState.isRestricted || !PlaylistStore.hasMultipleActive()) ? false : true;

            case 14:
                return BaseApplication.AppAccess.get().getString(R.string.play_switch_codec_vlc);

            case 15:
                return BaseApplication.AppAccess.get().getString(R.string.settings_external_player);

            case 16:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_codec_details_title);

            case 17:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_codec_exo_q);

            case 18:
                return BaseApplication.AppAccess.get().getString(R.string.media_tunneling);

            case 19:
                return "Service code";

            case 20:
                return 0x246;

            case 21:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_next_n_desc);

            case 22: {
                // Sixteen values from 0 to 150 in steps of ten are each keyed by their plain
                // string with a percent label, so 30 becomes key "30" with value "30%". The
                // LinkedHashMap keeps them in this ascending order.
                List<Integer> values = Arrays.asList(new Integer[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110,
                        120, 130, 140, 150});
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(values));
                // initial capacity is at least 16
                Map<String, String> map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (Integer number : values) {
                    int value = number.intValue();
                    map.put(String.valueOf(value), value + "%");
                }
                return map;
            }

            case 23: {
                // The auto-detect entry under key "-1" sits in its own singleton map and is
                // combined with the day entries by MapUtils.plus.
                Map<String, String> map = Collections.singletonMap("-1",
                        BaseApplication.AppAccess.get().getString(R.string.auto_detected));
                IntProgression range = new IntProgression(1, 21, 1);
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(range));
                Map<String, String> linkedHashMap = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                Iterator it = range.iterator();
                // Each value from the progression becomes a key like "7" whose label is the
                // number, a space and the localized days word.
                while (((IntRangeIterator) it).hasNext) {
                    int days = ((IntRangeIterator) it).nextInt();
                    linkedHashMap.put(String.valueOf(days),
                            days + " " + BaseApplication.AppAccess.get().getString(R.string.days));
                }
                return MapUtils.plus(map, linkedHashMap);
            }

            case 24:
                new SearchTask(null).start(true);
                return Unit.INSTANCE;

            case 25: {
                // While the page LiveData holds any value, a load is treated as in progress and
                // only the loading label with an ellipsis is returned.
                if (StudioCache.pageLiveData.getValue() != null) {
                    return StringFormat.resourceWithSuffix(R.string.loading_data, "…");
                }
                ProgrammeLoader.Quota loadInfo = ProgrammeLoader.readQuota();
                // With no stored load record, the status text is an empty string rather than null.
                if (loadInfo == null) {
                    return "";
                }
                // Builds three lines. The first is the success label, the second the relative time
                // of the load, and the third the date and time followed by the duration and size
                // in brackets.
                StringBuilder sb = new StringBuilder();
                sb.append(BaseApplication.AppAccess.get().getString(R.string.last_epg_load_ok));
                sb.append('\n');
                sb.append(TimeFormats.formatRelativeTime(loadInfo.loadedAt, menuState.activity.getResources()));
                sb.append('\n');
                sb.append(TimeFormats.formatYearMonthDay(loadInfo.loadedAt));
                sb.append("  ");
                sb.append(TimeFormats.formatHourMinute(loadInfo.loadedAt, TimeFormats.use12Hour));
                sb.append(" (");
                sb.append(loadInfo.durationSeconds);
                sb.append(' ');
                sb.append(BaseApplication.AppAccess.get().getString(R.string.seconds));
                sb.append(", ");
                // This is integer division, so 254300 bytes shows as 254K and anything under 1000
                // bytes shows as 0K.
                sb.append(loadInfo.sizeBytes / 1000);
                sb.append("K)");
                String string = sb.toString();
                long longSetting = AppInitializer.getLongSetting(TaskScheduler.loader, "114");
                // Setting "114" is read as a time. Only when it is later than the load time plus
                // StringUtils.minutesToMillis(5) does a further line with no_teleguide and that
                // time get appended; otherwise the three-line text is returned as is.
                return longSetting > loadInfo.loadedAt + StringUtils.minutesToMillis(5) ? ListUtils.concat(string, "\n", BaseApplication.AppAccess.get().getString(R.string.no_teleguide), ": ", TimeFormats.formatHourMinute(longSetting, TimeFormats.use12Hour)) : string;
            }

            case 26:
                return BaseApplication.AppAccess.get().getString(R.string.settings_visual);

            case 27:
                Closeables.hiddenString(143902879252480L, UnitLabels.labels);
                // Returns the state's wide-screen flag, boxed as a Boolean.
                return menuState.isWideScreen;

            case 28: {
                String[] table = UnitLabels.labels;
                Closeables.hiddenString(144375325655040L, table);
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_exit_child_mode);
                Closeables.hiddenString(144392505524224L, table);
                return string;
            }

            // Any kind not listed above, including negative values, gets the integer 1677.
            default:
                Closeables.hiddenString(144577189117952L, UnitLabels.labels);
                return 1677;
        }
    }
}
