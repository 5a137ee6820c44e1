/*
 * Fixed bundle built by TrackSelectionHelper for one dialog and stored on its TrackSelectionView:
 * the parameters snapshot, renderer index, mapped track info, the helper, the dialog and the
 * callback.
 */
package app.media;

public final class TrackDialogState {
  public final d7.f_2.c_2 parameters;
  public final int rendererIndex;
  public final app.functions.Callback callback;
  public final d7.i.a_2 trackInfo;
  public final PlayerFactory.TrackSelectionHelper helper;
  public final androidx.appcompat.app.b_2 dialog;

  public TrackDialogState(d7.f_2.c_2 parameters, int rendererIndex, app.functions.Callback callback, d7.i.a_2 trackInfo, PlayerFactory.TrackSelectionHelper helper, androidx.appcompat.app.b_2 dialog) {
    this.parameters = parameters;
    this.rendererIndex = rendererIndex;
    this.callback = callback;
    this.trackInfo = trackInfo;
    this.helper = helper;
    this.dialog = dialog;
  }
}
