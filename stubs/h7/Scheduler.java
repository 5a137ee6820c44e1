// Stand-in for an ExoPlayer class (obfuscated h7.Scheduler).
package h7;

public class Scheduler {
}
