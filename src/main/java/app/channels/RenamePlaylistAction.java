/*
 * Renames a profile item, passes it to ProfileManager.removeProfile and then reopens its options
 * with the stored activity and callback.
 */
package app.channels;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.profiles.NamedItem;

public final class RenamePlaylistAction implements Function0 {
  public final NamedItem item;
  public final String name;
  public final Activity activity;
  public final Function0<Unit> callback;

  @Override
  public final Object invoke() {
    // The new name is assigned before removeProfile runs, so that call already receives the
    // renamed item.
    this.item.name = this.name;
    NamedItem item = this.item;
    ProfileManager.removeProfile(this.item);
    ProfileManager.showProfileOptions(this.activity, item, this.callback);
    return Unit.INSTANCE;
  }

  public RenamePlaylistAction(
      NamedItem item, String name, Activity activity, Function0<Unit> callback) {
    this.item = item;
    this.name = name;
    this.activity = activity;
    this.callback = callback;
  }
}
