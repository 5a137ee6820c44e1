// Stand-in for the crash-report SDK's build description (package nd).
package nd;

public final class BuildInfo {
    public final String versionName;
    public final long versionCode;
    public final String packageName;
    public final String environment;
    public final String buildUuid;

    public BuildInfo(String versionName, long versionCode, String packageName, String environment, String buildUuid) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.environment = environment;
        this.buildUuid = buildUuid;
    }
}
