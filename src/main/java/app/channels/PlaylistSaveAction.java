package app.channels;

import android.app.Activity;

import app.functions.Action;
import app.lang.Unit;
import app.profiles.NamedItem;

/**
 * Reopens the profile options for the item without changing it.
 */
public final class PlaylistSaveAction implements Action {
  public final Activity activity;
  public final NamedItem item;
  public final Action<Unit> callback;

  @Override
  public final Object call() {
    NamedItem item = this.item;
    ProfileManager.showProfileOptions(this.activity, item, this.callback);
    return Unit.INSTANCE;
  }

  public PlaylistSaveAction(
      Activity activity, NamedItem item, Action<Unit> callback) {
    this.activity = activity;
    this.item = item;
    this.callback = callback;
  }
}
