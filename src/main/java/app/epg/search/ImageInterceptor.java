package app.epg.search;

import actions.CachedImageTask;
import app.core2.NetworkUtils;
import coroutine.Options;
import intercept.ImageLoaderInterceptor;
import intercept.InterceptorChain;
import g3.ImageRequest;
import suspend.SuspendContext;
import app.text.StringChecks;

public final class ImageInterceptor implements ImageLoaderInterceptor {
   @Override
   public final Object intercept(InterceptorChain chain, SuspendContext continuation) {
      ImageRequest imageRequest = chain.request;
      Object obj = imageRequest.data;
      if (obj instanceof String) {
         String str = (String) obj;
         // Only file URLs under an imgepg directory, as written by DataImageStore, start the
         // background task. The request always proceeds unchanged without waiting for that task.
         if (StringChecks.startsWith(str, "file://", false) && StringChecks.containsText(str, "/imgepg/", false)) {
            NetworkUtils.runAsync(new CachedImageTask(15, str));
         }
      }
      return chain.proceed(imageRequest, (Options) continuation);
   }
}
