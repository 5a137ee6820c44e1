/*
 * Holds watch-history items and writes them as the Watched payload. It writes two leading marker
 * bytes and the item count, then for each item its title, type, time, duration, position and
 * channel programme.
 */
package app.playstate;

import codec.Writer;
import app.epg2.Epg;
import app.epg2.EpgSerializer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class WatchedPayload extends Payload {
    public final ArrayList<WatchedItem> items;

    public static final class WatchedItem {
        public final String title;
        public final byte type;
        /**
         * Kept in milliseconds but written as whole seconds, so 90500 becomes 90.
         */
        public final long timeMillis;
        public final int duration;
        public final int position;
        public final Epg channel;
        // The key, the stored progress and the time under the names that the history task uses.
        public final String key;
        public final int progress;
        public final long time;

        public WatchedItem(String str, byte b, long j, int i, int i2, Epg epg) {
            this.title = str;
            this.type = b;
            this.timeMillis = j;
            this.duration = i;
            this.position = i2;
            this.channel = epg;
            // key, progress and time copy title, duration and timeMillis.
            this.key = str;
            this.progress = i;
            this.time = j;
        }
    }

    public WatchedPayload(ArrayList<WatchedItem> arrayList) {
        super(PayloadType.Watched);
        this.items = arrayList;
    }

    @Override
    public final void write(Writer writer) {
        writer.writeByte((byte) 1);
        writer.writeByte((byte) 6);
        ArrayList<WatchedItem> list = this.items;
        writer.writeArrayHeader(list.size());
        for (WatchedItem watchedItem : list) {
            writer.writeString(watchedItem.title);
            writer.writeByte(watchedItem.type);
            writer.writeInt((int) TimeUnit.MILLISECONDS.toSeconds((long) watchedItem.timeMillis));
            // Written as a short no lower than 0, so a duration of -5 is written as 0.
            writer.writeShort((short) Math.max(0, (short) watchedItem.duration));
            writer.writeInt(watchedItem.position);
            // Each item's channel is written through EpgSerializer.writeEvent with its own
            // builder.
            EpgSerializer.writeEvent(writer, watchedItem.channel, new StringBuilder());
        }
    }
}
