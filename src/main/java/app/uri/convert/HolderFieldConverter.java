package app.uri.convert;

import load.LoadContext;

import yb.q_2;

public final class HolderFieldConverter implements Converter<q_2, String> {

    @Override
    public final String convert(q_2 input, LoadContext loadContext) {
        // Returns the field as it is, so a null field gives null. A null input throws
        // NullPointerException.
        return input.h;
    }
}
