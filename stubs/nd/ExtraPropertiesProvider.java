// Stand-in for the crash-report SDK's hook by which an application adds its own report properties
// (package nd).
package nd;

import java.util.Map;

public interface ExtraPropertiesProvider {
    Map<String, String> getProperties();
}
