/*
 * Handles one JSON field name per call on a reader shared with the caller, adding results to a
 * shared list. Kinds 0 to 2 act on one expected name and skip the value of any other. Kind 0 reads
 * a list through DispatchingRunnable, kind 1 reads an object through MultiFunction kind 2, and
 * kind 2 passes the "keys" value to JsonReaders.skipList with DispatchTask2. Any other kind treats
 * the name as an action id, reads its object into two RequestOptions counters through
 * JsonDispatcher and appends an ActionEntry holding the name and both counts.
 */
package app.iptv;

import android.util.JsonReader;

import actions.ActionEntry;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.tasks2.DispatchTask2;
import app.units.UnitLabels;

import app.util.ObjectUtils;

import kotlin.Unit;

import app.refs.RequestOptions;

import app.functions.Callback;

import java.util.ArrayList;

public final class JsonKeyHandler implements Callback {
    public final int kind;
    public final JsonReader reader;
    public final ArrayList items;

	public JsonKeyHandler(JsonReader jsonReader, ArrayList arrayList, int i) {
		this.kind = i;
		this.reader = jsonReader;
		this.items = arrayList;
	}

    @Override
	public final Object invoke(Object obj) {
		try {
			String it = (String) obj;
	        String[] uL = UnitLabels.labels;
			switch (kind) {
	            case 0: {
					Closeables.hiddenString(77408195575808L, uL);
					if (ObjectUtils.areEqual(it, Closeables.hiddenString(77429670412288L, uL))) {
						JsonReaders.readList(reader, new DispatchingRunnable(reader, items, it, 0));
					} else {
	                    reader.skipValue();
	                }
	                return Unit.INSTANCE;
	            }
				case 1: {
					Closeables.hiddenString(78421807857664L, uL);
					if (ObjectUtils.areEqual(it, Closeables.hiddenString(78443282694144L, uL))) {
						JsonReaders.readObjectFields(reader, new MultiFunction(reader, it, items, 2));
					} else {
	                    reader.skipValue();
					}
					return Unit.INSTANCE;
	            }
				case 2: {
					if (ObjectUtils.areEqual(it, "keys")) {
	                    JsonReaders.skipList(reader, new DispatchTask2(reader, 2, items));
					} else {
						reader.skipValue();
	                }
	                return Unit.INSTANCE;
	            }
				default: {
					// A field absent from the object leaves its counter at the value
					// RequestOptions starts with, and that value goes into the entry.
					RequestOptions option1 = new RequestOptions();
					RequestOptions option2 = new RequestOptions();
					JsonReaders.readObjectFields(reader, new JsonDispatcher(option1, reader, option2, 3));
					items.add(new ActionEntry(it, option1.count, option2.count));
					return Unit.INSTANCE;
				}
	        }
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
    }

	// Rethrows checked exceptions of the reader without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
