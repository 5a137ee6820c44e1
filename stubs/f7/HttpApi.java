// Stand-in for ExoPlayer's HttpDataSource (package f7, readable name in the app's code); Headers
// are the request properties: values, and a snapshot dropped on each change.
package f7;

import java.util.HashMap;
import java.util.Map;

public interface HttpApi {
    final class Headers {
        public final HashMap<String, String> values = new HashMap<>();
        public Map<String, String> snapshot;

        public synchronized Map<String, String> getSnapshot() {
            if (this.snapshot == null) {
                this.snapshot = new HashMap<>(this.values);
            }
            return this.snapshot;
        }
    }
}
