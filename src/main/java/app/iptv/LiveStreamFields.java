package app.iptv;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import app.functions.Callback;
import app.serial.StringUtils;
import kotlin.Unit;

/**
 * Reads the fields of one live stream of an Xtream listing into a LiveStream, by the member names
 * that the stream listing's other reader uses (ResponseHandler kind 4); other members are skipped.
 */
public final class LiveStreamFields implements Callback {
    public final XtreamProvider.LiveStream stream;
    public final JsonReader reader;

    public LiveStreamFields(XtreamProvider.LiveStream stream, JsonReader reader) {
        this.stream = stream;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object key) {
        try {
            // A null member reads as absent and leaves the field at its default.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                return Unit.INSTANCE;
            }
            switch ((String) key) {
                case "stream_id":
                    stream.streamId = reader.nextInt();
                    break;
                case "name":
                    stream.name = reader.nextString();
                    break;
                case "tv_archive_duration":
                    stream.archiveDays = reader.nextInt();
                    break;
                case "category_id":
                    stream.categoryId = reader.nextString();
                    break;
                case "epg_channel_id":
                    stream.epgChannelId = StringUtils.emptyToNull(reader.nextString());
                    break;
                case "stream_icon":
                    stream.icon = StringUtils.emptyToNull(reader.nextString());
                    break;
                case "stream_type":
                    stream.streamType = StringUtils.emptyToNull(reader.nextString());
                    break;
                case "tv_archive":
                    stream.hasArchive = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
