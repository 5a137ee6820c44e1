package intercept;

import suspend.SuspendContext;

/**
 * A step that an image request passes through before it is loaded.
 */
public interface ImageLoaderInterceptor {
    Object intercept(InterceptorChain chain, SuspendContext continuation);
}
