package app.iptv;

import android.util.JsonReader;
import android.util.JsonToken;

import app.channels.CategoryManager;
import app.serial.StringUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the Xtream VOD stream listing (a JSON array of films) that the server sends back and
 * adds one PortalApi.VodStream per film to the list. A listing that is not an array is noted in
 * the load state's messages.
 */
public final class VodStreamsHandler implements Function1 {
    public final PortalApi api;
    public final CategoryManager.LoadState loadState;
    public final List out;
    public final int kind;

    public VodStreamsHandler(PortalApi api, CategoryManager.LoadState loadState, List out, int kind) {
        this.api = api;
        this.loadState = loadState;
        this.out = out;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        JsonReader json = new JsonReader((Reader) input);
        json.setLenient(true);
        try {
            if (json.peek() != JsonToken.BEGIN_ARRAY) {
                json.skipValue();
                if (loadState != null) {
                    loadState.messages.add(api.config.account.title + ": vod streams: not a list");
                }
                return Unit.INSTANCE;
            }
            json.beginArray();
            while (json.hasNext()) {
                if (json.peek() != JsonToken.BEGIN_OBJECT) {
                    json.skipValue();
                    continue;
                }
                out.add(readStream(json));
            }
            json.endArray();
        } catch (IOException | RuntimeException e) {
            if (loadState != null) {
                loadState.messages.add(api.config.account.title + ": vod streams: error (" + e.getMessage() + ")");
            }
        }
        return Unit.INSTANCE;
    }

    public static PortalApi.VodStream readStream(JsonReader json) throws IOException {
        PortalApi.VodStream stream = new PortalApi.VodStream();
        json.beginObject();
        while (json.hasNext()) {
            String key = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
                continue;
            }
            switch (key) {
                case "name": stream.name = text(json); break;
                case "stream_id": stream.streamId = StringUtils.parseIntOr(0, text(json)); break;
                case "category_id": stream.categoryId = StringUtils.nullIfBlank(text(json)); break;
                case "stream_icon": stream.icon = StringUtils.nullIfBlank(text(json)); break;
                case "container_extension": stream.containerExtension = StringUtils.nullIfBlank(text(json)); break;
                case "plot": stream.plot = text(json); break;
                case "cast": stream.cast = text(json); break;
                case "director": stream.director = text(json); break;
                case "genre": stream.genre = text(json); break;
                case "added": stream.added = StringUtils.parseIntOr(0, text(json)); break;
                case "year": stream.year = StringUtils.parseIntOr(0, text(json)); break;
                case "releaseDate":
                case "release_date": stream.releaseDate = text(json); break;
                case "rating": stream.rating = parseDouble(text(json)); break;
                case "backdrop_path": stream.image = first(json); break;
                case "direct_source": stream.extra = StringUtils.nullIfBlank(text(json)); break;
                case "tmdb":
                case "tmdb_id": stream.extraAttribute = StringUtils.nullIfBlank(text(json)); break;
                case "trailer":
                case "youtube_trailer": stream.videoInfo = StringUtils.nullIfBlank(text(json)); break;
                default: json.skipValue(); break;
            }
        }
        json.endObject();
        return stream;
    }

    /** A scalar value as text; an array or object is skipped and gives null. */
    public static String text(JsonReader json) throws IOException {
        JsonToken token = json.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return json.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(json.nextBoolean());
        }
        json.skipValue();
        return null;
    }

    /** The first string of an array value, or the value itself when it is a string. */
    public static String first(JsonReader json) throws IOException {
        ArrayList list = PortalApi.parseStringList(json);
        return list == null || list.isEmpty() ? null : (String) list.get(0);
    }

    public static Double parseDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return number > 0 ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
