package app.core;

import java.io.Writer;

/**
 * A Writer that collects what is written in a StringBuilder, to be read back as a string; one
 * can be used again after its builder is cleared.
 */
public class StringBuilderWriter extends Writer {
    public final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder(256);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    @Override
    public void write(String text, int offset, int length) {
        builder.append(text, offset, offset + length);
    }

    @Override
    public void write(int c) {
        builder.append((char) c);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
