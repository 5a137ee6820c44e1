/*
 * Converts Epg entries to and from MessagePack, writing each entry as a fixed sequence of values,
 * so the order in writeEvent and readEvent must stay in step. readEvents passes the stream through
 * MiscUtils.detectAndDecompress, then reads an optional boolean-plus-byte header that gives the
 * format number. It decodes an array of entries with that number, so layouts without part,
 * duration or artwork still load. Failures in the three methods are rethrown unchecked through
 * sneakyThrow, and readEvents turns them into a partial or empty result.
 */
package app.epg2;

import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.serial.CharUtils;
import app.util2.MiscUtils;

import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessageNeverUsedFormatException;
import org.msgpack.core.MessageInsufficientBufferException;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import app.lang.Lazy;

import app.collections.EmptyLists;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class EpgSerializer {
    public static final SharedInstanceHolderM defaultOptions = SharedInstanceHolderM.INSTANCE;

    public static void writeEvent(MessagePacker writer, Epg epg, StringBuilder buffer) {
        try {
        writer.packString(epg.key);
        // Times are truncated to whole seconds and stored as int. For example, 1,700,000,000,500
        // ms is written as 1,700,000,000 and read back as 1,700,000,000,000.
        writer.packInt((int)(epg.startTime / 1000L));

        long endSec = epg.endTime / 1000L;
        writer.packInt((int)endSec);

        String title = epg.title;
        // An empty title is written as nil, and readEvent turns it back into "". An empty
        // description also goes out as nil but comes back as null.
        if (title == null || title.length() == 0) {
            writer.packNil();
        } else {
            byte[] titleBytes = title.getBytes(db.a_2.b);
            writer.packRawStringHeader(titleBytes.length);
            writer.writePayload(titleBytes);
        }

        String desc = epg.getDescription();
        if (desc == null || desc.length() == 0) {
            writer.packNil();
        } else {
            byte[] descBytes = desc.getBytes(db.a_2.b);
            writer.packRawStringHeader(descBytes.length);
            writer.writePayload(descBytes);
        }

        CharUtils.writeStringList(writer, epg.getCast(), buffer);
        CharUtils.writeStringList(writer, epg.getDirectors(), buffer);

        // These values are narrowed to short and ageRating to byte, so only values inside those
        // ranges round-trip.
        writer.packShort((short)epg.status);
        writer.packShort((short)epg.season);
        writer.packShort((short)epg.episode);
        // Part, duration, image and thumbnail are always written, which matches the layout that
        // readEvent expects for format 6 and above.
        writer.packShort((short)epg.part);

        CharUtils.writeNullableString(writer, epg.subtitle);
        CharUtils.writeStringList(writer, epg.getCrew(), buffer);

        writer.packByte((byte)epg.ageRating);

        CharUtils.writeNullableString(writer, epg.ratingLabel);

        writer.packDouble(epg.rating);

        CharUtils.writeStringList(writer, epg.getGenres(), buffer);

        int durMin = epg.duration;
        writer.packInt(durMin);

        CharUtils.writeNullableString(writer, epg.image);
        CharUtils.writeNullableString(writer, epg.thumbnail);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String readOptionalString(MessageUnpacker reader) {
        try {
        MessageFormat token = reader.getNextFormat();
        int type = -1;
        if (token != null) {
            int ordinal = token.ordinal();
            // Type 1 leads to unpackNil and a null result. Ordinals 7 to 9 are read through the
            // raw string header and decoded with db.a_2.b. Any other token falls through to
            // unpackString.
            if (ordinal == 4) {
                type = 1;
            } else if (ordinal == 7 || ordinal == 8 || ordinal == 9) {
                type = 2;
            }
        }
        if (type != 1) {
            if (type == 2 || type == 3 || type == 4) {
                byte[] bytes = new byte[reader.unpackRawStringHeader()];
                reader.readPayload(bytes);
                return new String(bytes, db.a_2.b);
            }
            return reader.unpackString();
        }
        reader.unpackNil();
        return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Epg readEvent(MessageUnpacker reader, byte format) {
        try {
        Epg epg = new Epg();

        String key = reader.unpackString();
        long startTime = reader.unpackInt() * 1000L;
        long endTime = reader.unpackInt() * 1000L;

        epg.key = key;
        epg.startTime = startTime;
        epg.endTime = endTime;

        String title = readOptionalString(reader);
        epg.title = title != null ? title : "";

        epg.description = readOptionalString(reader);
        epg.cast = CharUtils.readStringList(reader);
        epg.directors = CharUtils.readStringList(reader);
        epg.status = reader.unpackShort();
        epg.season = reader.unpackShort();
        epg.episode = reader.unpackShort();

        // Part only exists from format 5 onward; for older data it stays 0.
        if (format >= 5) {
            epg.part = reader.unpackShort();
        }

        epg.subtitle = CharUtils.readNullableString(reader);
        epg.crew = CharUtils.readStringList(reader);
        epg.ageRating = reader.unpackByte();
        epg.ratingLabel = CharUtils.readNullableString(reader);
        epg.rating = reader.unpackDouble();
        epg.genres = CharUtils.readStringList(reader);

        // Without a format header, a trailing integer is taken as the duration.
        boolean skipDuration = false;
        // Without a header, part, image and thumbnail are never read, and the duration is read
        // only when the next value is an integer.
        if (format == -1) {
            if (reader.hasNext()) {
                MessageFormat peeked = reader.getNextFormat();
                if (peeked == MessageFormat.NEVER_USED) {
                    throw new MessageNeverUsedFormatException("Cannot convert NEVER_USED to MessageFormat");
                }
                if (peeked.getValueType() == org.msgpack.value.ValueType.INTEGER) {
                    epg.duration = reader.unpackInt();
                    skipDuration = true;
                }
            }
            if (!skipDuration && format >= 3) {
                epg.duration = reader.unpackInt();
            }
        } else if (format >= 3) {
            epg.duration = reader.unpackInt();
        }

        // Image and thumbnail only exist from format 6 onward; for earlier formats they stay null.
        if (format >= 6) {
            epg.image = CharUtils.readNullableString(reader);
            epg.thumbnail = CharUtils.readNullableString(reader);
        }

        return epg;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List readEvents(BufferedInputStream inputStream) {
        EmptyLists emptyList = EmptyLists.e;
        try {
            InputStream stream = MiscUtils.detectAndDecompress(inputStream);
            if (stream == null) return emptyList;

            try (MessageUnpacker reader = MessagePack.newDefaultUnpacker(stream)) {
                byte format = -1;
                try {
                    // The header is optional. A leading boolean is skipped and the following byte
                    // becomes the format, while its absence leaves -1. A stream too short to hold
                    // even the first token yields the empty result.
                    if (reader.getNextFormat() == MessageFormat.BOOLEAN) {
                        reader.unpackBoolean();
                        format = reader.unpackByte();
                    }
                } catch (MessageInsufficientBufferException e) {
                    Lazy logger = NetworkUtils.sharedLogger;
                    return emptyList;
                }

                // The entry count comes from the array header; a count of zero or less returns the
                // empty result.
                int count = reader.unpackArrayHeader();
                if (count <= 0) {
                    return emptyList;
                }

                List events = new ArrayList();
                for (int i = 0; i < count; i++) {
                    try {
                        events.add(readEvent(reader, format));
                    } catch (Exception e) {
                        // Keep the events read so far and stop at the first broken one.
                        Lazy logger = NetworkUtils.sharedLogger;
                        break;
                    }
                }
                return events;
            }
        } catch (Exception e) {
            // Any other failure, including a bad array header, is reported and turns into the
            // empty result. The try-with-resources block closes the unpacker first.
            NetworkUtils.reportException(e, null);
            return emptyList;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" as the final
        // statement.
        throw (T) thrown;
    }
}
