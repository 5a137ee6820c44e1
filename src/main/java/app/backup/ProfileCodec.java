/*
 * Serialises one Channel2 as a fixed sequence of MessagePack values and reads it back.
 * writeProfile always writes the current layout; readProfile reads the category-type int and the
 * rating only when the stream version is at least 2, so older files still load. Field order in the
 * two methods must match exactly, because nothing in the stream names the fields.
 */
package app.backup;

import app.core2.ArrayUnpacker;
import app.core2.LockedCache;
import app.core2.ValuePacker;

import app.model2.Channel;
import app.model2.Channel2;

import app.playback.CategoryType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileCodec {

    public static void writeProfile(final ValuePacker packer, Channel2 channel2) {
        try {
        packer.packString(channel2.name);
        final org.msgpack.core.MessagePacker writer = packer.packer;
        packer.packString(channel2.id);
        packer.packString(channel2.url);
        packer.packString(channel2.logo);
        packer.packString(channel2.epgId);

        // The category is stored by its title only, null when there is none; readProfile rebuilds
        // a shared Channel from that title.
        Channel group = channel2.category;
        packer.packString(group != null ? group.title : null);
        Channel group1 = channel2.category;
        CategoryType category;
        int ordinal;
        // A missing category or type is written as 0, which readProfile treats as no type because
        // it accepts only indexes above 0.
        if (group1 != null && (category = group1.type) != null) {
            ordinal = category.ordinal();
        } else {
            ordinal = 0;
        }
        packer.packInt(ordinal);


        packer.packString(channel2.catchupMode);
        packer.packString(channel2.catchupTemplate);

        // favorite is written through the raw packer, between the catchup strings and lastWatched,
        // where readProfile expects a boolean.
        writer.packBoolean(channel2.favorite);
        // A null lastWatched is written as 0, and readProfile turns 0 back into null.
        long longValue = channel2.lastWatched != null ? channel2.lastWatched : 0L;
        // Picks the packer call by range: -40 goes through packByte, -200 through packShort, 70000
        // through packInt and 5000000000 through packLong. MessagePacker still chooses the
        // shortest encoding for the value, and readProfile decodes every integer width.
        if (longValue < -32) {
            if (longValue < -32768) {
                if (longValue < -2147483648L) {
                    writer.packLong(longValue);
                } else {
                    writer.packInt((int) longValue);
                }
            } else if (longValue < -128) {
                writer.packShort((short) longValue);

            } else {
                writer.packByte((byte) longValue);
            }

        } else if (longValue < 128) {
            writer.packByte((byte) longValue);
        } else if (longValue >= 65536) {
            if (longValue >= 4294967296L) {
                writer.packLong(longValue);

            } else {
                writer.packInt((int) longValue);
            }
        } else if (longValue < 256) {
            writer.packShort((short) longValue);
        } else {
            writer.packShort((short) longValue);
        }
        // number, order and flags follow as ints, in the order readProfile reads them.
        packer.packInt(channel2.number);
        packer.packInt(channel2.order);
        packer.packInt(channel2.flags);
        // A null rating is written as 0.0, which readProfile reads back as null because it keeps
        // only values of at least 0.5.
        final double value = channel2.rating != null ? channel2.rating : 0;

        writer.packDouble(value);
        // Attributes are written as a map of string keys and string values in the order entries()
        // returns them.
        LockedCache<String, String> lockedCache = new LockedCache<>(channel2.attributes);
        if (lockedCache == null) {
            writer.packNil();
        } else {
            List linkedHashMapEntries = lockedCache.entries();
            {
                writer.packMapHeader(linkedHashMapEntries.size());
                for (LockedCache.CacheEntry entry : (List<LockedCache.CacheEntry>) linkedHashMapEntries) {
                    String key = (String) entry.key;
                    Object value2 = entry.value;
                    writer.packString(key);
                    // Values are cast to String, so a non-String attribute value throws
                    // ClassCastException.
                    packer.packString((String) value2);
                }
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * channelMap maps category titles to Channel objects, so profiles read with the same map and
     * the same title share one Channel. A streamVersion below 2 means the stream has no
     * category-type int and no rating.
     */
    public static Channel2 readProfile(ArrayUnpacker unpacker, HashMap channelMap, byte streamVersion) {
        try {

        Channel2 profile = new Channel2();
        String profileName = unpacker.unpackString();
        org.msgpack.core.MessageUnpacker reader = unpacker.builder;

        // Null name and id become empty strings before setNameAndId sees them.
        if (profileName == null) profileName = "";
        String contentType = unpacker.unpackString();
        if (contentType == null) contentType = "";

        profile.setNameAndId(profileName, contentType);
        // id is assigned directly after setNameAndId, so it ends up equal to the stored value
        // whatever setNameAndId does with it.
        profile.id = contentType;
        String sourceUrl = unpacker.unpackString();
        profile.url = sourceUrl;
        String username = unpacker.unpackString();
        profile.setLogo(username);
        String password = unpacker.unpackString();
        profile.epgId = password;
        String streamUrl = unpacker.unpackString();
        // A missing category title maps to "?", so every profile gets a category. An unseen title
        // creates a Channel with the title as both arguments and caches it in channelMap for later
        // profiles.
        if (streamUrl == null) {
            streamUrl = "?";
        }
        Object channelRef = channelMap.get(streamUrl);
        if (channelRef == null) {
            channelRef = new Channel(streamUrl, streamUrl);
            channelMap.put(streamUrl, channelRef);
        }

        profile.category = (Channel) channelRef;
        if (streamVersion >= 2) {
            int categoryIndex = reader.unpackInt();
            // 0 or a negative value means no type, and an index past the end of CategoryType
            // values leaves the type unset; for example 3 sets values[3] when at least four values
            // exist.
            final Integer idx = (categoryIndex > 0) ? categoryIndex : null;
            if (idx != null) {
                int i = idx;
                CategoryType[] values = (CategoryType[]) CategoryType.allValues.getValue();
                CategoryType categoryType = (i < 0 || i >= values.length) ? null : values[i];
                if (categoryType != null) {
                    Channel group = profile.category;
                    if (group != null) {
                        group.type = categoryType;
                    }
                }
            }
        }

        profile.catchupMode = unpacker.unpackString();
        profile.catchupTemplate = unpacker.unpackString();
        profile.favorite = reader.unpackBoolean();
        // lastWatched is decoded by hand from its MessagePack type byte so that every signed and
        // unsigned width ends up as a long; for example the bytes 0xCD 0x01 0x2C are case -51
        // (uint16) and give 300.
        int readByte = reader.readPayload(1)[0];
        long epgTimestamp;
        // positive and negative fixints carry the value in the type byte itself
        if (!org.msgpack.core.MessagePack.Code.isFixInt((byte) readByte)) {
            switch (readByte) {
                case -52:
                    // uint8 is masked with 0xFF, so 0xC8 reads as 200 rather than -56.
                    epgTimestamp = Long.valueOf(reader.readPayload(1)[0] & 0xFF);
                    break;
                case -51:
                    epgTimestamp = Long.valueOf(java.nio.ByteBuffer.wrap(reader.readPayload(2)).getShort() & 0xFFFF);
                    break;
                case -50:
                    int rawTimestamp = java.nio.ByteBuffer.wrap(reader.readPayload(4)).getInt();
                    // uint32: a negative int means the top bit was set; clearing that bit and
                    // adding 2^31 restores the unsigned value, so -1 becomes 4294967295.
                    long value = rawTimestamp >= 0 ? (long) rawTimestamp : ((long) (rawTimestamp & Integer.MAX_VALUE)) + 2147483648L;
                    epgTimestamp = Long.valueOf(value);
                    break;
                case -49:
                    long longValue = java.nio.ByteBuffer.wrap(reader.readPayload(8)).getLong();
                    // A uint64 above Long.MAX_VALUE cannot fit in a long and is rejected with an
                    // overflow exception.
                    if (longValue < 0) {
                        throw new org.msgpack.core.MessageIntegerOverflowException(longValue);

                    }
                    epgTimestamp = Long.valueOf(longValue);
                    break;

                // The int8 to int64 cases keep the sign exactly as read.
                case -48:
                    epgTimestamp = Long.valueOf(reader.readPayload(1)[0]);
                    break;
                case -47:
                    epgTimestamp = Long.valueOf(java.nio.ByteBuffer.wrap(reader.readPayload(2)).getShort());
                    break;
                case -46:
                    epgTimestamp = Long.valueOf(java.nio.ByteBuffer.wrap(reader.readPayload(4)).getInt());
                    break;
                case -45:
                    epgTimestamp = Long.valueOf(java.nio.ByteBuffer.wrap(reader.readPayload(8)).getLong());
                    break;

                default:
                    // Any non-integer type byte, nil included, ends here, which is why
                    // writeProfile stores a missing timestamp as 0.
                    throw new org.msgpack.core.MessageTypeException("Expected Integer, but got " + (byte) readByte);
            }
        } else {
            epgTimestamp = readByte;
        }
        profile.lastWatched = epgTimestamp == 0 ? null : epgTimestamp;
        profile.number = reader.unpackInt();
        profile.order = reader.unpackInt();
        profile.flags = reader.unpackInt();

        Double minRating = null;
        // Ratings below 0.5, including the 0.0 written for null, come back as null; below version
        // 2 the rating field is not touched.
        if (streamVersion >= 2) {
            double maybeValue = reader.unpackDouble();
            if (maybeValue >= 0.5) {
                minRating = (double) maybeValue;
            }
            profile.rating = minRating;
        }
        Map<String, String> resultMap = null;
        // A nil map and an empty map both add no attributes; null keys become empty strings, while
        // null values are passed on as they are.
        if (reader.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
            reader.unpackNil();
        } else {
            int mapSize = reader.unpackMapHeader();
            // A LinkedHashMap keeps the stream order for the putAttribute calls below.
            Map<String, String> tempMap = new LinkedHashMap<String, String>(mapSize);

            for (int elementIdx = 0; elementIdx < mapSize; elementIdx++) {
                String key = unpacker.unpackString();
                String k = key == null ? "" : key;
                String v = unpacker.unpackString();
                tempMap.put(k, v);
            }
            resultMap = tempMap;

        }
        if (resultMap != null) {
            for (Map.Entry<String, String> entrypoint : resultMap.entrySet()) {
                profile.putAttribute(entrypoint.getKey(), entrypoint.getValue());
            }
        }
        return profile;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
