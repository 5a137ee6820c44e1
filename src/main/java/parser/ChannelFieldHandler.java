package parser;

import android.util.JsonReader;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.playlist.ChannelParser;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Reads the fields of one group object of a JSON channel list: its name, its description, its
 * category word (which gives the age rating) and its flag; other members are read past. Values
 * are read as text as the list's other field readers do (members that the parser lists are
 * Base64-decoded). The member names are hidden text that the first commit does not hold.
 */
public final class ChannelFieldHandler implements Callback {
    static final String NAME = Closeables.hiddenString(0L /* hidden name not in the first commit */);
    static final String DETAIL = Closeables.hiddenString(0L /* hidden name not in the first commit */);
    static final String CATEGORY = Closeables.hiddenString(0L /* hidden name not in the first commit */);
    static final String FLAG = Closeables.hiddenString(0L /* hidden name not in the first commit */);

    public final ChannelParser parser;
    public final JsonReader reader;
    public final CategoryHolder name;
    public final CategoryHolder detail;
    public final CategoryHolder category;
    public final BooleanRef flag;
    /** The group's key in the list (not read here). */
    public final String key;

    public ChannelFieldHandler(ChannelParser parser, JsonReader reader, CategoryHolder name, CategoryHolder detail,
                               CategoryHolder category, BooleanRef flag, String key) {
        this.parser = parser;
        this.reader = reader;
        this.name = name;
        this.detail = detail;
        this.category = category;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final Object invoke(Object member) {
        String field = (String) member;
        String value = StringUtils.nullIfBlank(JsonReaders.readStringValue(reader, field, parser.values));
        if (NAME.equals(field)) {
            name.value = value;
        } else if (DETAIL.equals(field)) {
            detail.value = value;
        } else if (CATEGORY.equals(field)) {
            category.value = value;
        } else if (FLAG.equals(field)) {
            flag.element = "1".equals(value) || "true".equals(value);
        }
        return Unit.INSTANCE;
    }
}
