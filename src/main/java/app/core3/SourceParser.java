/*
 * Turns a map of extras into a ParsedSource with five fields, each read under its own label key
 * and passed through StringUtils.nullIfBlank. It returns null unless title, id and url are all
 * present, while group and logo may stay null. The class also holds a lazily computed
 * defaultSource and a fallbackSource Preference, both set up in the static initializer.
 */
package app.core3;

import app.channels.Closeables;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.tasks.ConfigValueSupplier;
import app.units.UnitLabels;

import java.util.Map;

public final class SourceParser {

    public static final app.lang.Lazy defaultSource;
    public static final Preference fallbackSource;

    /**
     * extras is dereferenced directly, so it must be non-null, and any value that is not a String
     * under these keys throws ClassCastException.
     */
    public static SourceParser.ParsedSource parseSource(Map extras) {
        String title = StringUtils.nullIfBlank(
                (String) extras.get(
                        Closeables.hiddenString(33444910333952L, UnitLabels.labels)
                )
        );
        String url = StringUtils.nullIfBlank(
                (String) extras.get(
                        Closeables.hiddenString(33453500268544L, UnitLabels.labels)
                )
        );
        String group = StringUtils.nullIfBlank(
                (String) extras.get(
                        Closeables.hiddenString(33462090203136L, UnitLabels.labels)
                )
        );
        String id = StringUtils.nullIfBlank(
                (String) extras.get(
                        Closeables.hiddenString(33470680137728L, UnitLabels.labels)
                )
        );
        String logo = StringUtils.nullIfBlank(
                (String) extras.get(
                        Closeables.hiddenString(33479270072320L, UnitLabels.labels)
                )
        );
        // For example, a map with title, url and group but a blank id yields null.
        if (title != null && id != null && url != null) {
            return new SourceParser.ParsedSource(title, url, group, id, logo);
        }

        return null;
    }

    static {
        // ConfigValueSupplier(24) runs only when defaultSource is first read.
        ConfigValueSupplier supplier = new ConfigValueSupplier(24);
        defaultSource = new app.lang.Lazy<>(supplier);
        fallbackSource = new Preference(
                Closeables.hiddenString(33633888894976L, UnitLabels.labels),
                false, null, false, null, false, null, 3574
        );
    }

    /**
     * Immutable holder; an instance from parseSource always has non-null title, url and id.
     */
    public static final class ParsedSource {

        public final String title;
        public final String url;
        public final String group;
        public final String id;
        public final String logo;

        /**
         * The constructor does no null checks itself; only parseSource enforces the required
         * fields.
         */
        public ParsedSource(String title, String url, String group, String id, String logo) {
            Closeables.hiddenString(28007481737216L, UnitLabels.labels);
            Closeables.hiddenString(28028956573696L, UnitLabels.labels);
            Closeables.hiddenString(28054726377472L, UnitLabels.labels);
            this.title = title;
            this.url = url;
            this.group = group;
            this.id = id;
            this.logo = logo;
        }
    }
}
