package pf;

import android.app.Activity;
import android.util.JsonReader;

import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.lang.Lazy;
import app.model2.Channel2;
import app.playlist.ChannelParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One callback class for two jobs, chosen by kind.
 * Kind 0: called with each field name of a JSON object, it reads the field's text and puts it in the
 * map under that name (a channel's "headers" object).
 * Kind 1: called with a tag (a picked row, or submit with a new one), it adds the tag to every
 * channel of the list, refreshes the known tags and runs the done action.
 */
public final class SearchAction implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SearchAction(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String name = (String) obj;
                String key = (String) this.first;
                Map map = (Map) this.second;
                JsonReader reader = (JsonReader) this.third;
                ChannelParser parser = (ChannelParser) this.fourth;
                map.put(name, JsonReaders.readStringValue(reader, key, parser.values));
                return Unit.INSTANCE;
            }
            default:
                submit((String) obj);
                return Unit.INSTANCE;
        }
    }

    /** Adds the tag to each channel that lacks it, then reports through the done action. */
    public final void submit(String tag) {
        Lazy items = (Lazy) this.first;
        Function0 onDone = (Function0) this.fourth;
        for (Object element : (List) items.getValue()) {
            ChannelInfo info = ((Channel2) element).settings();
            List<String> tags = info.getTags();
            if (!tags.contains(tag)) {
                ArrayList<String> updated = new ArrayList<>(tags);
                updated.add(tag);
                info.edit(edited -> {
                    edited.setTags(updated);
                    return Unit.INSTANCE;
                });
            }
        }
        EpgRepository.refreshTags(TaskScheduler.channelSource);
        if (onDone != null) {
            onDone.invoke();
        }
    }
}
