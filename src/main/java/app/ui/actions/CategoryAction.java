package app.ui.actions;

import android.app.Activity;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import app.model2.Channel;

/**
 * Rows of a category's menu. Kind 0 opens the menu of actions on several of its channels; kind 1
 * renames the category (the rename dialog of ChannelOpTask, with no main-screen slots to follow).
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
                new ChannelOpTask(this.category, this.activity, Collections.emptyList(), this.refreshAction, null).invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
