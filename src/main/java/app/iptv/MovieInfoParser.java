/*
 * Field callback that reads one named JSON value from a shared JsonReader into a
 * PortalApi.VodInfo. The constructor chosen sets the mode: the three-argument form picks up only
 * direct_source and skips every other field, while the four-argument form maps metadata fields
 * such as duration, cast, ids, trailer, images, plot, genre, release date and director onto the
 * movie. Each call either reads the value for the name it receives or skips it, so the reader
 * moves on to the next name.
 */
package app.iptv;

import android.util.JsonReader;

import app.util.ObjectUtils;
import app.serial.StringUtils;
import app.text.NumberParser;
import app.text.StringChecks;
import kotlin.Unit;
import app.core2.JsonReaders;
import app.functions.Callback;

public final class MovieInfoParser implements Callback {
    /**
     * 0 from the three-argument constructor and 1 from the four-argument one; invoke treats any
     * non-zero value as the full field mapping.
     */
    public final int mode;
    public final PortalApi.VodInfo movie;
    public final JsonReader reader;

    public MovieInfoParser(PortalApi.VodInfo movie, JsonReader reader, PortalApi api, String key) {
        this.mode = 1;
        this.movie = movie;
        this.reader = reader;
    }

    public MovieInfoParser(PortalApi.VodInfo movie, JsonReader reader, String key) {
        this.mode = 0;
        this.movie = movie;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = (String) obj;
            switch (this.mode) {
                case 0:
                    // Only direct_source is read in this mode; any other field is skipped.
                    if (ObjectUtils.areEqual(str, "direct_source")) {
                        // direct_source is overwritten on every match, with null when the value is
                        // unset.
                        String strNullIfUnset = StringUtils.nullIfUnset(this.reader.nextString());
                        this.movie.direct_source = strNullIfUnset;
                    } else {
                        this.reader.skipValue();
                    }
                    return Unit.INSTANCE;
                default:
                    switch (str) {
                        case "duration": {
                            // Colon-separated duration; only values containing ':' are used
                            String raw = this.reader.nextString();
                            // Text without a colon is dropped entirely here, so a plain seconds
                            // count is only picked up under duration_secs.
                            String value = StringUtils.nullIfUnset(StringChecks.containsChar(raw, ':') ? raw : null);
                            if (value != null) {
                                // leading is the text before the first colon, rest is everything
                                // after it, and middle is rest up to its next colon.
                                Integer leading = NumberParser.parseOrNull(10, StringChecks.substringBefore(':', value, value));
                                int trailingPart = 0;
                                int leadingPart = leading != null ? leading.intValue() : 0;
                                String rest = StringChecks.substringAfter(':', value, value);
                                Integer middle = NumberParser.parseOrNull(10, StringChecks.substringBefore(':', rest, rest));
                                int middlePart = middle != null ? middle.intValue() : 0;
                                // A third part exists only when rest still holds a colon; it is
                                // taken after the last colon, so "1:2:3:4" gives 1*3600 + 2*60 + 4
                                // = 3724.
                                if (StringChecks.containsChar(rest, ':')) {
                                    Integer trailing = NumberParser.parseOrNull(10, StringChecks.substringAfterLast(rest, ':'));
                                    if (trailing != null) {
                                        trailingPart = trailing;
                                    }
                                }
                                // With three parts the first counts as hours, the second as minutes
                                // and the part after the last colon as seconds. Example: "1:2:3"
                                // gives 1*3600 + 2*60 + 3 = 3723; "1:2" gives 121. Unparsable parts
                                // count as 0.
                                int total = StringChecks.containsChar(rest, ':')
                                        ? leadingPart * 3600 + middlePart * 60 + trailingPart
                                        : middlePart * 60 + leadingPart;
                                // A total of zero or less leaves any earlier duration_secs
                                // unchanged.
                                if (total > 0) {
                                    this.movie.duration_secs = total;
                                }
                            }
                            break;
                        }
                        case "actors":
                        case "cast": {
                            String strNextString = this.reader.nextString();
                            String actors = null;
                            // Blank text is ignored rather than clearing an earlier value; actors
                            // and cast write the same field, so whichever comes later wins.
                            if (!StringChecks.isBlank(strNextString)) {
                                actors = strNextString;
                            }
                            if (actors != null) {
                                this.movie.actors = actors;
                            }
                            break;
                        }
                        case "tmdb_id":
                            // Read through readStringValue with no key or value list, and
                            // overwritten even when the result is unset, leaving tmdb_id null.
                            this.movie.tmdb_id = StringUtils.nullIfUnset(JsonReaders.readStringValue(this.reader, null, null));
                            break;
                        case "trailer":
                        case "youtube_trailer": {
                            // Only a set value replaces the trailer, so an empty youtube_trailer
                            // after trailer keeps the earlier one.
                            String strNullIfUnset3 = StringUtils.nullIfUnset(this.reader.nextString());
                            if (strNullIfUnset3 != null) {
                                this.movie.trailer = strNullIfUnset3;
                            }
                            break;
                        }
                        case "backdrop_path":
                            // parseStringList reads the backdrop value into the list stored on the
                            // movie.
                            this.movie.backdrop = PortalApi.parseStringList(this.reader);
                            break;
                        case "movie_image":
                            this.movie.screenshot_uri = StringUtils.nullIfUnset(this.reader.nextString());
                            break;
                        case "plot":
                            // plot, genre, releasedate and director are stored as read, with no
                            // unset filtering; nextString throws when the value is neither a
                            // string nor a number.
                            this.movie.plot = this.reader.nextString();
                            break;
                        case "genre":
                            this.movie.genres_str = this.reader.nextString();
                            break;
                        case "duration_secs": {
                            // A plain seconds count, e.g. "5400" sets 5400; unparsable text or
                            // values of 0 or less leave duration_secs unchanged. This and duration
                            // write the same field, so the later one wins.
                            Integer numParseOrNull = NumberParser.parseOrNull(10, this.reader.nextString());
                            if (numParseOrNull != null) {
                                Integer positive = null;
                                if (numParseOrNull.intValue() > 0) {
                                    positive = numParseOrNull;
                                }
                                if (positive != null) {
                                    this.movie.duration_secs = positive.intValue();
                                }
                            }
                            break;
                        }
                        case "releasedate":
                            this.movie.year = this.reader.nextString();
                            break;
                        case "director":
                            this.movie.director = this.reader.nextString();
                            break;
                        case "imdb_id":
                            this.movie.imdb_id = StringUtils.nullIfUnset(JsonReaders.readStringValue(this.reader, null, null));
                            break;
                        default:
                            // Unhandled fields are skipped so the reader stays aligned with the
                            // next name.
                            this.reader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through apply() without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
