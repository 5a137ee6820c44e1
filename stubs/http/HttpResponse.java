// Stand-in for an HTTP client's received response, as the redirect checks read it: the Location
// header and the body.
package http;

public final class HttpResponse {
    private final String location;
    private final byte[] content;

    public HttpResponse(String location, byte[] content) {
        this.location = location;
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public byte[] getContent() {
        return content;
    }
}
