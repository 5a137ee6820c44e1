package subtitle;

import java.util.ArrayList;

/**
 * A subtitle track whose cues are known in advance: the items showing at a position.
 */
public interface TrackInfo {
    /** The items whose time span holds the position in milliseconds; empty when none. */
    ArrayList<SubtitleItem> getCuesAt(long positionMs);
}
