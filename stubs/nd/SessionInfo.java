// Stand-in for the crash-report SDK's session record (package nd): the app build, device and
// session that a report belongs to.
package nd;

import java.util.Map;
import java.util.Set;

public final class SessionInfo {
    public final String versionName;
    public final long versionCode;
    public final String packageName;
    public final String environment;
    public final String buildUuid;
    public final String sessionUuid;
    public final String device;
    public final String deviceId;
    public final String vendor;
    public final String osVersion;
    public final boolean inBackground;
    public final boolean isRooted;
    public final Map properties;
    public final Set<HostedLibrary> hostedLibraries;

    public SessionInfo(String versionName, long versionCode, String packageName, String environment, String buildUuid,
            String sessionUuid, String device, String deviceId, String vendor, String osVersion, boolean inBackground,
            boolean isRooted, Map properties, Set hostedLibraries) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.environment = environment;
        this.buildUuid = buildUuid;
        this.sessionUuid = sessionUuid;
        this.device = device;
        this.deviceId = deviceId;
        this.vendor = vendor;
        this.osVersion = osVersion;
        this.inBackground = inBackground;
        this.isRooted = isRooted;
        this.properties = properties;
        this.hostedLibraries = hostedLibraries;
    }
}
