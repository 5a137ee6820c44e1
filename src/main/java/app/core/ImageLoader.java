package app.core;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.functions.Callback;
import g3.ImageRequest;
import w2.ImageEngine;
import w2.ImageEngineProvider;

/**
 * Loads a preview image into the hidden one of two stacked image views and shows it in place of
 * the other once it has loaded, so the old image stays until the new one is there.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Bit 8 of the mask leaves out the placeholder. On success the loaded view is brought in
     * front, then onSuccess gets the uri and onUri records it; a failed load changes nothing.
     */
    public static void load(final ImageView front, final ImageView back, final Uri uri, Object placeholder,
            final Callback onSuccess, final Callback onUri, int mask) {
        Object shown = (mask & 8) != 0 ? null : placeholder;
        ImageEngine engine = ImageEngineProvider.get(back.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(back.getContext());
        builder.data = uri;
        builder.placeholder = shown;
        builder.target(back);
        builder.crossfade(true);
        builder.listener = new ImageRequest.Listener() {
            @Override
            public void onSuccess() {
                back.setVisibility(View.VISIBLE);
                back.bringToFront();
                front.setVisibility(View.INVISIBLE);
                if (onSuccess != null) {
                    onSuccess.invoke(uri);
                }
                if (onUri != null) {
                    onUri.invoke(uri);
                }
            }
        };
        engine.enqueue(builder.build());
    }
}
