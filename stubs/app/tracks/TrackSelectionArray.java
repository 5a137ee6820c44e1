// Stand-in for ExoPlayer's TrackSelectionArray: the selection of each renderer (null where none).
package app.tracks;

public class TrackSelectionArray {
    public final Object[] selections;
    public final int length;

    public TrackSelectionArray(Object... selections) {
        this.selections = selections;
        this.length = selections.length;
    }
}
