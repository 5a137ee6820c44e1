/*
 * Static helpers around one shared flag. checkAndToggle flips enabled whenever a URL ends with a
 * suffix computed lazily by a StartupTask, and otherwise just reports the flag. A lazily built set
 * holds the titles of hidden channel categories, and getLabel returns a fixed label.
 */
package app.actions;

import app.channels.Closeables;
import app.lang.Lazy;
import app.tasks.StartupTask;
import app.units.UnitLabels;
import app.text.StringChecks;

public final class StreamFilter {
    /**
     * Starts false; only checkAndToggle changes it.
     */
    public static boolean enabled;
    public static final Lazy matcher;
    /**
     * The names of the channel categories that the user has hidden, read once on first use; the
     * programme details leave these out of a show's categories.
     */
    public static final Lazy<java.util.Set<String>> hiddenCategories = new Lazy<>(() -> {
        java.util.HashSet<String> names = new java.util.HashSet<>();
        for (Object group : app.channels.EpgRepository.allChannels()) {
            if (group instanceof app.model2.Channel) {
                app.model2.Channel category = (app.model2.Channel) group;
                // Only categories explicitly marked hidden and having a non-null title are
                // collected. A null hidden option counts as visible.
                if (Boolean.TRUE.equals(category.options().hidden) && category.title != null) {
                    names.add(category.title);
                }
            }
        }
        return names;
    });

    static {
        StartupTask startupTask = new StartupTask(27);
        matcher = new Lazy<>(startupTask);
    }

    public static String getLabel() {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(20306605375488L, strArr);
        return Closeables.hiddenString(20328080211968L, strArr);
    }

    public static boolean checkAndToggle(String url) {
        Closeables.hiddenString(20422569492480L, UnitLabels.labels);
        // A matching URL flips the flag and always returns true. For example, with enabled false,
        // a match sets it to true. A non-matching URL leaves the flag unchanged and returns its
        // current value.
        if (!StringChecks.endsWith(url, (String) matcher.getValue(), false)) {
            return enabled;
        }
        enabled = !enabled;
        return true;
    }
}
