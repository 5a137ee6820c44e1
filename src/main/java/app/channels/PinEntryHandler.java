/*
 * Handles the text entered in a PIN dialog for a profile. The text is normalized, and it becomes
 * the item's pin only if it is exactly four digits; otherwise the pin is cleared. The item is then
 * passed to ProfileManager.removeProfile, and the profile options are reopened with the same
 * activity and callback.
 */
package app.channels;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.profiles.NamedItem;
import app.serial.StringUtils;
import app.util2.MiscUtils;

public final class PinEntryHandler implements Callback {
  public final NamedItem item;
  public final Activity activity;
  public final Function0<Unit> callback;

  @Override
  public final Object invoke(Object param) {
    // Normalization may give null, and a null result clears the pin just as "123" or "12a4" would.
    String code = StringUtils.normalize((String) param);
    NamedItem item = this.item;
    // Only a four-digit code is kept.
    if (code != null && code.length() == 4 && MiscUtils.isDigitsOnly(code)) {
      item.pin = code;
    } else {
      item.pin = null;
    }

    // The pin is written before these calls, so both receive the updated item.
    ProfileManager.removeProfile(item);
    ProfileManager.showProfileOptions(this.activity, item, this.callback);
    return Unit.INSTANCE;
  }

  public PinEntryHandler(
      Activity activity, NamedItem item, Function0 callback) {
    this.item = item;
    this.activity = activity;
    this.callback = callback;
  }
}
