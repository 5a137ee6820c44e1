// Stand-in for ExoPlayer's Util under the second name that the app's format code uses; the
// members are those of app.platform.PlatformUtil.
package media;

public final class MediaConstants extends app.platform.PlatformUtil {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    private MediaConstants() {
    }
}
