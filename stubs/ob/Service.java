// Stand-in for the UPnP library's Action under the name that the DLNA browser uses (ob.a_2):
// ActionInvoker.invoke calls it with the given arguments.
package ob;

import java.io.IOException;
import java.util.Map;

public interface Service extends a_2 {
    final class ActionInvoker {
        private ActionInvoker() {
        }

        public static Map<String, String> invoke(Service action, Map<String, String> arguments) throws IOException {
            return action.a(arguments, false);
        }
    }
}
