package app.types;

import text.TextCodes;

/** text.TextCodes under the name that the provider type code uses: hidden text by its code. */
public final class SourceTypes {
    private SourceTypes() {
    }

    public static String of(int code) {
        return TextCodes.of(code);
    }
}
