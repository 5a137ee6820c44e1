/*
 * Builds an intent from strings given by Closeables.hiddenString and starts it from the provider's
 * activity for a result. The intent gets an action, a category, a type and a string-array extra of
 * six values, and the answer comes back to that activity with request code 1014.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

public final class OpenPickerTask implements Runnable {
    public final PlaylistFileProvider provider;

    public OpenPickerTask(PlaylistFileProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        try {
            Activity activity = this.provider.activity;
            Intent intent = new Intent(Closeables.hiddenString(122032905781248L, UnitLabels.labels));
            intent.addCategory(Closeables.hiddenString(122187524603904L, UnitLabels.labels));
            intent.setType(Closeables.hiddenString(122329258524672L, UnitLabels.labels));
            intent.putExtra(Closeables.hiddenString(122346438393856L, UnitLabels.labels), new String[]{Closeables.hiddenString(122483877347328L, UnitLabels.labels), Closeables.hiddenString(122569776693248L, UnitLabels.labels), Closeables.hiddenString(122664265973760L, UnitLabels.labels), Closeables.hiddenString(122793114992640L, UnitLabels.labels), Closeables.hiddenString(122853244534784L, UnitLabels.labels), Closeables.hiddenString(122921964011520L, UnitLabels.labels)});
            // The activity's onActivityResult receives this request code, which is how the answer
            // is matched to this request.
            activity.startActivityForResult(intent, 1014);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
            // When no activity can handle the intent, the first catch drops the error without any
            // message; any other exception is reported with no extra context.
            NetworkUtils.reportException(e, null);
        }
    }
}
