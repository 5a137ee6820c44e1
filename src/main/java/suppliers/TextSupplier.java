package suppliers;

import kotlin.jvm.functions.Function0;

/**
 * Default title of a launcher tile (kind 18): empty, since a slot tile's check writes its title
 * from what the slot holds. Kind 4: the title of the "list" player menu style.
 */
public final class TextSupplier implements Function0<String> {
    public final int kind;

    public TextSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        if (kind == 4) {
            // Title of the "list" player menu style.
            return studio.daldefen.ottnavigator.BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.setting_list_view1);
        }
        return "";
    }
}
