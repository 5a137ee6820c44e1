/*
 * One callback class with two behaviours chosen by mode; the five constructor objects are cast to
 * different types in each mode. Mode 0 takes a day offset and fetches schedule sections for a time
 * built from the session's expiry plus that offset. It matches each section title to a channel in
 * the map, turns the section's raw items into Epg entries with millisecond times, and passes them
 * to the sink one channel at a time. The other modes take a boolean. Both branches release the
 * slot's semaphore before scheduling a follow-up task on the default scheduler. On true, the job
 * is first recorded as the slot's current job.
 */
package app.iptv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Semaphore;

import app.channels.Closeables;
import spec.RequestSpec;
import app.core2.NetworkUtils;
import app.epg.search.EpgSession;
import app.epg.search.EpgListeners;
import app.epg2.Epg;
import net.rentarex.BaseRequest;
import net.rentarex.Requests;
import app.model2.Channel2;
import app.playback.EventLog;
import app.serial.StringUtils;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function2;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;

/**
 * Mode 0 loads a schedule page and hands the programs of each known channel to the sink,
 * any other mode releases the job slot and schedules the follow-up task.
 */
public final class EpgUpdateTask implements Callback {
    public final int mode;
    public final Object task;
    public final Object request;
    public final Object session;
    public final Object onDone;
    public final Object onComplete;

    public EpgUpdateTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int r6) {
        this.mode = r6;
        this.task = obj;
        this.request = obj2;
        this.session = obj3;
        this.onDone = obj4;
        this.onComplete = obj5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                ToggleItem toggleItem = (ToggleItem) this.task;
                String id = (String) this.request;
                EpgSession session = (EpgSession) this.session;
                LinkedHashMap map = (LinkedHashMap) this.onDone;
                EpgListeners.Listener programSink = (EpgListeners.Listener) this.onComplete;
                Integer it = (Integer) obj;
                String[] labels = UnitLabels.labels;
                try {
                    ArrayList programs = new ArrayList<>();
                    // The argument is in seconds, cast to int. For example, an expiry of 1,000,000
                    // ms plus an offset worth 86,400,000 ms gives (87,400,000)/1000 = 87,400.
                    ArrayList parsed = toggleItem.fetchItemsByCategory((int) ((session.expiryTime + StringUtils.daysToMillis(it)) / 1000), id);
                    int size = parsed.size();
                    int index = 0;
                    while (index < size) {
                        Object next = parsed.get(index);
                        index++;
                        ToggleItem.Section data = (ToggleItem.Section) next;
                        String channelId = data.title;
                        ArrayList<ToggleItem.RawItem> records = data.items;
                        // A section is skipped when its title is not a key in the map or when it
                        // has no items.
                        Channel2 channel = (Channel2) map.get(channelId);
                        if (channel != null && !records.isEmpty()) {
                            // The same list object is handed to the sink for every channel, and it
                            // is cleared before the next channel's programs are added.
                            programs.clear();
                            Iterator<ToggleItem.RawItem> it3 = records.iterator();
                            Closeables.hiddenString(76995878715392L, labels);
                            while (it3.hasNext()) {
                                Object it4 = it3.next();
                                Closeables.hiddenString(77056008257536L, labels);
                                ToggleItem.RawItem program = (ToggleItem.RawItem) it4;
                                // Item indices are seconds. Multiplying by the long 1000L keeps
                                // the product long, so 1,700,000,000 becomes 1,700,000,000,000 ms
                                // without int overflow.
                                Epg programX = new Epg(program.startIndex * 1000L, program.endIndex * 1000L, channel.id);
                                programX.title = program.label;
                                // A blank slug gives a null description instead of an empty one.
                                programX.description = StringUtils.nullIfBlank(program.slug);
                                programs.add(programX);
                            }
                            programSink.accept(channel, programs);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in fetching or parsing is logged and ends the loop. Channels
                    // already passed to the sink stay delivered.
                    EventLog.logException(e);
                }
                return Unit.INSTANCE;
            }
            default: {
                Requests.FallbackChain slot = (Requests.FallbackChain) this.task;
                Semaphore semaphore = slot.gate;
                BaseRequest job = (BaseRequest) this.request;
                RequestSpec settings = (RequestSpec) this.session;
                Function2 function2 = (Function2) this.onDone;
                Callback callback = (Callback) this.onComplete;
                // The boolean picks which follow-up runs. The unboxing throws if null is passed.
                boolean travel = (Boolean) obj;
                Lazy lazy = NetworkUtils.sharedLogger;
                String[] taskLabels = UnitLabels.labels;
                Closeables.hiddenString(253403070464L, taskLabels);
                Unit unit;
                if (travel) {
                    // The job is stored as current before the permit is released, so whoever
                    // acquires next sees it already set.
                    slot.current = job;
                    semaphore.release();
                    Closeables.hiddenString(296352743424L, taskLabels);
                    // Schedules a TaskRunner for the same job, settings and callbacks, in its mode
                    // 3.
                    NetworkUtils.scheduleDefault(new TaskRunner(job, settings, function2, callback, 3));
                    unit = Unit.INSTANCE;
                } else {
                    semaphore.release();
                    // Here no job is recorded; a DispatchTask for the whole slot is scheduled in
                    // its mode 2.
                    NetworkUtils.scheduleDefault(new DispatchTask(slot, settings, function2, callback, 2));
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
