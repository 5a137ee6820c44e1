/*
 * Handles field names while a JSON object is read and fills a shared list of titles. Kind 0 reads
 * only the field that matches a label from Closeables.hiddenString, going into it as a list
 * through ActionTask2 kind 5 with the same titles list. Kind 1 adds each non-empty "title" string
 * and skips every other field. Each branch consumes the field's value, so the reader stays on the
 * next field name.
 */
package app.iptv;

import android.util.JsonReader;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.functions.Callback;
import kotlin.Unit;
import app.serial.StringUtils;
import app.tasks2.ActionTask2;
import app.units.UnitLabels;
import app.util.ObjectUtils;

import java.util.ArrayList;

public final class TitleCollector implements Callback {

    public final int kind;
    public final JsonReader reader;
    public final ArrayList<String> titles;


    /**
     * Kind 1: the String argument is not stored.
     */
    public TitleCollector(JsonReader reader, String unused, ArrayList<String> titles) {
        this.kind = 1;
        this.reader = reader;
        this.titles = titles;
    }

    /**
     * Kind 0: the outer handler; the titles list is passed on to the nested list reader.
     */
    public TitleCollector(JsonReader ref, ArrayList<String> titles) {
        this.kind = 0;
        this.reader = ref;
        this.titles = titles;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    JsonReader jsonReader = reader;
                    ArrayList<String> arrayList = titles;
                    String categorName = (String) obj;
                    String[] strArr = UnitLabels.labels;
                    Closeables.hiddenString(77884936945664L, strArr);
                    // Field names other than the matched label are skipped whole.
                    if (ObjectUtils.areEqual(categorName, Closeables.hiddenString(77906411782144L, strArr))) {
                        JsonReaders.readList(jsonReader, new ActionTask2(
                                jsonReader,
                                categorName,
                                arrayList,
                                5)
                        );
                    } else {
                        jsonReader.skipValue();
                    }
                    break;
                }
                default: {
                    JsonReader jsonReader = reader;
                    ArrayList<String> arrayList = titles;
                    if (ObjectUtils.areEqual((String) obj, "title")) {
                        String nextString = jsonReader.nextString();

                        // Empty titles are dropped, so only titles with text reach the list.
                        String title = StringUtils.emptyToNull(nextString);

                        if (title != null) {
                            arrayList.add(title);
                        }
                    } else if (ObjectUtils.areEqual((String) obj, "id")) {
                        // The id value is skipped like any other field that is not a title.
                        jsonReader.skipValue();
                    } else {
                        jsonReader.skipValue();
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the reader's exception unchanged, without declaring it on invoke.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
