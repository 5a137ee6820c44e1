/*
 * Builds the account and devices bottom sheet for a signed-in premium account, along with a
 * password change sheet and a purchase launch path. The constructor posts a RefreshTask to a
 * shared Handler, so showPremiumMenu runs from the handler's queue and not inside the constructor.
 * showPremiumMenu reads the session in SessionManager.current and adds rows in a fixed order:
 * login, hashed device id, an optional buy row, a device count header, an optional activate row,
 * one row per device with the newest first, then account actions. Each changePassword call builds
 * a new sheet with masked fields. applyDeviceSelection hands an offer to the purchase launcher and
 * turns an IllegalStateException into an error dialog.
 */
package actions;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.tasks2.AccountCallback;
import app.tasks2.BottomSheet;
import app.tasks2.ErrorDialog;
import app.tasks2.InputCallback;
import app.tasks2.SheetCallback;
import app.tasks2.TaskDispatcher;
import app.tasks.PlaybackActionTask;
import app.dialogs.DialogCallback;
import app.core.DeviceIds;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.channels.Closeables;
import app.serial.StringUtils;
import app.receiver.Config;
import app.text.StringChecks;
import app.items.DividerItem;
import app.model.LimitRange;
import app.model.SpanStyle;
import app.util.ObjectUtils;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.units.UnitLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

import com.google.android.gms.internal.cast.m5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import premium.PremiumManager;

public final class AccountDevicesMenu {
    /**
     * Every sheet and dialog is shown on this activity. PasswordCheckTask, OpenAppSettingsAction,
     * RenameDeviceAction and ShowDevicesDialogTask also read it through this public field.
     */
    public final Activity activity;
    /**
     * Passed as the premium sheet's third constructor argument. The constructor stores a
     * TaskDispatcher here, so that type has to be assignable to Function0<Unit>.
     */
    public final Function0<Unit> refreshCallback;

    public AccountDevicesMenu(Activity activity, TaskDispatcher refreshCallback) {
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        // With the value -1 the task is posted with no delay. Only a positive value would reach
        // postDelayed.
        long delay = Integer.valueOf(-1).longValue();
        RefreshTask task = new RefreshTask(this);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
            // Returning here keeps the task from also being posted by the delayed call below.
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
    }

    /**
     * The flag passed with the product id is days > 0, so an offer with 0 or negative days passes
     * false. If no launcher is set, nothing happens and no dialog is shown.
     */
    public static final void applyDeviceSelection(AccountDevicesMenu menu, PremiumOffer offer) {
        try {
            PurchaseLauncher launcher = PremiumManager.purchaseLauncher;
            if (launcher != null) {
                launcher.launch(offer.productId, offer.days > 0);
            }
        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException from the launcher becomes an error dialog titled with the
            // buy-add text. Its message falls back to the generic error text when it is null.
            String title = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_buy_add);
            String message = illegalStateException.getMessage();
            if (message == null) {
                message = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
            }
            PlaybackActionTask playbackActionTask = new PlaybackActionTask(11, menu);
            new ErrorDialog(title, message, playbackActionTask).show(menu.activity);
        }
    }

    /**
     * Each of the three rows shows its field as one '*' per character, joined with a hidden
     * separator. A null field shows no value. Each row's callback is built with the other two
     * current values.
     */
    public final void changePassword(String oldPass, String newPass, String confirmPass) {
        Character mask = '*';
        BottomSheet sheet = new BottomSheet(4, PremiumManager.Prefs.login.getValue(), new PremiumMenuAction(this, 2));
        String string2 = BaseApplication.AppAccess.get().getString(R.string.password);
        // Stays null unless a confirm value is given, so the third row then has no value text.
        String maskedConfirm = null;
        String maskedOld;
        if (oldPass != null) {
            // Example: oldPass "abc" fills this list with three '*' characters before they are
            // joined.
            ArrayList<Character> collection = new ArrayList<>(oldPass.length());
            for (int i = 0; i < oldPass.length(); i++) {
                collection.add(mask);
            }
            maskedOld = ListUtils.join(collection, Closeables.hiddenString(5746666242048L, UnitLabels.labels), null, null, null, 62);
        } else {
            maskedOld = null;
        }
        // Row for the old password. Its InputCallback carries the current new and confirm values.
        BottomSheet.addItem(sheet, string2, maskedOld, null, false, false, null, null, null, null, null, null, false, null, null, false,
                new InputCallback(this, newPass, confirmPass, 2), 65532);
        String string3 = BaseApplication.AppAccess.get().getString(R.string.change_password);
        // The header is added after the first row and before the second.
        sheet.addHeader(string3);
        String string4 = BaseApplication.AppAccess.get().getString(R.string.password);
        String maskedNew;
        if (newPass != null) {
            ArrayList<Character> collection = new ArrayList<>(newPass.length());
            for (int i = 0; i < newPass.length(); i++) {
                collection.add(mask);
            }
            maskedNew = ListUtils.join(collection, Closeables.hiddenString(5888400162816L, UnitLabels.labels), null, null, null, 62);
        } else {
            maskedNew = null;
        }
        // Row for the new password. Its SheetCallback carries the old and confirm values.
        BottomSheet.addItem(sheet, string4, maskedNew, null, false, false, null, null, null, null, null, null, false, null, null, false,
                new SheetCallback(this, oldPass, confirmPass, 9), 65532);
        String string5 = BaseApplication.AppAccess.get().getString(R.string.password);
        if (confirmPass != null) {
            ArrayList<Character> collection = new ArrayList<>(confirmPass.length());
            for (int i = 0; i < confirmPass.length(); i++) {
                collection.add(mask);
            }
            maskedConfirm = ListUtils.join(collection, Closeables.hiddenString(5961414606848L, UnitLabels.labels), null, null, null, 62);
        }
        // Row for the confirmation. Its DialogCallback carries the new and old values.
        BottomSheet.addItem(sheet, string5, maskedConfirm, null, false, false, null, null, null, null, null, null, false, null, null, false,
                new DialogCallback(4, this, newPass, oldPass), 65532);
        String trimmedOld = StringUtils.trimToNull(oldPass);
        String trimmedNew = StringUtils.trimToNull(newPass);
        String trimmedConfirm = StringUtils.trimToNull(confirmPass);
        // The submit row is added only when none of the three trimmed values is null.
        if (trimmedOld != null && trimmedNew != null && trimmedConfirm != null) {
            String string6 = BaseApplication.AppAccess.get().getString(R.string.change_password);
            // SubmitPasswordChange gets the trimmed new, confirm and old values, plus the
            // untrimmed newPass.
            BottomSheet.addItem(sheet, string6, null, null, false, false, new DividerItem(42), null, null, null, null, null, false, null,
                    null, false, new SubmitPasswordChange(trimmedNew, trimmedConfirm, this, trimmedOld, newPass), 65502);
        }
        sheet.show(activity);
    }

    /**
     * With no session in SessionManager.current, the sheet is still shown, but only with its
     * title.
     */
    public final void showPremiumMenu() {
        String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_premium);
        Function0<Unit> callback = refreshCallback;
        BottomSheet sheet = new BottomSheet(4, string2, callback);
        PlaylistConfig remoteInfo = SessionManager.current;
        Activity activity = this.activity;
        if (remoteInfo != null) {
            int deviceLimit = remoteInfo.deviceLimit;
            List devices = remoteInfo.devices;
            String rawId = DeviceInfo.rawId();
            // The hashed id is both what is displayed and what is compared against list entries. A
            // list entry matches only if it holds the same hash.
            String deviceId = DeviceIds.hash(rawId);
            String loginLabel = BaseApplication.AppAccess.get().getString(R.string.provider_field_login);
            BottomSheet.addSubtitle(sheet, StringChecks.concat(loginLabel, ": ", PremiumManager.Prefs.login.getValue()), null, 2);
            // Which hidden label is used depends on Config's alternateStyle. The same label is
            // reused for the current-device note on device rows.
            String deviceLabel = Closeables.hiddenString(Config.Companion.get().alternateStyle ? 5007931867136L : 5020816769024L, UnitLabels.labels);
            BottomSheet.addSubtitle(sheet, StringChecks.concat(deviceLabel, " ", deviceId), null, 2);
            sheet.tag = Closeables.hiddenString(5033701670912L, UnitLabels.labels);
            OfferConfig offerConfig = PremiumManager.offerConfig;
            // The buy row appears only when upgrades are enabled and deviceLimit lies in the
            // inclusive range. With min 1 and max 5, a limit of 5 shows it and a limit of 6 does
            // not.
            if (offerConfig.upgradeEnabled) {
                LimitRange range = offerConfig.limitRange;
                int min = range.min;
                int max = range.max;
                if (min <= deviceLimit && deviceLimit <= max) {
                    String buyText = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_buy_add);
                    BottomSheet.addItem(sheet, buyText, null, null, false, false, new DividerItem(41), null, new DividerItem(22), null, null,
                            null, false, null, null, false, new AccountCallback(remoteInfo, 8, this), 65374);
                }
            }
            // Extra devices are added on top of the listed ones. Three listed plus one extra, with
            // a limit of 5, gives a header of "4/5" followed by the unique devices text.
            int usedDevices = devices.size() + remoteInfo.extraDevices;
            String uniqueDevices = BaseApplication.AppAccess.get().getString(R.string.unique_devices);
            sheet.addHeader(usedDevices + "/" + deviceLimit + " " + uniqueDevices);
            // Offer activation only when this device is not registered yet.
            boolean listed = false;
            // The scan stops at the first entry whose id equals the hashed id.
            for (Object entry : devices) {
                if (ObjectUtils.areEqual(((PlaylistConfig.Item) entry).id, deviceId)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                String activateText = BaseApplication.AppAccess.get().getString(R.string.btn_provider_activate);
                String currentText = BaseApplication.AppAccess.get().getString(R.string.current_device);
                // The activate row shows the hashed id as its value. Its SheetCallback is built
                // with the session, the id and this menu.
                BottomSheet.addItem(sheet, m5_2.j(activateText, " (", currentText, ")"), deviceId, null, false, false, new DividerItem(86), null, null,
                        null, null, null, false, null, null, false, new SheetCallback(remoteInfo, deviceId, this, 8), 65500);
            }
            // The list is sorted by lastSeen and then reversed, so the most recently seen device
            // comes first.
            Iterator iterator = ListUtils.reversed(ListUtils.sortedWith(devices, new DeviceTimeComparator<>())).iterator();
            while (iterator.hasNext()) {
                String[] details = new String[2];
                String[] titleParts = new String[2];
                PlaylistConfig.Item item = (PlaylistConfig.Item) iterator.next();
                boolean current = ObjectUtils.areEqual(deviceId, item.id);
                titleParts[0] = item.name;
                titleParts[1] = item.id;
                // Nulls are dropped before joining, so a device without a name shows only its id.
                String title = ListUtils.join(ArrayUtils.filterNotNull(titleParts), null, null, null, null, 63);
                // lastSeen is in seconds, hence the factor of 1000. NetworkUtils.lastErrorTime is
                // added to the clock, as in ShowDevicesDialogTask. Integer division floors the
                // result, so 2.5 periods becomes 2.
                details[0] = "\ud83d\udcc6 " + (System.currentTimeMillis() + NetworkUtils.lastErrorTime - item.lastSeen * 1000L) / StringUtils.daysToMillis(1)
                        + " days ago";
                // The second detail is always the source-enabled text.
                details[1] = BaseApplication.AppAccess.get().getString(R.string.settings_premium_source_enabled);
                String detailText = ListUtils.join(Arrays.asList(details), Closeables.hiddenString(5385888989184L, UnitLabels.labels), null, null, null, 62);
                String currentLabel;
                // Only this device's own row gets the current-device note.
                if (current) {
                    String currentText = BaseApplication.AppAccess.get().getString(R.string.current_device);
                    currentLabel = StringChecks.concat(deviceLabel, " ", currentText);
                } else {
                    currentLabel = null;
                }
                String separator = Closeables.hiddenString(5463198400512L, UnitLabels.labels);
                // Nulls are dropped, so rows for other devices show only the details text.
                ArrayList list = ArrayUtils.filterNotNull(new String[]{detailText, currentLabel});
                int background = UiHelper.getThemeColor(activity, R.attr.bg_light);
                CharSequence charSequence = UiHelper.buildSpannedList(list, separator, UiHelper.getThemeColor(activity, R.attr.fg_highlight), background, null,
                        new SpanStyle(1, 1, 1), 112);
                // Icon 20 marks this device's row and 87 marks all others.
                int icon = current ? 20 : 87;
                // DeviceClickAction receives the item and whether it is this device.
                BottomSheet.addItem(sheet, title, charSequence, null, false, false, new DividerItem(icon), null, null, null, null, null, false,
                        null, null, false, new DeviceClickAction(this, item, current), 65500);
            }
            String string14 = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            sheet.addHeader(string14);
            // Read-only sessions get no change-password row.
            if (!remoteInfo.readOnly) {
                String changeText = BaseApplication.AppAccess.get().getString(R.string.change_password);
                BottomSheet.addItem(sheet, changeText, null, null, false, false, new DividerItem(42), null, new DividerItem(24), null, null, null,
                        false, null, null, false, new ChangePasswordClick(this, 1), 65374);
            }
            String logoutText = BaseApplication.AppAccess.get().getString(R.string.logout);
            // Logout is added whenever a session exists.
            BottomSheet.addItem(sheet, logoutText, null, null, false, false, new DividerItem(84), null, null, null, null, null, false, null,
                    null, false, new SessionAction(this, 1), 65502);
        }
        // Shown whether or not a session was found.
        sheet.show(activity);
    }
}
