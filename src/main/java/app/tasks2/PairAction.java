/*
 * Two-argument action whose behaviour depends on kind. Kind 0 plays a channel and show on the
 * target activity, kind 1 runs a MainScreenAction on the main screen, and kind 2 hands a converted
 * string to a callback after releasing the session lock. Kind 3 starts an EPG update task with
 * false, and any other kind picks from BackupOptions the value to export for a config entry. The
 * two constructors that take a source ignore it and build kind 2.
 */
package app.tasks2;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

import app.backup.BackupOptions;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.channels.EpgRepository;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.iptv.EpgUpdateTask;
import app.model2.Channel2;
import app.model2.Show;
import app.units.UnitLabels;
import app.core.PlayerLauncher;
import actions.SessionManager;
import studio.daldefen.ottnavigator.MainActivity2;

public final class PairAction implements ua.p_2
{
    /**
     * Fixed at construction; j casts target to the type that this kind needs.
     */
    public final int kind;

    public final Object target;

    public PairAction(i7.c_2 source, app.functions.Callback callback) {
        this.kind = 2;
        this.target = callback;
    }

    public PairAction(app.account.Credentials source, app.functions.Callback callback) {
        this.kind = 2;
        this.target = callback;
    }

    public PairAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** j under the name that the config export calls: picks what to export for an entry. */
    public final Object target(Object registry, Object entry) {
        return j(registry, entry);
    }

    @Override
    public final Object j(Object obj, Object obj2)
    {
        switch (this.kind) {

            case 2: {

                app.functions.Callback callback = (app.functions.Callback) this.target;
                String str = (String) obj2;
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(1219770712064L, labels);
                // The session lock is released before the callback is invoked with the converted
                // string.
                SessionManager.lock.release();
                Closeables.hiddenString(1241245548544L, labels);
                callback.invoke(ba.v_2.Q(str));
                return kotlin.Unit.INSTANCE;
            }

            case 3: {

                EpgUpdateTask task = (EpgUpdateTask) this.target;
                task.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }

            default: {

                BackupOptions options = (BackupOptions) this.target;
                ConfigRegistry config = (ConfigRegistry) obj;
                CacheEntry cacheEntry = (CacheEntry) obj2;
                Object result = cacheEntry;
                String[] units = UnitLabels.labels;
                Closeables.hiddenString(141733920768L, units);
                Closeables.hiddenString(158913789952L, units);

                // Without user data, every entry exports as null; with it, entries of ordinal 10
                // and 11 become JSON array strings of their extras values, and any other entry is
                // returned unchanged.
                if (options.includeUserData) {
                    switch (config.ordinal()) {
                        case 10: {

                            Map extras;

                            // includeMissing keeps the extras of channels that are no longer in
                            // the channel list.
                            if (options.includeMissing()) {
                                extras = cacheEntry.extras;
                            } else {
                                // Keep only entries whose channel still exists
                                Map<String, String> map2 = cacheEntry.extras;
                                // LinkedHashMap keeps the original order; example: extras {a: x,
                                // b: y}, where only channel id a is found, gives the string ["x"].
                                extras = new LinkedHashMap();
                                for (Map.Entry entry3 : map2.entrySet()) {
                                    if (EpgRepository.findProgramById(TaskScheduler.channels, (String) entry3.getKey()) != null) {
                                        extras.put(entry3.getKey(), entry3.getValue());
                                    }
                                }
                            }

                            result = new JSONArray(extras.values()).toString();
                            break;
                        }

                        case 11: {

                            // Ordinal 11 exports every value without the channel check.
                            result = new JSONArray(cacheEntry.extras.values()).toString();
                            break;
                        }
                        default: {

                            break;
                        }

                    }
                }
                else {
                    result = null;
                }
                return result;
            }

            case 1: {

                MainScreenAction action = (MainScreenAction) this.target;
                Activity activity = (Activity) obj;
                // The search dialog parks a kind 1 instance in MainActivity2.pendingAction; here
                // the wrapped action runs against the main screen, and the activity argument is
                // unused.
                MainActivity2 mainScreen = (MainActivity2) obj2;
                action.a(mainScreen);
                return kotlin.Unit.INSTANCE;
            }

            case 0: {

                Channel2 channel = (Channel2) obj;
                Show show = (Show) obj2;
                // Kind 0 uses target as the activity on which the channel and show are played.
                PlayerLauncher.playOnActivityDefault((Activity) this.target, channel, show);
                return kotlin.Unit.INSTANCE;
            }


        }
    }
}
