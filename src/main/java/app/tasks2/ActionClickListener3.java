/*
 * Handles a click in one of two ways chosen by the kind given at construction. Kind 0 starts a
 * source load for the player activity's playback session, and any other kind opens a provider
 * dialog over the active playlist items.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import app.collections.ListUtils;
import app.display.PlaybackState;
import app.playback.PlaylistStore;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class ActionClickListener3
implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActionClickListener3(Activity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires the activity to be a PlayerActivity, or this cast throws
                // ClassCastException.
                PlaybackState session = ((PlayerActivity) this.activity).session;
                new SourceLoader(session).load(null);
                return;
            }
            default: {
                // The active items are copied into a list at click time, so the dialog gets the
                // set that is active when the click happens.
                new ApplyProviderDialog(ListUtils.toList(PlaylistStore.activeItems), null, null, 12).onShow(this.activity);
                return;
            }
        }
    }
}
