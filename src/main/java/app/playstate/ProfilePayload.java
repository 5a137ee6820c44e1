/*
 * Holds the profile list and writes it in the layout that FieldMapper index 0 reads back.
 */
package app.playstate;

import codec.Writer;
import app.profiles.NamedItem;

import java.util.List;

public final class ProfilePayload extends Payload {
    public final List<NamedItem> profiles;

    public ProfilePayload(List<NamedItem> list) {
        super(PayloadType.Profile);
        this.profiles = list;
    }

    @Override
    public final void write(Writer d) {
        List<NamedItem> list = this.profiles;
        d.writeArrayHeader(list.size());
        for (NamedItem namedItem : list) {
            d.writeInt(namedItem.id);
            d.writeString(namedItem.name);
            // -61 and -62 are 0xC3 and 0xC2, the MessagePack true and false bytes, written raw so
            // that unpackBoolean reads them.
            d.writeRawByte(namedItem.active ? (byte) -61 : (byte) -62);
            String str = namedItem.pin;
            // An empty pin or icon name is written as nil, so it reads back as null rather than as
            // an empty string.
            if (str == null || str.length() == 0) {
                d.writeNil();
            } else {
                d.writeString(namedItem.pin);
            }
            String str2 = namedItem.iconName;
            if (str2 == null || str2.length() == 0) {
                d.writeNil();
            } else {
                d.writeString(namedItem.iconName);
            }
        }
    }
}
