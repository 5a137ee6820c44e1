/*
 * Fills an Epg entry from the fields of one JSON object, one key per call. Mode 0 reads named
 * fields: timestamps given in seconds are stored in milliseconds, and title, subtitle and
 * description arrive Base64-encoded and are decoded as UTF-8. Mode 1 compares each key against
 * field names held lazily by app.epg.EpgLoader and reads only start, end and a plain, undecoded
 * title. Both modes skip any other key, so the shared reader stays on the object's field
 * boundaries.
 */
package app.iptv;

import android.util.Base64;
import android.util.JsonReader;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.units.UnitLabels;

import app.util.ObjectUtils;

import app.serial.StringUtils;

import kotlin.text.Charsets;

import app.lang.Lazy;
import kotlin.Unit;

import app.functions.Callback;

public final class EpgEntryParser implements Callback {
    /**
     * 0 selects the Base64 field set, and any other value selects the name-matched set.
     */
    public final int mode;
    public final Epg $state;
    public final JsonReader $reader;

    /**
     * The str argument is not stored. Instances built here use mode 1.
     */
    public EpgEntryParser(Epg epg, JsonReader reader, String str) {
        this.mode = 1;
        this.$state = epg;
        this.$reader = reader;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String key = (String) obj;
            switch (this.mode) {
                case 0:
                    switch (key) {
                        case "end":
                            // Multiplying by the long 1000L widens to long before the multiply, so
                            // large second counts do not overflow int. For example, 1600 seconds
                            // becomes 1600000 ms.
                            this.$state.endTime = this.$reader.nextInt() * 1000L;
                            break;
                        case "description": {
                            // Base64 flag 0 is the default alphabet with padding. Invalid Base64
                            // throws IllegalArgumentException, which leaves invoke unchanged. A
                            // null from emptyToNull becomes "", so description is not left null.
                            String description = StringUtils.emptyToNull(new String(Base64.decode(this.$reader.nextString(), 0), Charsets.UTF_8));
                            if (description == null) description = "";
                            this.$state.description = description;
                            break;
                        }
                        case "sub_title": {
                            String subtitle = StringUtils.emptyToNull(new String(Base64.decode(this.$reader.nextString(), 0), Charsets.UTF_8));
                            if (subtitle == null) subtitle = "";
                            this.$state.subtitle = subtitle;
                            break;
                        }
                        case "stream_id":
                            // The channel key is read as a string, so a numeric JSON value is
                            // returned in its text form.
                            this.$state.key = this.$reader.nextString();
                            break;
                        case "start":
                            this.$state.startTime = this.$reader.nextInt() * 1000L;
                            break;
                        case "title": {
                            String title = StringUtils.emptyToNull(new String(Base64.decode(this.$reader.nextString(), 0), Charsets.UTF_8));
                            if (title == null) title = "";
                            this.$state.title = title;
                            break;
                        }
                        default:
                            this.$reader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                default: {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(45320494907392L, labels);
                    // Field names are obtained through lazy getValue on each call, not held by
                    // this class.
                    if (ObjectUtils.areEqual(key, app.epg.EpgLoader.keyStart.getValue())) {
                        this.$state.startTime = this.$reader.nextInt() * 1000L;
                    } else if (ObjectUtils.areEqual(key, app.epg.EpgLoader.keyEnd.getValue())) {
                        this.$state.endTime = this.$reader.nextInt() * 1000L;
                    } else if (ObjectUtils.areEqual(key, app.epg.EpgLoader.keyTitle.getValue())) {
                        // In this mode the title is stored as read, with no Base64 decoding.
                        String title = this.$reader.nextString();
                        Closeables.hiddenString(45337674776576L, labels);
                        this.$state.title = title;
                    } else {
                        Lazy lazyValue = NetworkUtils.sharedLogger;
                        Closeables.hiddenString(45406394253312L);
                        // Any other key is skipped whole, nested structures included.
                        this.$reader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Mode 0 is used for entries whose text fields are Base64-encoded.
     */
    public EpgEntryParser(Epg epg, JsonReader reader) {
        this.mode = 0;
        this.$state = epg;
        this.$reader = reader;
    }

    // Rethrows checked exceptions from JsonReader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
