/*
 * Reads server and account fields from a JSON object into a shared holder, one field name per
 * call. Depending on mode, it either stores a single string in the holder or fills the
 * RequestOptions the holder already contains, so the holder must hold one before that mode runs.
 */
package app.iptv;

import android.util.JsonReader;

import app.channels.Closeables;
import app.util.ObjectUtils;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import app.refs.CategoryHolder;
import app.units.UnitLabels;

import java.io.IOException;

/**
 * Two modes: 0 reads the payload field into target, and any other mode fills the RequestOptions
 * held in target.value.
 */
public final class ServerInfoParser implements Callback {
    public final JsonReader reader;
    /**
     * Shared with the caller, which reads the result back from its value.
     */
    public final CategoryHolder target;
    public final int mode;

    public ServerInfoParser(CategoryHolder categoryHolder, JsonReader jsonReader, String str, int i) {
        this.mode = i;
        this.target = categoryHolder;
        this.reader = jsonReader;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    return readPayloadField((String) obj);
                default:
                    return readServerInfoField((String) obj);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final Unit readPayloadField(String str) throws IOException {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(77472620085248L, strArr);
        // Any other field is skipped whole so the reader moves on to the next name.
        if (ObjectUtils.areEqual(str, Closeables.hiddenString(77494094921728L, strArr))) {
            this.target.value = this.reader.nextString();
        } else {
            this.reader.skipValue();
        }
        return Unit.INSTANCE;
    }

    public final Unit readServerInfoField(String str) throws IOException {
        // Ports are kept as strings. nextString also accepts a numeric JSON value and returns its
        // text, so 8080 gives "8080".
        switch (str) {
            case "port":
                ((PortalApi.RequestOptions) this.target.value).httpPort = this.reader.nextString();
                break;
            case "server_protocol":
                ((PortalApi.RequestOptions) this.target.value).scheme = this.reader.nextString();
                break;
            case "timezone":
                ((PortalApi.RequestOptions) this.target.value).timeZone = this.reader.nextString();
                break;
            case "url":
                ((PortalApi.RequestOptions) this.target.value).serverHost = this.reader.nextString();
                break;
            case "https_port":
                ((PortalApi.RequestOptions) this.target.value).httpsPort = this.reader.nextString();
                break;
            case "xui": {
                // The boolean is read so the reader moves past the value.
                PortalApi.RequestOptions requestOptions = (PortalApi.RequestOptions) this.target.value;
                Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                JsonReaders.readBoolean(this.reader);
                requestOptions.getClass();
                break;
            }
            default:
                this.reader.skipValue();
                break;
        }
        return Unit.INSTANCE;
    }

    // lets checked exceptions pass through invoke(Object) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
