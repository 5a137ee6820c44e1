// Stand-in for androidx.tvprovider's TvContractCompat (obfuscated e2.e_2): the addresses of the
// TV provider's channel and preview-program tables, taken from the platform's TvContract.
package e2;

import android.media.tv.TvContract;
import android.net.Uri;

public final class e_2 {
    private e_2() {
    }

    /** The address of one channel row. */
    public static Uri a(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    /** The preview-program table. */
    public static final class b_2 {
        public static final Uri a = TvContract.PreviewPrograms.CONTENT_URI;

        private b_2() {
        }
    }
}
