package app.epg2;

import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.serial.CharUtils;
import app.util2.MiscUtils;

import cd.b_2;
import cd.c_2;
import cd.d_2;
import cd.g_2;
import cd.i;
import cd.m_2;

import app.lang.Lazy;

import app.collections.EmptyLists;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class EpgSerializer {
    public static final SharedInstanceHolderM defaultOptions = SharedInstanceHolderM.INSTANCE;

    /**
     * The order written here has to match the order read in readEvent field by field.
     */
    public static void writeEvent(i writer, Epg epg, StringBuilder buffer) {
        writer.N(epg.key);
        // Times are written as whole seconds in an int, so milliseconds are dropped.
        writer.E((int)(epg.startTime / 1000L));

        long endSec = epg.endTime / 1000L;
        writer.E((int)endSec);

        String title = epg.title;
        // A null or empty title is written as the same marker, and on reading it comes back as "".
        if (title == null || title.length() == 0) {
            writer.K();
        } else {
            byte[] titleBytes = title.getBytes(db.a_2.b);
            writer.r(titleBytes.length);
            writer.a(titleBytes);
        }

        String desc = epg.getDescription();
        if (desc == null || desc.length() == 0) {
            writer.K();
        } else {
            byte[] descBytes = desc.getBytes(db.a_2.b);
            writer.r(descBytes.length);
            writer.a(descBytes);
        }

        CharUtils.writeStringList(writer, epg.getCast(), buffer);
        CharUtils.writeStringList(writer, epg.getDirectors(), buffer);

        // Short and byte casts drop the high bits of values out of range.
        writer.M((short)epg.status);
        writer.M((short)epg.season);
        writer.M((short)epg.episode);
        writer.M((short)epg.part);

        CharUtils.writeNullableString(writer, epg.subtitle);
        CharUtils.writeStringList(writer, epg.getCrew(), buffer);

        writer.t((byte)epg.ageRating);

        CharUtils.writeNullableString(writer, epg.ratingLabel);

        writer.z(epg.rating);

        CharUtils.writeStringList(writer, epg.getGenres(), buffer);

        int durMin = epg.duration;
        writer.E(durMin);

        CharUtils.writeNullableString(writer, epg.image);
        CharUtils.writeNullableString(writer, epg.thumbnail);
    }

    /**
     * Reads either a nil marker, a binary value decoded as a string, or an ordinary string.
     */
    public static String readOptionalString(m_2 reader) {
        b_2 token = reader.p();
        int type = -1;
        if (token != null) {
            int ordinal = token.ordinal();
            if (ordinal == 4) {
                type = 1;
            } else if (ordinal == 7 || ordinal == 8 || ordinal == 9) {
                type = 2;
            }
        }
        if (type != 1) {
            if (type == 2 || type == 3 || type == 4) {
                byte[] bytes = new byte[reader.N()];
                reader.K(bytes);
                return new String(bytes, db.a_2.b);
            }
            return reader.d0();
        }
        // Consumes the nil marker so the reader moves on to the next field.
        reader.b0();
        return null;
    }

    /**
     * A format of -1 means no header was read; newer fields are read only at or above their format
     * number.
     */
    public static Epg readEvent(m_2 reader, byte format) {
        Epg epg = new Epg();

        String key = reader.d0();
        // Stored seconds are turned back into milliseconds.
        long startTime = reader.T() * 1000L;
        long endTime = reader.T() * 1000L;

        epg.key = key;
        epg.startTime = startTime;
        epg.endTime = endTime;

        String title = readOptionalString(reader);
        epg.title = title != null ? title : "";

        epg.description = readOptionalString(reader);
        epg.cast = CharUtils.readStringList(reader);
        epg.directors = CharUtils.readStringList(reader);
        epg.status = reader.c0();
        epg.season = reader.c0();
        epg.episode = reader.c0();

        // Files below format 5 have no part field, so part stays 0.
        if (format >= 5) {
            epg.part = reader.c0();
        }

        epg.subtitle = CharUtils.readNullableString(reader);
        epg.crew = CharUtils.readStringList(reader);
        epg.ageRating = reader.R();
        epg.ratingLabel = CharUtils.readNullableString(reader);
        epg.rating = reader.S();
        epg.genres = CharUtils.readStringList(reader);

        // Without a format header, a trailing integer is taken as the duration.
        boolean skipDuration = false;
        if (format == -1) {
            if (reader.e()) {
                b_2 peeked = reader.p();
                if (peeked == b_2.NEVER_USED) {
                    throw new c_2("Cannot convert NEVER_USED to ValueType");
                }
                if (peeked.e == dd.a_2.INTEGER) {
                    epg.duration = reader.T();
                    skipDuration = true;
                }
            }
            // This never runs, because format is -1 in this branch.
            if (!skipDuration && format >= 3) {
                epg.duration = reader.T();
            }
        } else if (format >= 3) {
            epg.duration = reader.T();
        }

        // Image and thumbnail exist only from format 6 on.
        if (format >= 6) {
            epg.image = CharUtils.readNullableString(reader);
            epg.thumbnail = CharUtils.readNullableString(reader);
        }

        return epg;
    }

    /**
     * Returns the shared empty list when the stream cannot be decoded, the header is bad or the
     * count is not positive.
     */
    public static List readEvents(BufferedInputStream inputStream) {
        EmptyLists emptyList = EmptyLists.e;
        try {
            InputStream stream = MiscUtils.detectAndDecompress(inputStream);
            if (stream == null) return emptyList;

            try (m_2 reader = g_2.b(stream)) {
                byte format = -1;
                try {
                    // A leading boolean marks a header, and the format byte follows it.
                    if (reader.p() == b_2.BOOLEAN) {
                        reader.O();
                        format = reader.R();
                    }
                } catch (d_2 e) {
                    Lazy logger = NetworkUtils.sharedLogger;
                    return emptyList;
                }

                int count = reader.M();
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
                        // Entries after a broken one are not read, because the reader's position
                        // can no longer be relied on.
                        break;
                    }
                }
                return events;
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return emptyList;
        }
    }
}
