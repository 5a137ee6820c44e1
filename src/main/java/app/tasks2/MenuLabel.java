package app.tasks2;

import app.functions.Callback;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A menu's title, chosen by kind. Kind 0: the manual seek dialog's step menu.
 */
public final class MenuLabel implements Callback<Object, String> {
    public final int kind;

    public MenuLabel(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(Object item) {
        return BaseApplication.AppAccess.get().getString(R.string.use_jump_seek);
    }
}
