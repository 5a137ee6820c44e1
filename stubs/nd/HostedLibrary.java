// Stand-in for the crash-report SDK's description of a library hosted in the app (package nd).
package nd;

import java.util.Objects;

public final class HostedLibrary {
    public final String packageName;
    public final String versionName;
    public final String buildUuid;
    public final String environment;

    public HostedLibrary(String packageName, String versionName, String buildUuid, String environment) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.buildUuid = buildUuid;
        this.environment = environment;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HostedLibrary)) {
            return false;
        }
        HostedLibrary that = (HostedLibrary) other;
        return Objects.equals(packageName, that.packageName) && Objects.equals(versionName, that.versionName)
                && Objects.equals(buildUuid, that.buildUuid) && Objects.equals(environment, that.environment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, versionName, buildUuid, environment);
    }
}
