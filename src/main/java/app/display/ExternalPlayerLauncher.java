/*
 * Opens a channel's stream outside the built-in player, choosing the route from the channel's
 * "ext" attribute. "ytb" starts a generic VIEW intent and "ace" starts an Ace Stream content
 * intent. Any other value goes through IntentLauncher with the title attached. Failures are
 * reported to NetworkUtils and never thrown.
 */
package app.display;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.playback.IntentLauncher;
import app.text.StringChecks;
import app.util.ObjectUtils;

public final class ExternalPlayerLauncher implements Runnable {
    public final Channel2 channel;
    public final String url;
    public final Activity activity;
    public final String title;
    public final boolean useExternal;

    public ExternalPlayerLauncher(final Channel2 channel, final String url, final Activity activity, final String title, final boolean useExternal) {
        this.channel = channel;
        this.url = url;
        this.activity = activity;
        this.title = title;
        this.useExternal = useExternal;
    }

    @Override
    public final void run() {
        final String ext;
        final boolean isYoutube;
        // The lookup is guarded on its own, so a channel whose attribute cannot be read is
        // reported and nothing is launched.
        try {
            ext = this.channel.getAttribute("ext");
            isYoutube = ObjectUtils.areEqual(ext, "ytb");
        }
        catch (Exception ex) {
            NetworkUtils.reportException(ex, (String)null);
            return;
        }
        final Activity activity = this.activity;
        final String url = this.url;
        try {
            if (isYoutube) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
            else if (ObjectUtils.areEqual(ext, "ace")) {
                String replace;
                if ((url == null) || (replace = StringChecks.substringAfter(url, "://")) == null) {
                    replace = "";
                }
                activity.startActivity(new Intent("org.acestream.action.start_content").setData(Uri.parse("acestream:?content_id=" + replace)));
            }
            else {
                final IntentLauncher.LaunchRequest launchRequest = new IntentLauncher.LaunchRequest(activity, false);
                launchRequest.setUri(url);
                launchRequest.extra = this.title;
                // A useExternal value of false passes 1 and true passes 0, so the flag is inverted
                // into the integer mode that IntentLauncher.launch expects.
                IntentLauncher.launch(launchRequest, !this.useExternal ? 1 : 0);
            }
        }
        catch (Exception ex2) {
            NetworkUtils.reportException(ex2, (String)null);
        }
    }
}
