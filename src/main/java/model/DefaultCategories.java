package model;

import app.lang.Lazy;
import app.model2.ActionDialog;
import app.model2.Channel;

/**
 * The built-in pseudo-categories under the names that the numbering code reads: favourites is
 * ActionDialog's primary category.
 */
public final class DefaultCategories {
    public static final Lazy<Channel> favorites = ActionDialog.primary;

    private DefaultCategories() {
    }
}
