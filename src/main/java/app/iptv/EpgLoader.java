/*
 * Fetches an Xtream-style programme guide for a list of channels and turns JSON programme objects
 * into Epg records. loadEpg indexes the channels by id, builds the request URL with buildEpgUrl
 * from the provider's base URI and credentials, opens an HTTP reader and hands a lenient
 * JsonReader to a ParserLambda together with the id map and this loader. parseProgram handles one
 * programme object: it fills an Epg and rejects it when its times or title are unusable. The
 * provider, session and collector given to the constructor stay in final fields of the loader that
 * ParserLambda receives.
 */
package app.iptv;

import android.net.Uri;
import android.util.JsonReader;

import app.browse.TaskDispatcher;
import app.channels.Closeables;
import app.core.ImageUrls;
import app.core2.JsonReaders;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.tasks2.ItemMapper;
import app.units.UnitLabels;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EpgLoader {
    public final XtreamProvider config;
    public final BatchCollector listener;
    public final EpgSession request;

    public EpgLoader(XtreamProvider xtreamProvider, EpgSession epgSession, BatchCollector epgCallback) {
        String[] labels = UnitLabels.labels;
        // These three results are discarded; the constructor's only lasting effect is storing its
        // three arguments.
        Closeables.hiddenString(65386582114304L, labels);
        Closeables.hiddenString(65399467016192L, labels);
        Closeables.hiddenString(65425236819968L, labels);
        this.config = xtreamProvider;
        this.request = epgSession;
        this.listener = epgCallback;
    }

    /** parseProgram under the name that the short-EPG reader calls. */
    public static Epg parseShow(Channel2 channel, JsonReader reader) {
        return parseProgram(channel, reader);
    }

    public static Epg parseProgram(Channel2 channel2, JsonReader jsonReader) {
        Epg Result = new Epg();
        Result.key = channel2.epgId;
        // TaskDispatcher kind 7 receives each field of the programme object and writes it into
        // Result, while readObjectFields walks the object key by key.
        TaskDispatcher jsonObject = new TaskDispatcher(Result, 7, jsonReader);
        JsonReaders.readObjectFields(jsonReader, jsonObject);
        long j = Result.startTime;
        // A programme is kept only with a positive start, an end strictly after the start, and a
        // title for which db.l_2.m0 is false. For example, start 1000 and end 1000 gives null
        // because the end must exceed the start.
        if (j <= 0 || Result.endTime <= j || db.l_2.m0(Result.title)) {
            return null;
        }
        return Result;
    }

    /**
     * Returns null when the provider has no base URI; otherwise it adds a path and four query
     * parameters: username, password, an action value and the channel list joined by ia.q_2.a0,
     * with ItemMapper(13) mapping each channel.
     */
    public final String buildEpgUrl(List<Channel2> list) {
        XtreamProvider xtreamProvider = this.config;
        Uri baseUri = xtreamProvider.buildBaseUri();
        if (baseUri == null) {
            return null;
        }
        Uri.Builder builder = baseUri.buildUpon().appendPath((String) ImageUrls.movieUrl.getValue());
        String[] labels = UnitLabels.labels;
        return builder.appendQueryParameter(Closeables.hiddenString(65528316035072L, labels), xtreamProvider.getUsername())
                .appendQueryParameter(Closeables.hiddenString(65566970740736L, labels), xtreamProvider.getPassword())
                .appendQueryParameter(Closeables.hiddenString(65605625446400L, labels), (String) ImageUrls.epgUrl.getValue())
                .appendQueryParameter(Closeables.hiddenString(65635690217472L, labels),
                        ia.q_2.a0(list, Closeables.hiddenString(65678639890432L, labels), null, null, new ItemMapper(13), 30))
                .toString();
    }

    public final void loadEpg(List<Channel2> chanList) {
        try {
            // The map capacity comes from the list size via ia.y_2.I, with a floor of 16.
            int sizeU = ia.y_2.I(ia.k_2.H(chanList));
            if (sizeU < 16) {
                sizeU = 16;
            }
            Map LinkedMap = new LinkedHashMap(sizeU);
            Iterator<Channel2> it = chanList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Channel2 channel2 = (Channel2) next;
                // Keys are channel ids as strings, kept in list order; a duplicate id replaces the
                // earlier channel but keeps its original position.
                LinkedMap.put(String.valueOf(channel2.id), next);
            }
            String urlString = buildEpgUrl(chanList);
            if (urlString != null) {
                Closeables.hiddenString(65687229825024L);
                // A null reader means the fetch gave nothing, so the method returns without
                // parsing or reporting.
                BufferedReader reader = HttpFetcher.openReader(urlString, null, null, 14);
                if (reader != null) {
                    // both readers are closed whether parsing succeeds or fails
                    try {
                        JsonReader jsonReader = JsonReaders.lenientReader(reader);
                        try {
                            // ParserLambda kind 3 receives the reader, the id map and this loader;
                            // it runs inside both try blocks so a parse failure still closes both
                            // readers before rethrowing.
                            JsonReaders.readObjectFields(jsonReader, new ParserLambda(jsonReader, LinkedMap, this, 3));
                        } catch (Throwable th) {
                            Closeables.closeFinally(jsonReader, th);
                            throw th;
                        }
                        jsonReader.close();
                    } catch (Throwable th) {
                        Closeables.closeFinally(reader, th);
                        throw th;
                    }
                    reader.close();
                }
            }
        } catch (Throwable th) {
            // The original Throwable, checked or not, reaches the caller unwrapped, so IO failures
            // of the fetch surface as they are.
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none; the
     * return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returning this from fillInStackTrace skips capturing the stack, so creating the exception is
     * cheap.
     */
    public static final class EpgParseException extends RuntimeException {
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
