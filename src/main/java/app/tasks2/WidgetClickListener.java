package app.tasks2;

import android.view.View;

/**
 * Buttons of the radio player widget. Kind 4 is "select another": the stations menu, grouped by
 * category.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final int kind;
    public final RadioPlayerWidget widget;

    public WidgetClickListener(int kind, RadioPlayerWidget widget) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        this.widget.showGroupedMenu(this.widget.views.activity);
    }
}
