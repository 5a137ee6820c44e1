// Stand-in for a GMS task completion listener (obfuscated f0.f_2): the pending results to update,
// its kind and the completion source.
package f0;

public class f_2 {
    public final Object pendingResults;
    public final int kind;
    public final Object completionSource;

    public f_2(Object pendingResults, int kind, Object completionSource) {
        this.pendingResults = pendingResults;
        this.kind = kind;
        this.completionSource = completionSource;
    }
}
