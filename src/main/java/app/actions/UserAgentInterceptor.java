/*
 * An OkHttp interceptor that copies each request and sets one header, named by a string from the
 * label table, to a desktop browser user-agent. It then sends the copy on down the chain.
 */
package app.actions;

import app.channels.Closeables;

import app.units.UnitLabels;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        String[] appStrings = UnitLabels.labels;
        Closeables.hiddenString(20929375633408L, appStrings);
        Request.Builder builder = chain.request().newBuilder();
        String headerName = Closeables.hiddenString(20955145437184L, appStrings);
        // The Chrome major version rises by one every 30 days after the base timestamp, never below 143.
        int version = (int) ((System.currentTimeMillis() - 1733097600000L) / 2592000000L);
        if (version < 0) {
            version = 0;
        }
        version += 143;
        StringBuilder sb2 = new StringBuilder("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/");
        sb2.append(version);
        sb2.append(".0.0.0 Safari/537.36");
        builder.header(headerName, sb2.toString());
        return chain.proceed(builder.build());
    }
}
