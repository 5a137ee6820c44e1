package app.uri.convert;

import load.LoadContext;

import okhttp3.HttpUrl;

public final class HolderFieldConverter implements Converter<HttpUrl, String> {

    @Override
    public final String convert(HttpUrl input, LoadContext loadContext) {
        // The address as text. A null input throws NullPointerException.
        return input.toString();
    }
}
