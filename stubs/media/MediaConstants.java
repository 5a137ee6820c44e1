// Stand-in for ExoPlayer's Util under the second name that the app's format code uses; the
// members are those of app.platform.PlatformUtil.
package media;

public final class MediaConstants extends app.platform.PlatformUtil {
    private MediaConstants() {
    }
}
