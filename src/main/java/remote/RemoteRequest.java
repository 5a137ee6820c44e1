package remote;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import app.account.Credentials;
import app.cloud.CloudApi;
import app.core2.JsonReaders;
import app.functions.Callback;
import kotlin.Unit;

/**
 * One request to the app's cloud server by path and parameters (a plain GET on the default host);
 * the answer, a JSON object, goes to the callback as a map of its string members.
 */
public final class RemoteRequest {
    public final void send(String path, Map params, Callback onResponse) {
        CloudApi.send(new Credentials(null, path, params, 4), answer -> {
            try {
                onResponse.invoke(readFields((Reader) answer));
            } catch (IOException e) {
                app.core2.NetworkUtils.reportException(e, null);
            }
            return Unit.INSTANCE;
        });
    }

    /** The members of one JSON object; values that are not strings or numbers are skipped. */
    static Map<String, String> readFields(Reader answer) throws IOException {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        try (JsonReader reader = JsonReaders.lenientReader(answer)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                JsonToken token = reader.peek();
                if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                    fields.put(name, reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        return fields;
    }
}
