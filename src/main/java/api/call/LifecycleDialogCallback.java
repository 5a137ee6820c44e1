/*
 * Abstract LifecycleCallback that also listens for dialog cancel, leaving onSelect to subclasses.
 */
package api.call;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class LifecycleDialogCallback extends LifecycleCallback
    implements DialogInterface.OnCancelListener {
  public abstract void onSelect(s7.a_2 result, int which);
}
