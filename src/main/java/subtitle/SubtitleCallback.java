package subtitle;

import java.util.List;

/**
 * Receives each cue that a subtitle parser reads: its time span in milliseconds and its items.
 */
public interface SubtitleCallback {
    void onCues(long startMs, long endMs, List<SubtitleItem> items);
}
