/*
 * Runs one of several channel or category menu actions when b() is invoked, chosen by the mode
 * fixed at construction. Mode 0 builds and shows a bottom sheet of channel management rows, and
 * mode 1 runs an edit flow, behind a parental unlock when required. Modes 2 and 3 hand off to the
 * channel menu and the category sort sheet, and any other mode adds map items to a given sheet.
 * The five Object fields are shared slots whose meaning and type depend on the mode, so the
 * constructor must store values the chosen branch can cast.
 */
package app.ui.actions;

import android.app.Activity;

import java.util.Map;

import app.tasks.ActionTask;
import appnovatica.tv.R;
import app.tasks2.BottomSheet;
import app.tasks2.CallbackAction;
import app.core.UiHelper;
import app.channels.ActivityCloser;
import app.channels.ChannelInfo;
import app.channels.ParentalLock;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;
import app.model2.Channel2;

public final class ChannelMenuAction2 implements ua.a_2 {
    /**
     * Selects the branch of b(): 0 channel sheet, 1 edit flow, 2 channel menu, 3 sort sheet,
     * anything else map items.
     */
    public final int mode;

    /**
     * Held as Object so each mode can store its own types; b() casts them per branch, and a mode
     * paired with mismatched values fails with ClassCastException.
     */
    public final Object activity;
    public final Object item;
    public final Object callback;
    public final Object onRestrict;
    public final Object onDone;

    /**
     * Fixes mode 1, so b() runs the edit flow for this channel with the three callbacks stored in
     * their matching slots.
     */
    public ChannelMenuAction2(Activity activity, Channel2 channel2, kotlin.jvm.functions.Function0 callback, app.functions.Callback callback3, app.functions.Callback callback4) {
        this.mode = 1;
        this.activity = activity;
        this.item = channel2;
        this.callback = callback;
        this.onRestrict = callback3;
        this.onDone = callback4;
    }

    /**
     * In this general form, item comes before activity, unlike the field order, and the mode comes
     * last.
     */
    public ChannelMenuAction2(Object item, Object activity, Object callback, Object onRestrict, Object onDone, int i) {
        this.mode = i;
        this.item = item;
        this.activity = activity;
        this.callback = callback;
        this.onRestrict = onRestrict;
        this.onDone = onDone;
    }

    /**
     * The "select sort order" row of a category's menu (mode 3): opens the category's sort sheet.
     * Both category menus pass a variant (0 or 1); the sheet is the same for both.
     */
    public ChannelMenuAction2(app.model2.Channel category, Activity activity, kotlin.jvm.functions.Function0 refresh, int variant) {
        // The onRestrict slot stays null and the variant is stored boxed in onDone; mode 3 in b()
        // reads neither, so both variants reach the same call.
        this(category, activity, refresh, null, Integer.valueOf(variant), 3);
    }

    @Override
    public final Object b() {
        int i = this.mode;
        Object callback2 = this.onDone;
        Object restricted = this.onRestrict;
        Object context = this.callback;
        Object obj = this.activity;
        Object item = this.item;
        switch (i) {
            case 0: {
                Channel2 channel2 = (Channel2) item;
                Activity activity = (Activity) obj;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) context;
                app.functions.Callback onRestrict = (app.functions.Callback) restricted;
                app.functions.Callback onDone = (app.functions.Callback) callback2;
                // A null channel shows nothing, and the branch still returns Unit.
                if (channel2 != null) {
                    // The restriction setting is read once, with a default of true, and cached in
                    // ActivityCloser.cachedFlag; later calls use the cached value instead of
                    // reading the setting.
                    Boolean cachedFlag = ActivityCloser.cachedFlag;
                    boolean isRestrict;
                    if (cachedFlag != null) {
                        isRestrict = cachedFlag;
                    } else {
                        isRestrict = Settings2.restrictSetting.getBoolean(true);
                        ActivityCloser.cachedFlag = isRestrict;
                    }
                    // While the flag is true, no menu is shown at all, so with the setting unset
                    // the default of true suppresses the menu.
                    if (!isRestrict) {
                        // The sheet's own action wraps the same channel, activity and callbacks in
                        // a WindowOpenAction.
                        BottomSheet menu = new BottomSheet(4, channel2.name, new WindowOpenAction(channel2, activity, callback, onRestrict, onDone));
                        ChannelInfo info = channel2.settings();
                        // The first row toggles visibility: a channel whose hidden flag matches
                        // Boolean.TRUE gets a show row, and any other value gets a hide row.
                        if (b4.b_2.e(info.hidden, Boolean.TRUE)) {
                            BottomSheet.addItem(menu,
                                    BaseApplication.AppAccess.get().getString(R.string.ch_manage_show), null, null,
                                    false, true, null, 1743, null, null, null, null, false, null, null, false,
                                    new ChannelShowAction(0, channel2), 65454);
                        } else {
                            BottomSheet.addItem(menu,
                                    BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc), null,
                                    null, false, true, null, 1742, null, null, null, null, false, null, null, false,
                                    new ChannelHideAction(channel2, callback, activity), 65454);
                        }
                        // Access rows appear only when a parental code exists, and the row offered
                        // is the opposite of the current restricted flag: restricted channels get
                        // allow, all others get restrict.
                        if (ParentalLock.isCodeSet()) {
                            if (b4.b_2.e(info.restricted, Boolean.TRUE)) {
                                BottomSheet.addItem(menu,
                                        BaseApplication.AppAccess.get().getString(R.string.ch_man_allow_access), null,
                                        null, false, false, null, 777, null, null, null, null, false, null, null,
                                        false, new ChannelAllowAccessAction(channel2, activity), 65470);
                            } else {
                                BottomSheet.addItem(menu,
                                        BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access),
                                        null, null, false, false, null, 776, null, null, null, null, false, null,
                                        null, false, new ActionTask(23, channel2), 65470);
                            }
                        }
                        // The child-mode row is offered only while the child setting is off, and
                        // it starts checked when the channel's child flag matches TRUE under the
                        // same comparison.
                        if (!Settings2.childSetting.getBoolean()) {
                            String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_child_on);
                            boolean checked = b4.b_2.e(channel2.settings().child, Boolean.TRUE);
                            BottomSheet.addItem(menu, string, null, new ChildModeCheck(0, channel2), false, true,
                                    null, 1677, null, null, null, checked, false, null, null, false,
                                    new ChildModeAction(1, channel2), 64426);
                        }
                        // The sheet is shown only after every applicable row has been added.
                        menu.show(activity);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Activity checkedActivity = (Activity) obj;
                Channel2 channel2 = (Channel2) item;
                kotlin.jvm.functions.Function0 listener = (kotlin.jvm.functions.Function0) context;
                app.functions.Callback changeCallback = (app.functions.Callback) restricted;
                app.functions.Callback doneCallback = (app.functions.Callback) callback2;

                // The edit flow is built first so that every path below runs the same action,
                // either at once or through the unlock prompt.
                kotlin.jvm.functions.Function0 mAction = new AuthFlowAction(1, checkedActivity, listener, changeCallback, doneCallback, channel2);
                // An unlock is demanded only when all three conditions hold: the edit-restriction
                // setting (default true), an active trial and ParentalLock.isLocked(2). For
                // example, with the restriction setting off, mAction runs at once.
                boolean allow = Settings2.editRestriction.getBoolean(true);
                if (allow) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        if (ParentalLock.isLocked(2)) {
                            // The user is told why before the unlock prompt, and mAction goes to
                            // the prompt wrapped in a CallbackAction rather than being invoked
                            // here.
                            UiHelper.showMessage(checkedActivity, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                            ParentalLock.requestUnlock(checkedActivity, 2, true, new CallbackAction(mAction, 3));
                        } else {
                            mAction.invoke();
                        }
                    } else {
                        mAction.invoke();
                    }
                } else {
                    mAction.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Channel2 channel2 = (Channel2) item;
                // The slots are passed straight through in the same order the channel constructor
                // stores them.
                ChannelMenu.showChannelMenu((Activity) obj, channel2, (kotlin.jvm.functions.Function0) context, (app.functions.Callback) restricted, (app.functions.Callback) callback2);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ChannelMenus.showSortMenu((app.model2.Channel) item, (Activity) obj, (kotlin.jvm.functions.Function0) context);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Here item holds the menu state, activity and callback hold two ActionConfig
                // values, onRestrict holds a Map and onDone the target BottomSheet; the second
                // config's shortcut is passed as well.
                MenuState menuState = (MenuState) item;
                ActionConfig config = (ActionConfig) obj;
                ActionConfig config2 = (ActionConfig) context;
                Map map = (Map) restricted;
                ActionMenu.addMapItemsWithDefaults(menuState, config, config2, map, (BottomSheet) callback2, null, config2.shortcut, 160);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
