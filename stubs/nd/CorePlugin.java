// Stand-in for the crash-report SDK's core plugin (package nd).
package nd;

import app.model.TracerPlugin;

public final class CorePlugin implements TracerPlugin {
    @Override
    public String getName() {
        return "core";
    }
}
