// Stand-in for ExoPlayer's Player interface (obfuscated d5.x0_2); b_2 is Player.Listener, whose
// methods the stand-in player calls: s(error) onPlayerError, l(metadata) onMediaMetadataChanged,
// m(item, reason) onMediaItemTransition, x(parameters) onPlaybackParametersChanged,
// onPlaybackStateChanged and onIsPlayingChanged.
package d5;

public interface x0_2 {
    interface b_2 {
        default void s(u0_2 error) {
        }

        default void l(l0_2 metadata) {
        }

        default void m(k0_2 item, int reason) {
        }

        default void x(Object parameters) {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onIsPlayingChanged(boolean playing) {
        }

        /** The older state callback: the state with the play-when-ready flag. */
        default void onStateChanged(int state, boolean playWhenReady) {
        }

        /** The track groups and the selection of each renderer. */
        default void onTracksChanged(i6.h0_2 trackGroups, app.tracks.TrackSelectionArray trackSelections) {
        }
    }

    /** Player.Listener's video part: b(cues) onCues, q(size) onVideoSizeChanged; nothing renders here, so nothing calls them. */
    interface d_2 extends b_2 {
        default void b(java.util.List<t6.a_2> cues) {
        }

        default void q(h7.p_2 videoSize) {
        }
    }
}
