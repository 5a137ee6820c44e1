/*
 * Builds, once when the class is initialised, a lookup of forty-seven language codes, each paired
 * with a nested Pair holding the language's name as written in that language and its English name.
 * The entries are gathered into an array and handed to MapUtils.mapOf, whose result is published
 * through the single static field.
 */
package app.settings;

import app.lang.Pair;
import app.collections.MapUtils;

public final class LanguageTable {
    /**
     * Typed as Object, so callers must cast it to whatever type MapUtils.mapOf produces; being
     * final and set in the static block, it is assigned exactly once.
     */
    public static final Object languages;

    static {
        // The array length must equal the number of assignments below: a smaller size throws
        // ArrayIndexOutOfBoundsException during class initialisation, and a larger one leaves null
        // slots that are passed on to mapOf.
        Pair[] pairArr = new Pair[47];
        // Each entry is code to (native name, English name), so for example de maps to the pair
        // Deutsch and German.
        pairArr[0] = new Pair("ar", new Pair("العربية", "Arabic"));
        pairArr[1] = new Pair("be", new Pair("\u0411\u0435\u043b\u0430\u0440\u0443\u0301\u0441\u043a\u0430\u044f", "Belarusian"));
        pairArr[2] = new Pair("bn", new Pair("বাঙালি", "Bengali"));
        pairArr[3] = new Pair("zh", new Pair("中文", "Chinese"));
        pairArr[4] = new Pair("nl", new Pair("Nederlandse", "Dutch"));
        pairArr[5] = new Pair("de", new Pair("Deutsch", "German"));
        pairArr[6] = new Pair("en", new Pair("English", "English"));
        pairArr[7] = new Pair("et", new Pair("Eesti", "Estonian"));
        pairArr[8] = new Pair("fa", new Pair("فارسی", "Persian"));
        pairArr[9] = new Pair("fr", new Pair("Français", "French"));
        // Indonesian is keyed as in, and Hebrew below as iw, rather than id and he, so a lookup by
        // code must use these forms to find them.
        pairArr[10] = new Pair("in", new Pair("Bahasa Indo", "Indonesian"));
        pairArr[11] = new Pair("it", new Pair("Italiano", "Italian"));
        pairArr[12] = new Pair("iw", new Pair("עברית", "Hebrew"));
        pairArr[13] = new Pair("hi", new Pair("हिंदी", "Hindi"));
        pairArr[14] = new Pair("ja", new Pair("日本語", "Japanese"));
        pairArr[15] = new Pair("ko", new Pair("한국어", "Korean"));
        pairArr[16] = new Pair("lv", new Pair("Latviešu", "Latvian"));
        pairArr[17] = new Pair("lt", new Pair("Lietuvių", "Lithuanian"));
        pairArr[18] = new Pair("ms", new Pair("Melayu", "Malay"));
        pairArr[19] = new Pair("pl", new Pair("Polski", "Polish"));
        pairArr[20] = new Pair("pt", new Pair("Português", "Portuguese"));
        pairArr[21] = new Pair("pa", new Pair("ਪੰਜਾਬੀ", "Panjabi"));
        pairArr[22] = new Pair("ru", new Pair("Русский", "Russian"));
        pairArr[23] = new Pair("sr", new Pair("Srpski", "Serbian"));
        pairArr[24] = new Pair("es", new Pair("Español", "Spanish"));
        pairArr[25] = new Pair("tr", new Pair("Türk", "Turkish"));
        pairArr[26] = new Pair("uk", new Pair("Українська", "Ukrainian"));
        pairArr[27] = new Pair("el", new Pair("Ελληνική", "Greek"));
        pairArr[28] = new Pair("hr", new Pair("Hrvatski", "Croatian"));
        pairArr[29] = new Pair("sv", new Pair("Svenska", "Swedish"));
        pairArr[30] = new Pair("ro", new Pair("Română", "Romanian"));
        pairArr[31] = new Pair("cs", new Pair("Český", "Czech"));
        pairArr[32] = new Pair("bg", new Pair("Български", "Bulgarian"));
        pairArr[33] = new Pair("vi", new Pair("Tiếng Việt", "Vietnamese"));
        pairArr[34] = new Pair("uz", new Pair("O\u02bbzbek tili", "Uzbek"));
        pairArr[35] = new Pair("th", new Pair("ไทย", "Thai"));
        pairArr[36] = new Pair("az", new Pair("Azərbaycanca", "Azerbaijani"));
        pairArr[37] = new Pair("hu", new Pair("Magyar", "Hungarian"));
        pairArr[38] = new Pair("bs", new Pair("Bosanski", "Bosnian"));
        pairArr[39] = new Pair("da", new Pair("Dansk", "Danish"));
        pairArr[40] = new Pair("fi", new Pair("Suomi", "Finnish"));
        pairArr[41] = new Pair("ka", new Pair("ქართული", "Georgian"));
        pairArr[42] = new Pair("no", new Pair("Norsk", "Norwegian"));
        pairArr[43] = new Pair("sk", new Pair("Slovenčina", "Slovak"));
        pairArr[44] = new Pair("sl", new Pair("Slovenščina", "Slovenian"));
        pairArr[45] = new Pair("sq", new Pair("Shqip", "Albanian"));
        pairArr[46] = new Pair("ur", new Pair("اردو", "Urdu"));
        // If two entries shared a code, which one survives would depend on mapOf; all forty-seven
        // codes here are distinct.
        languages = MapUtils.mapOf(pairArr);
    }
}
