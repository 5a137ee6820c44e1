package app.core;

import android.net.Uri;

import java.net.InetAddress;

import app.core2.NetworkUtils;
import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Checks a link that the user typed into the provider form: off the main thread its host is looked
 * up, and the callback hears on the main thread whether it resolves (false for a link with no host
 * or an unknown one).
 */
public final class LinkHandler {
    public static final LinkHandler INSTANCE = new LinkHandler();

    private LinkHandler() {
    }

    public final void handle(final String link, final Callback<Boolean, ?> callback) {
        NetworkUtils.runAsync(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                String text = link.trim();
                // A bare "host/path" is read as an http address.
                Uri uri = Uri.parse(text.contains("://") ? text : "http://" + text);
                String host = uri.getHost();
                boolean resolves;
                try {
                    resolves = host != null && !host.isEmpty() && InetAddress.getByName(host) != null;
                } catch (Exception e) {
                    resolves = false;
                }
                final boolean answer = resolves;
                NetworkUtils.runOnMain(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        callback.invoke(answer);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
