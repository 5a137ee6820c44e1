package actions;

import android.app.Activity;

import app.model2.Channel;
import app.settings.AppSettings;
import app.ui.LauncherPanel;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "show on main screen" row of a category's menu, by kind: kind 23 puts the category's id in
 * a free main-category slot, or takes it out when it is there (the check mark reads the same
 * three slots).
 */
public final class MainScreenAction implements Function0<Unit> {
    public final Channel target;
    public final int kind;
    public final Activity context;

    public MainScreenAction(Channel target, int kind, Activity context) {
        this.target = target;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        LauncherPanel.LauncherHelpers.toggleSelection(this.context, this.target.id,
                Arrays.asList(AppSettings.MAIN_CATEGORY_1, AppSettings.MAIN_CATEGORY_2, AppSettings.MAIN_CATEGORY_3));
        return Unit.INSTANCE;
    }
}
