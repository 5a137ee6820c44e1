/*
 * Image request listener that swaps two ImageViews once a load succeeds. a() passes the first uri
 * to onLoadedCallback when one is set. onSuccess acts only while the placeholder's tag still
 * equals the tag captured for this request. It then reveals imageView and hides fadeView, animated
 * over the Timeout's millis when one is given, and finally passes secondUri to onSecondLoaded.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;
import app.core2.Timeout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements g3.ImageRequest.Listener {

    public final Function1 onLoadedCallback;
    public final Uri uri;
    public final ImageView placeholder;
    public final int tag;
    public final Timeout animation;
    public final ImageView fadeView;
    public final ImageView imageView;
    public final Function1 onSecondLoaded;
    public final Uri secondUri;

    public ImageLoadListener(final Function1 callback, Uri uri, final ImageView imageView2, final int i, final Timeout timeout, final ImageView view, final ImageView imageView3, final Function1 callback2, Uri secondUri) {
        super();
        this.onLoadedCallback = callback;
        this.uri = uri;
        this.placeholder = imageView2;
        this.tag = i;
        this.animation = timeout;
        this.fadeView = view;
        this.imageView = imageView3;
        this.onSecondLoaded = callback2;
        this.secondUri = secondUri;
    }

    @Override
    public final void a() {
        Function1 callback2 = this.onLoadedCallback;
        if(callback2 != null) {
            callback2.invoke(this.uri);
        }
    }

    @Override
    public final void onSuccess() {
        // Only swap when the placeholder still belongs to this request
        if(Intrinsics.areEqual(this.placeholder.getTag(), this.tag)) {
            ImageView imageToReveal = this.imageView;
            ImageView imageToHide = this.fadeView;
            Timeout timeout = this.animation;
            // With no Timeout the swap is instant and the alphas are set directly.
            if(timeout == null) {
                imageToHide.setAlpha(0f);
                imageToReveal.setAlpha(1f);
            } else {
                long millis = timeout.millis;
                // Both alphas are reset to their start values before animating, so the fade always
                // runs from old-fully-shown to new-fully-shown whatever state the views were in.
                imageToHide.setAlpha(1f);
                imageToReveal.setAlpha(0f);
                imageToHide.animate().alpha(0f).setDuration(millis).start();
                imageToReveal.animate().alpha(1f).setDuration(millis).start();
            }
            // onSecondLoaded is invoked right after the animations start, not when they end.
            if(this.onSecondLoaded != null) {
                this.onSecondLoaded.invoke(this.secondUri);
            }
        }
    }
}
