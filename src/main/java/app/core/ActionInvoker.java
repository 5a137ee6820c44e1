/*
 * Runs one of two actions picked by kind, using three captured objects and the two call arguments.
 * Kind 0 takes a name and optional extras and saves them as a new CacheEntry in
 * ConfigRegistry.store. When that name differs from the captured one, it also posts the captured
 * Function0 on the shared Handler and notifies PlaybackEvents listeners. Any other kind turns a
 * minutes and seconds pair into a signed count of seconds. It then opens a SelectionList built
 * from the captured Activity, ActionTask2 and lazily loaded list. Both paths return Unit.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.RunnableAdapter;
import app.util.ObjectUtils;
import app.collections.MapUtils;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.serial.StringUtils;
import app.tasks2.ActionTask2;
import app.ui.ItemFactory;
import app.ui.SelectionList;
import app.units.UnitLabels;
import app.util2.MiscUtils;

import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionInvoker implements Function2 {
    /**
     * first, second and third mean different things for each kind, and invoke casts them to suit
     * the kind, so a constructor call with the wrong types fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionInvoker(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Integer num;
        String[] table = UnitLabels.labels;
        switch (this.kind) {
            case 0:
                CacheEntry videoCacheEntry = (CacheEntry) this.first;
                String str2 = (String) this.second;
                Function0 callback = (Function0) this.third;
                String channelName = (String) obj;
                String extras = (String) obj2;
                Closeables.hiddenString(12476879994880L, table);
                Closeables.hiddenString(12502649798656L);
                Map<String, String> mapOf = MapUtils.mapOf(new Pair(Closeables.hiddenString(12537009537024L, table), channelName));
                // When the extras argument is null, it falls back to the value under a fixed key
                // in the captured entry's extras map. A null entry or map leaves it null, and then
                // no extras key is put into the saved map.
                if (extras == null) {
                    if (videoCacheEntry != null) {
                        Map<String, String> map = videoCacheEntry.extras;
                        if (map != null) {
                            str = map.get(Closeables.hiddenString(12549894438912L, table));
                        } else {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                    extras = str;
                }
                if (extras != null) {
                    mapOf.put(Closeables.hiddenString(12579959209984L, table), extras);
                }
                // The save runs on every call, before the name comparison, so an unchanged name
                // still writes a new entry.
                ConfigRegistry.store.save(new CacheEntry((app.epg2.Epg) null, mapOf, (app.playstate.Payload) null, 11));
                // The callback and the listener notification run only when the argument name
                // differs from the captured name.
                if (!ObjectUtils.areEqual(channelName, str2)) {
                    Integer num2 = -1;
                    CallbackRunner callbackRunner = new CallbackRunner(callback);
                    // The delay is -1, so the <= 0 branch posts the CallbackRunner with no delay.
                    // CallbackRunner skips a null callback and reports its exceptions.
                    if (num2.intValue() <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(callbackRunner);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(callbackRunner, num2.intValue());
                    }
                    // Each listener gets a kind 0 MessageMapper, which keeps only the extras
                    // string and drops the name.
                    PlaybackEvents.runOnListeners(new MessageMapper(channelName, extras));
                }
                return Unit.INSTANCE;
            default:
                Activity activity = (Activity) this.first;
                ActionTask2 actionTask2 = (ActionTask2) this.second;
                Lazy lazy = (Lazy) this.third;
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                // Both zero means no shift and yields null. A negative minutes value subtracts the
                // seconds, so both parts shift the same way: if the helpers give -120000 and
                // 30000, then (-120000 - 30000) / 1000 = -150. A minutes value of 0 takes the
                // adding branch whatever the sign of the seconds.
                if (intValue == 0 && intValue2 == 0) {
                    num = null;
                } else if (intValue < 0) {
                    num = Integer.valueOf((int) ((StringUtils.minutesToMillis(Integer.valueOf(intValue)) - StringUtils.secondsToMillis(Integer.valueOf(intValue2))) / 1000));
                } else {
                    long fromMillis = StringUtils.minutesToMillis(Integer.valueOf(intValue));
                    num = Integer.valueOf((int) ((StringUtils.secondsToMillis(Integer.valueOf(intValue2)) + fromMillis) / 1000));
                }
                Timeout timeShift = MiscUtils.toTimeShift(num);
                if (timeShift == null) {
                    Closeables.hiddenString(121526099640320L, table);
                } else {
                    DurationFormat.formatDuration(timeShift.millis);
                }
                List list = (List) lazy.getValue();
                BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.cfg_time_shift_from_utc);
                Closeables.hiddenString(121551869444096L, table);
                // RunnableAdapter receives the computed count, which may be null, so the choice
                // made in the list is tied to that shift.
                new SelectionList(activity, list, actionTask2, new ItemFactory(10)).show(null, new RunnableAdapter(4, num));
                return Unit.INSTANCE;
        }
    }
}
