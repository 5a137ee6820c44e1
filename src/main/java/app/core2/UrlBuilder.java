/*
 * Wraps an android Uri.Builder to add query parameters, writing null values as empty strings, and
 * renders the URL through toString. UrlBuilderFactory makes one from a URL or host string: it adds
 * a scheme when the c0 check on "://" is false and can splice a label in after "://". Factory and
 * Companion only forward to UrlBuilderFactory.build.
 */
package app.core2;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class UrlBuilder {
    public final Uri.Builder builder;
    // The builder under the name other callers use.
    public final Uri.Builder uriBuilder;

    public UrlBuilder(Uri.Builder builder) {
        this.builder = builder;
        this.uriBuilder = builder;
    }

    // appendParam under the names other callers use.
    public final void addParam(String str, String value) {
        appendParam(str, value);
    }

    public final void addQuery(String str, String value) {
        appendParam(str, value);
    }

    public final void appendParam(String str, Object obj) {
        String obj2;
        Uri.Builder builder = this.builder;
        // Null becomes "", so the parameter still appears with an empty value; e.g. ("page", 2)
        // adds page=2 and ("q", null) adds q=.
        if (obj == null) {
            obj2 = null;
        } else {
            obj2 = obj.toString();
        }
        if (obj2 == null) {
            obj2 = "";
        }
        builder.appendQueryParameter(str, obj2);
    }

    public final void appendParams(Map map) {
        // Keys and values are cast to String, so a map holding other types throws
        // ClassCastException; parameters are added in the map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            Uri.Builder builder = this.builder;
            if (value == null) {
                value = "";
            }
            builder.appendQueryParameter(key, value);
        }
    }

    public final String toString() {
        return this.builder.toString();
    }

    public static final class UrlBuilderFactory {
        public static UrlBuilder build(int i, String str, String str2) {
            String url;
            boolean z = false;
            // Bit 2 clear chooses https; bit 2 set chooses http for a string that gets a scheme
            // added.
            if ((i & 2) == 0) {
                z = true;
            }
            if ((i & 4) != 0) {
                // Bit 4 discards str2, so no label is spliced in.
                str2 = null;
            }
            String str3 = str2;
            if (!db.l_2.c0(str, "://", false)) {
                String str4 = "http://";
                if (z) {
                    str4 = "https://";
                }
                url = app.text.Concat.concat(str4, str);
            } else {
                url = str;
            }
            if (str3 != null) {
                // The URL is passed to Y with "://" and a replacement built from "://", str3 and
                // ".".
                url = db.k_2.Y(url, "://", android.support.v4.media.a_2.j("://", str3, "."), false);
            }
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            return new UrlBuilder(buildUpon);
        }
    }

    // UrlBuilderFactory under the names other callers use.
    public static final class Factory {
        public static UrlBuilder build(int i, String str, String str2) {
            return UrlBuilderFactory.build(i, str, str2);
        }

        public static UrlBuilder create(int i, String str, String str2) {
            return UrlBuilderFactory.build(i, str, str2);
        }

        public static UrlBuilder fromUrl(int i, String str, String str2) {
            return UrlBuilderFactory.build(i, str, str2);
        }
    }

    public static final class Companion {
        public static UrlBuilder build(int i, String str, String str2) {
            return UrlBuilderFactory.build(i, str, str2);
        }

        public static UrlBuilder create(int i, String str, String str2) {
            return UrlBuilderFactory.build(i, str, str2);
        }
    }
}
