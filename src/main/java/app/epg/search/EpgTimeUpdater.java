/*
 * Callback for one programme. When the session's reference time falls within the start to end
 * range, both ends included, it relabels the EpgEntry stored under the programme's id with the
 * start time and title. Programmes whose id is not in the map are ignored.
 */
package app.epg.search;

import com.google.android.gms.internal.play_billing.z5_2;

import app.core.TimeFormats;

import java.util.LinkedHashMap;

public final class EpgTimeUpdater implements ua.r_2 {
    public final EpgSession owner;
    public final LinkedHashMap map;

    public EpgTimeUpdater(EpgSession session, LinkedHashMap entries) {
        this.owner = session;
        this.map = entries;
    }

    @Override
    public final Object h(Object param1, Object param2, Object param3, Object param4) {
        String entryId = (String) param1;
        long startTime = ((Long) param2).longValue();
        long endTime = ((Long) param3).longValue();
        String entryName = (String) param4;

        long currentTime = this.owner.expiryTime;
        // Example: start 10:00, end 11:00 and reference time 10:30 pass the check. z5_2.j then
        // gets "[", the start time in 12- or 24-hour form per TimeFormats.use12Hour, "]  " and the
        // title.
        if (startTime <= currentTime && currentTime <= endTime) {
            EpgChannelHolder.EpgEntry entry = (EpgChannelHolder.EpgEntry) this.map.get(entryId);
            if (entry != null) {
                entry.label = z5_2.j("[", TimeFormats.formatHourMinute(startTime, TimeFormats.use12Hour), "]  ", entryName);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
