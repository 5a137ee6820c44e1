/*
 * Gives a resource id's entry name, "UNKNOWN" for -1, or "?" with the id when the lookup throws.
 */
package app.widget;

import android.content.Context;

import app.text.StringChecks;

public final class ResourceNames {
    public static String getResourceName(Context context, int id) {
        try {
            if (id == -1) {
                return "UNKNOWN";
            }
            return context.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return StringChecks.concat("?", id);
        }
    }
}
