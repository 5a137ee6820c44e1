// Stand-in for ExoPlayer's MappingTrackSelector under the name that the app's engine uses (the base
// of the track selector d7.f_2): the track groups mapped to each renderer. The stand-in player has
// no renderers, so the mapping stays empty.
package app.tracks;

public abstract class MappingSelector {
    public MappedTrackInfo mappedTrackInfo = new MappedTrackInfo(new int[0], new i6.h0_2[0], new int[0]);

    /** The renderers' types, their track groups and, per renderer, its best support level. */
    public static class MappedTrackInfo {
        public final int rendererCount;
        public final int[] rendererTypes;
        public final i6.h0_2[] trackGroups;
        public final int[] rendererSupport;

        public MappedTrackInfo(int[] rendererTypes, i6.h0_2[] trackGroups, int[] rendererSupport) {
            this.rendererCount = rendererTypes.length;
            this.rendererTypes = rendererTypes;
            this.trackGroups = trackGroups;
            this.rendererSupport = rendererSupport;
        }

        /**
         * The support of a track type over its renderers: 0 no tracks, 1 tracks that none can
         * play, 2 some playable, 3 all playable (the best over the renderers of the type).
         */
        public int getTypeSupport(int trackType) {
            int best = 0;
            for (int i = 0; i < this.rendererCount; i++) {
                if (this.rendererTypes[i] == trackType && this.trackGroups[i].length > 0) {
                    int support = i < this.rendererSupport.length ? this.rendererSupport[i] : 3;
                    best = Math.max(best, support);
                }
            }
            return best;
        }
    }
}
