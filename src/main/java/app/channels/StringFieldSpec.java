/*
 * A JSON field spec whose writer and reader are both built from the field's name.
 */
package app.channels;

import app.tasks2.DispatchFunction;

public final class StringFieldSpec extends JsonFieldSpec {
    public StringFieldSpec(String name) {
        super(name, new DispatchFunction(4, name), new RunnableAdapter(0, name));
    }
}
