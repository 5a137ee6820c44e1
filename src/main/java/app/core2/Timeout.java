/*
 * A duration in milliseconds compared by value: equals and hashCode use only millis, so two
 * Timeouts with the same millis count as the same map key.
 */
package app.core2;

public final class Timeout {
    public final long millis;

    public Timeout(long j) {
        this.millis = j;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Timeout) {
            return this.millis == ((Timeout) obj).millis;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    public final String toString() {
        return "Timeout(ms=" + this.millis + ')';
    }
}
