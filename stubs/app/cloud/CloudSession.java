// Stand-in for the vendor's cloud session (a server-issued token). The cloud stand-in never issues one.
package app.cloud;

public final class CloudSession {
    public final String token;

    public CloudSession(String token) {
        this.token = token;
    }
}
