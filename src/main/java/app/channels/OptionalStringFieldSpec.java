/*
 * A JSON field spec whose writer and reader are both built from the same key.
 */
package app.channels;

import app.tasks2.ActionTask;
import app.tasks2.MultiLambda;

public final class OptionalStringFieldSpec extends JsonFieldSpec {
    public OptionalStringFieldSpec(String key) {
        super(key, new ActionTask(1, key), new MultiLambda(3, key));
    }
}
