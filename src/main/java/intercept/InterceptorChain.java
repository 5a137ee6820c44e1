package intercept;

import java.util.List;

import coroutine.Options;
import g3.ImageRequest;
import kotlin.jvm.functions.Function1;

/**
 * An image request on its way through the interceptors: each one may look at request and hands
 * it on with proceed; after the last, the loader itself runs.
 */
public final class InterceptorChain {
    public final ImageRequest request;
    public final List<ImageLoaderInterceptor> interceptors;
    public final int index;
    public final Function1<ImageRequest, Object> loader;

    public InterceptorChain(ImageRequest request, List<ImageLoaderInterceptor> interceptors, int index, Function1<ImageRequest, Object> loader) {
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
        this.loader = loader;
    }

    public final Object proceed(ImageRequest next, Options continuation) {
        if (this.index < this.interceptors.size()) {
            InterceptorChain rest = new InterceptorChain(next, this.interceptors, this.index + 1, this.loader);
            return this.interceptors.get(this.index).intercept(rest, continuation);
        }
        return this.loader.invoke(next);
    }
}
