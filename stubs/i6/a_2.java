// Stand-in for ExoPlayer's BaseMediaSource (obfuscated i6.a_2): a source of one media item.
package i6;

import d5.k0_2;

public abstract class a_2 {
    public final k0_2 mediaItem;

    protected a_2(k0_2 mediaItem) {
        this.mediaItem = mediaItem;
    }

    public k0_2 getMediaItem() {
        return this.mediaItem;
    }

    /** The address that the source plays, or null. */
    public final String uri() {
        return this.mediaItem != null && this.mediaItem.b != null && this.mediaItem.b.a != null ? this.mediaItem.b.a.toString() : null;
    }
}
