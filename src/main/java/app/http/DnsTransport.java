package app.http;

/**
 * One way to look up a host's DNS TXT records, named by its transport: "https" (DNS over HTTPS),
 * "sec" (DNSSEC-validated) or "udp" (plain resolver).
 */
public final class DnsTransport {
    public final String name;

    public DnsTransport(String name) {
        this.name = name;
    }
}
