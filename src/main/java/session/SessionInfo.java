package session;

import logging.Severity;

/** One crash-report session as kept between runs: the build, the session and how it ended. */
public final class SessionInfo {
    public final long versionCode;
    public final String versionName;
    public final String environment;
    public final String sessionUuid;
    public final String processName;
    public final Status status;
    public final Severity maxSeverity;
    public final boolean isInBackground;

    /** How a session ended. */
    public enum Status {
        OK, EXITED, CRASHED, ABNORMAL
    }

    public SessionInfo(long versionCode, String versionName, String environment, String sessionUuid, String processName,
            Status status, Severity maxSeverity, boolean isInBackground) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.environment = environment;
        this.sessionUuid = sessionUuid;
        this.processName = processName;
        this.status = status;
        this.maxSeverity = maxSeverity;
        this.isInBackground = isInBackground;
    }
}
