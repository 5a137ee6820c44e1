/*
 * Carries a list of programmes as the Epgs payload. It writes them as marker byte 6, the list
 * length, then each programme through EpgSerializer.
 */
package app.playstate;

import codec.Writer;
import app.epg2.Epg;
import app.epg2.EpgSerializer;

import java.util.List;

public final class EpgPayload extends Payload {
    public final List<Epg> channels;
    /** The same list under the name that the merging callers read. */
    public final List<Epg> items;

    public EpgPayload(List<? extends Epg> list) {
        super(PayloadType.Epgs);
        this.channels = (List<Epg>) list;
        this.items = this.channels;
    }

    @Override
    public final void write(Writer writer) {
        writer.writeByte((byte) 6);
        List<Epg> list = this.channels;
        writer.writeArrayHeader(list.size());
        // One builder is shared by all the writeEvent calls for this list.
        StringBuilder sb = new StringBuilder();
        for (Epg epg : list) {
            EpgSerializer.writeEvent(writer, epg, sb);
        }
    }
}
