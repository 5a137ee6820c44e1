/*
 * Drives the login and registration bottom sheets for one activity. Building a LoginPrompt posts a
 * LoginPromptTask, which opens the options sheet. From there the items' actions lead to the
 * credentials sheet, which showCredentialsDialog rebuilds from the values passed in as arguments.
 * The sheets keep no values of their own: login, password and confirmation travel through the
 * action objects. onSuccess is handed to the options sheet, and presenter is what the reopen
 * runnables call.
 */
package actions;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.items.DividerItem;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import app.ranges.IntProgression;
import app.tasks.PromptAction;
import app.tasks2.BottomSheet;
import app.text.Concat;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class LoginPrompt {
    public final Activity activity;
    public final Function0<Unit> onSuccess;
    /**
     * ReopenPrompt, RetryOptions and RetryPrompt all call presenter.reopen().
     */
    public final SimpleTask presenter;
    // The activity under the name other callers use.
    public final Activity context;

    public LoginPrompt(Activity activity, Function0 onSuccess, SimpleTask presenter) {
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(2929167695872L, table);
        Closeables.hiddenString(2946347565056L, table);
        this.activity = activity;
        this.context = activity;
        this.onSuccess = onSuccess;
        this.presenter = presenter;
        // delaySec is always -1, so the task is posted without delay and the constructor returns;
        // the options sheet opens when the Handler runs the task, not inside the constructor.
        long delaySec = Integer.valueOf(-1).longValue();
        LoginPromptTask task = new LoginPromptTask(this);
        if (delaySec <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delaySec);
    }

    // The credentials sheet again, with what was entered so far.
    public final void submit(String login, String password, String confirm, boolean isRegister) {
        showCredentialsDialog(login, password, confirm, isRegister);
    }

    // Back to the choice between login and register.
    public final void cancel() {
        showLoginOptions();
    }

    /**
     * Rebuilds the credentials sheet from the given values. It adds a login row, a masked password
     * row, a masked confirmation row when registering, and a submit row only once every needed
     * value is present.
     */
    public final void showCredentialsDialog(String login, String password, String confirm, boolean isRegister) {
        // Passwords are shown masked, one '*' per character
        Character dot = '*';
        String[] table = UnitLabels.labels;
        String actionVerb;
        if (isRegister) {
            actionVerb = BaseApplication.AppAccess.get().getString(R.string.btn_register);
            Closeables.hiddenString(3487513444352L, table);
        } else {
            actionVerb = BaseApplication.AppAccess.get().getString(R.string.btn_login);
            Closeables.hiddenString(3556232921088L, table);
        }
        BottomSheet bs = new BottomSheet(4, actionVerb, new PromptAction(12, this));
        String confirmDisplay = null;
        String titleStr;
        // The login row title depends on the mode: provider login when accounts are off, email
        // when registering, and email and provider login joined with " / " when logging in with
        // accounts on.
        if (!AccountGate.settings.accountsEnabled) {
            titleStr = BaseApplication.AppAccess.get().getString(R.string.provider_field_login);
            Closeables.hiddenString(3624952397824L, table);
        } else if (isRegister) {
            titleStr = BaseApplication.AppAccess.get().getString(R.string.email_address);
            Closeables.hiddenString(3693671874560L, table);
        } else {
            String email = BaseApplication.AppAccess.get().getString(R.string.email_address);
            Closeables.hiddenString(3762391351296L, table);
            String providerLogin = BaseApplication.AppAccess.get().getString(R.string.provider_field_login);
            Closeables.hiddenString(3831110828032L, table);
            titleStr = Concat.join(email, " / ", providerLogin);
        }
        // A null login shows the case-sensitivity hint as the row text, while PasswordRequest
        // still receives the raw null login.
        String login1;
        if (login == null) {
            login1 = BaseApplication.AppAccess.get().getString(R.string.text_is_case_sensitive);
            Closeables.hiddenString(3899830304768L, table);
        } else {
            login1 = login;
        }
        // PasswordRequest carries the row title and every current value, including the mode.
        BottomSheet.addItem$default(bs, titleStr, login1, null, false, false, null, null, null, null, null, null, false,
                null, null, false, new PasswordRequest(titleStr, login, this, isRegister, password, confirm), 65532);
        String prompt = BaseApplication.AppAccess.get().getString(R.string.password);
        Closeables.hiddenString(3968549781504L, table);
        String displayText;
        if (password != null) {
            // For password "abc" the list gets three '*' entries, which joinToString makes into
            // one display string.
            ArrayList dots = new ArrayList<>(password.length());
            for (int i = 0; i < password.length(); i++) {
                password.charAt(i);
                dots.add(dot);
            }
            displayText = ListUtils.joinToString(dots, Closeables.hiddenString(4032974290944L, table), null, null, null, 62);
            // A null result from joinToString is treated like an absent password and shows the
            // hint.
            if (displayText == null) {
                displayText = BaseApplication.AppAccess.get().getString(R.string.text_is_case_sensitive);
                Closeables.hiddenString(4041564225536L, table);
            }
        } else {
            displayText = BaseApplication.AppAccess.get().getString(R.string.text_is_case_sensitive);
            Closeables.hiddenString(4041564225536L, table);
        }
        // DeferredAction is given the mode, login and confirmation but not the password.
        BottomSheet.addItem$default(bs, prompt, displayText, null, false, false, null, null, null, null, null, null, false,
                null, null, false, new DeferredAction(this, isRegister, login, confirm), 65532);
        // The confirmation row exists only when registering; with a null confirm its text stays
        // null.
        if (isRegister) {
            String subtitle = BaseApplication.AppAccess.get().getString(R.string.password);
            Closeables.hiddenString(4110283702272L, table);
            if (confirm != null) {
                ArrayList dots2 = new ArrayList<>(confirm.length());
                for (int j = 0; j < confirm.length(); j++) {
                    confirm.charAt(j);
                    dots2.add(dot);
                }
                confirmDisplay = ListUtils.joinToString(dots2, Closeables.hiddenString(4174708211712L, table), null, null, null,
                        62);
            }
            // PasswordDispatcher gets the login and password but not the confirmation.
            BottomSheet.addItem$default(bs, subtitle, confirmDisplay, null, false, false, null, null, null, null, null,
                    null, false, null, null, false, new PasswordDispatcher(this, login, password, 1), 65532);
        }
        // The three values pass through emptyToNull before the submit check below, not the raw
        // arguments.
        String loginDisplay = StringUtils.emptyToNull(login);
        String passwordDisplay = StringUtils.emptyToNull(password);
        String confirmDisplay2 = StringUtils.emptyToNull(confirm);
        Activity activity = this.activity;
        // For example, login "a" and password "b" with a null confirm add the submit row in login
        // mode, but not in register mode.
        if (loginDisplay != null && passwordDisplay != null && (confirmDisplay2 != null || !isRegister)) {
            ArrayList titleParts = ArrayUtils.toList(new String[]{actionVerb, loginDisplay});
            int background = UiHelper.getCachedColor(activity, R.attr.bg_light);
            // The submit title is the verb and login joined by a space, styled with the highlight
            // and light background colours; PasswordCheckAction receives the checked values.
            BottomSheet.addItem$default(bs, UiHelper.buildSpannedList(titleParts, " ",
                    UiHelper.getCachedColor(activity, R.attr.fg_highlight), background, null, new IntProgression(1, 1, 1), 112),
                    null, null, false, false, new DividerItem(82), null, null, null, null, null, false, null, null, false,
                    new PasswordCheckAction(isRegister, passwordDisplay, confirmDisplay2, this, loginDisplay), 65502);
        }
        // show runs only after every row has been added.
        bs.show(activity);
    }

    /**
     * Builds the first sheet. It adds intro text when accounts are enabled and no playlist item is
     * active, a row for the saved login if one exists, a plain login row, and a register row only
     * when accounts are enabled.
     */
    public final void showLoginOptions() {
        String title = BaseApplication.AppAccess.get().getString(R.string.btn_login);
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(2997887172608L, table);
        Function0<Unit> onSuccess = this.onSuccess;
        // onSuccess is passed to the sheet itself here, whereas the credentials sheet gets a
        // PromptAction.
        BottomSheet bs = new BottomSheet(4, title, onSuccess);
        if (AccountGate.settings.accountsEnabled) {
            // The intros and the separator are added only when both conditions hold: accounts are
            // on and there are no active playlist items.
            if (!PlaylistStore.hasActiveItems()) {
                String intro1 = BaseApplication.AppAccess.get()
                        .getString(R.string.settings_provider_select_type_intro1);
                Closeables.hiddenString(3066606649344L, table);
                BottomSheet.addSubtitle$default(bs, intro1, null, 2);
                String intro2 = BaseApplication.AppAccess.get()
                        .getString(R.string.settings_provider_select_type_intro2);
                Closeables.hiddenString(3135326126080L, table);
                BottomSheet.addSubtitle$default(bs, intro2, null, 2);
                bs.separator = Closeables.hiddenString(3199750635520L, table);
            }
        }
        // A login stored in loginEndpoint adds a row titled with the verb and that login; with
        // none stored, the row is skipped.
        String login = AccountGate.AccountEndpoints.loginEndpoint.get();
        Activity activity = this.activity;
        if (login != null) {
            String[] parts = {BaseApplication.AppAccess.get().getString(R.string.btn_login), login};
            Closeables.hiddenString(3212635537408L, table);
            ArrayList titleParts = ArrayUtils.toList(parts);
            int background = UiHelper.getCachedColor(activity, R.attr.bg_light);
            BottomSheet.addItem$default(bs, UiHelper.buildSpannedList(titleParts, " ",
                    UiHelper.getCachedColor(activity, R.attr.fg_highlight), background, null, new IntProgression(1, 1, 1), 112),
                    null, null, false, false, new DividerItem(82), null, null, null, null, null, false, null, null, false,
                    new ActionDispatcher(this, 0), 65502);
        }
        String loginTitle = BaseApplication.AppAccess.get().getString(R.string.btn_login);
        Closeables.hiddenString(3281355014144L, table);
        BottomSheet.addItem$default(bs, loginTitle, null, null, false, false, new DividerItem(83), null,
                new DividerItem(24), null, null, null, false, null, null, false, new DelayedDispatcher(this, 1), 65374);
        if (AccountGate.settings.accountsEnabled) {
            String registerTitle = BaseApplication.AppAccess.get().getString(R.string.btn_register);
            Closeables.hiddenString(3350074490880L, table);
            String registerHint = BaseApplication.AppAccess.get()
                    .getString(R.string.use_account_for_manage_premium);
            Closeables.hiddenString(3418793967616L, table);
            BottomSheet.addItem$default(bs, registerTitle, registerHint, null, false, false, new DividerItem(81), null,
                    new DividerItem(24), null, null, null, false, null, null, false, new ResultDispatcher(this, 1), 65372);
        }
        bs.show(activity);
    }
}
