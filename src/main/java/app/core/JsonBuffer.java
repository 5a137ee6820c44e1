package app.core;

/**
 * A StringBuilderWriter under the name that the channel meta data writes its JSON to; buffer is
 * its builder.
 */
public final class JsonBuffer extends StringBuilderWriter {
    public final StringBuilder buffer = builder;
}
