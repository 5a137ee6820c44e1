package checks;

import app.model2.Channel;
import app.tasks2.BottomSheet;

/**
 * Keeps the check mark of the category menu's "restrict access" row in step with the category
 * after the toggle ran. Kind 9 is that row.
 */
public final class RestrictChecker implements ua.l_2<BottomSheet.Item, kotlin.Unit> {
    public final int kind;
    public final Channel category;

    public RestrictChecker(int kind, Channel category) {
        this.kind = kind;
        this.category = category;
    }

    @Override
    public final kotlin.Unit a(BottomSheet.Item item) {
        item.setChecked(Boolean.TRUE.equals(this.category.meta().restricted));
        return kotlin.Unit.INSTANCE;
    }
}
