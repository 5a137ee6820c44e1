/*
 * Deferred action that reopens the profile options for the stored item with the stored activity
 * and callback, then returns Unit.
 */
package app.channels;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.profiles.NamedItem;

public final class PlaylistSaveAction implements Function0 {
  public final Activity activity;
  public final NamedItem item;
  public final Function0<Unit> callback;

  @Override
  public final Object invoke() {
    NamedItem item = this.item;
    ProfileManager.showProfileOptions(this.activity, item, this.callback);
    return Unit.INSTANCE;
  }

  public PlaylistSaveAction(
      Activity activity, NamedItem item, Function0<Unit> callback) {
    this.activity = activity;
    this.item = item;
    this.callback = callback;
  }
}
