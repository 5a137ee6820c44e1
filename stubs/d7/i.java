// Stand-in for ExoPlayer's MappingTrackSelector (obfuscated d7.i); a_2 is MappedTrackInfo: the
// renderer count (a), their types (b) and track groups (c).
package d7;

public class i {
    public static class a_2 {
        public final int a;
        public final int[] b;
        public final i6.h0_2[] c;

        public a_2(int[] rendererTypes, i6.h0_2[] trackGroups) {
            this.a = rendererTypes.length;
            this.b = rendererTypes;
            this.c = trackGroups;
        }
    }
}
