/*
 * Coroutine body that starts an image load into imageView with an ImageLoadListener attached to
 * handle the result. invoke builds a new instance bound to the given continuation and runs
 * invokeSuspend at once. invokeSuspend sets uri as the data and imageView as the target, turns
 * crossfade off, and enqueues the request on the engine for the view's context. It returns before
 * loading ends.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;
import app.core2.Timeout;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "studio.daldefen.ottnavigator.utils.AnimUtils$swapImagesOnLoaded$1", f = "AnimUtils.kt", l = {}, m = "invokeSuspend")
public final class SwapImagesOnLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Uri uri;
    public final ImageView imageView;
    public final Function1<Uri, Unit> onLoadedCallback;
    public final ImageView placeholder;
    public final int tag;
    public final Timeout animation;
    public final ImageView fadeView;
    public final Function1<Uri, Unit> onSecondLoaded;

    public SwapImagesOnLoadedCoroutine(final ImageView imageView, final Uri uri, final Function1<? super Uri, Unit> callback, final ImageView imageView2, final int i, final Timeout timeout, final ImageView view, final Function1<? super Uri, Unit> callback2, final Continuation<? super SwapImagesOnLoadedCoroutine> continuation) {
        super(2, (Continuation<Object>) (Continuation) continuation);
        this.imageView = imageView;
        this.uri = uri;
        this.onLoadedCallback = (Function1<Uri, Unit>) callback;
        this.placeholder = imageView2;
        this.tag = i;
        this.animation = timeout;
        this.fadeView = view;
        this.onSecondLoaded = (Function1<Uri, Unit>) callback2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // create copies every captured field into a fresh instance, so each call runs with its own
        // continuation.
        return ((SwapImagesOnLoadedCoroutine) (Object) this.create(((CoroutineScope) p1), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SwapImagesOnLoadedCoroutine(this.imageView, this.uri, this.onLoadedCallback, this.placeholder, this.tag, this.animation, this.fadeView, this.onSecondLoaded, ((Continuation) continuation));
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // If the incoming result holds a failure, throwOnFailure rethrows it before any view is
        // touched.
        ResultKt.throwOnFailure(result);

        ImageView image = this.imageView;
        w2.ImageEngine imageLoader = w2.ImageEngineProvider.get(image.getContext());
        g3.ImageRequest.Builder imageRequestBuilder = new g3.ImageRequest.Builder(image.getContext());
        Uri uri = this.uri;
        imageRequestBuilder.data = uri;
        imageRequestBuilder.target(image);
        // Built-in crossfade is off; the fade between fadeView and imageView is done by
        // ImageLoadListener animating their alphas.
        imageRequestBuilder.crossfade(false);
        // The same uri fills both URI slots, so onLoadedCallback and onSecondLoaded receive the
        // same value, and image is the view the listener reveals.
        imageRequestBuilder.e = new ImageLoadListener(onLoadedCallback, uri, placeholder, tag, animation, fadeView, image, onSecondLoaded, uri);
        imageLoader.enqueue(imageRequestBuilder.build());
        return Unit.INSTANCE;
    }
}
