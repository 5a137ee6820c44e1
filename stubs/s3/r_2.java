// Stand-in for WorkManager's start/stop token (obfuscated s3.r_2): names the work that a
// processor started and may be told to stop.
package s3;

public final class r_2 {
    public final String workSpecId;

    public r_2(String workSpecId) {
        this.workSpecId = workSpecId;
    }

    @Override
    public String toString() {
        return "StartStopToken(" + workSpecId + ")";
    }
}
