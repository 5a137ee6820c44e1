/*
 * Dialog button listener that cancels the clicked dialog, but only while the activity given at
 * construction is not already finishing.
 */
package app.media;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  public final Activity activity;

  public CancelClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (!this.activity.isFinishing()) {
      dialogInterface.cancel();
    }
  }
}
