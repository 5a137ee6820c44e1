// Stand-in for ExoPlayer's analytics event time (obfuscated analytics.Frame): Slot is one event's
// time record. The stand-in player reports no analytics.
package analytics;

public class Frame {
    public static class Slot {
    }
}
