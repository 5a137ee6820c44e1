package app.ui.actions;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import app.model2.Channel;
import app.tasks2.TextInputDialog;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Rows of a category's menu. Kind 0 opens the menu of actions on several of its channels; kind 1
 * renames the category: a dialog filled with its title, applied by the rename mode (1) of
 * ChannelActionHandler.
 */
public final class CategoryAction implements ua.a_2 {
    public final Channel category;
    public final Activity activity;
    public final Function0 refreshAction;
    public final int kind;

    public CategoryAction(Channel category, Activity activity, Function0 refreshAction, int kind) {
        this.category = category;
        this.activity = activity;
        this.refreshAction = refreshAction;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                ChannelMenus.showMultipleChannelsMenu(this.category, this.activity, this.refreshAction);
                break;
            default:
                TextInputDialog textInputDialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename), false, null, 14);
                TextInputDialog.setInitialText$default(textInputDialog, this.category.title, 2);
                textInputDialog.showDialog(this.activity, null, new ChannelActionHandler(this.category, this.refreshAction, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
