package app.channels;

import android.app.Activity;

import app.functions.Action;
import app.lang.Unit;
import app.profiles.NamedItem;

/**
 * Renames the item, then removes it and reopens its options so the new name is shown.
 */
public final class RenamePlaylistAction implements Action {
  public final NamedItem item;
  public final String name;
  public final Activity activity;
  public final Action<Unit> callback;

  @Override
  public final Object call() {
    // The name is set before removeProfile, so the options dialog sees the renamed item.
    this.item.name = this.name;
    NamedItem item = this.item;
    ProfileManager.removeProfile(this.item);
    ProfileManager.showProfileOptions(this.activity, item, this.callback);
    return Unit.INSTANCE;
  }

  public RenamePlaylistAction(
      NamedItem item, String name, Activity activity, Action<Unit> callback) {
    this.item = item;
    this.name = name;
    this.activity = activity;
    this.callback = callback;
  }
}
