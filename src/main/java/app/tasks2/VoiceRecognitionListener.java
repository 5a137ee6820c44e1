/*
 * Receives speech recognizer callbacks for a DataLoader and drives its views. Partial results
 * update the result text. The sound level drives the orb, and final results are shown and then
 * delivered to the loader's callback after a short delay on the Handler held in
 * NetworkUtils.sharedLogger. Errors stop listening. A no-match error schedules a restart after a
 * short delay, and any other error shows a message and dismisses the loader's dialog.
 */
package app.tasks2;

import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import androidx.leanback.widget.SpeechOrbView;

import appnovatica.tv.R;

import java.util.ArrayList;

import app.core.UiHelper;
import android.app.Dialog;
import app.lang.Lazy;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;

public final class VoiceRecognitionListener implements RecognitionListener {
    public final DataLoader owner;

    public VoiceRecognitionListener(DataLoader dataLoader) {
        this.owner = dataLoader;
    }

    public final void onBeginningOfSpeech() {
        Lazy handler = NetworkUtils.sharedLogger;
    }

    public final void onBufferReceived(byte[] bArr) {
        Lazy handler = NetworkUtils.sharedLogger;
    }

    public final void onEndOfSpeech() {
        Lazy handler = NetworkUtils.sharedLogger;
    }

    public final void onError(int error) {
        Lazy handler = NetworkUtils.sharedLogger;
        DataLoader dataLoader = this.owner;
        // 7: no match, listening restarts shortly
        if (error != 7) {
            // Listening stops before the message is shown and is not restarted for these errors.
            dataLoader.stopListening();
            String errorType = null;
            // Codes 1 and 2 are labelled network and 6 and 8 recognizer; other codes get a null
            // label.
            if (error == 1 || error == 2) {
                errorType = "network";
            } else if (error == 6 || error == 8) {
                errorType = "recognizer";
            }

            // The message joins the error text, the label and the numeric code with ". ", so code
            // 2 gives "<error text>. network. 2".
            UiHelper.showMessage(dataLoader.activity, ListUtils.join(ArrayUtils.asList(new Object[]{BaseApplication.AppAccess.get().getString(R.string.error_occurred), errorType, error}), ". ", null, null, null, 62), null);
            Dialog dialog2 = dataLoader.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
                return;
            }
            return;
        }
        dataLoader.stopListening();
        long delay = Integer.valueOf(16).longValue();
        // The retry runs 16 ms later on the shared Handler.
        RetryRecognitionTask retry = new RetryRecognitionTask(dataLoader);

        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(retry);
            return;
        }

        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(retry, delay);
    }

    public final void onEvent(int eventType, Bundle params) {
    }

    public final void onPartialResults(Bundle results) {
        ArrayList<String> strings = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Lazy handler = NetworkUtils.sharedLogger;
        // A null or empty partial list leaves the current text unchanged.
        if (strings == null || strings.size() == 0) {
            return;
        }

        ((OutlineTextView) this.owner.resultView.getValue()).setText(ListUtils.join(ListUtils.copyOf(strings), null, null, null, null, 63));
    }

    public final void onReadyForSpeech(Bundle p) {
        Lazy handler = NetworkUtils.sharedLogger;
        ((SpeechOrbView) this.owner.orbView.getValue()).c();
    }

    /**
     * Shows the final strings, then hands them to the callback 32 ms later through
     * DeliverResultsTask.
     */
    public final void onResults(Bundle results) {
        ArrayList<String> strings = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Lazy handler = NetworkUtils.sharedLogger;
        DataLoader dl = this.owner;
        if (strings != null) {
            ((OutlineTextView) dl.resultView.getValue()).setText(ListUtils.join(strings, null, null, null, null, 63));
            long value = Integer.valueOf(32).longValue();
            DeliverResultsTask task = new DeliverResultsTask(dl, strings);
            if (value <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task,
                        value);
            }
        }
        // Listening stops and the dialog is dismissed even when no result list was returned.
        dl.stopListening();
        Dialog dialog2 = dl.dialog;
        if (dialog2 == null) {
            return;
        }
        dialog2.dismiss();
    }

    public final void onRmsChanged(float rms) {
        Lazy handler = NetworkUtils.sharedLogger;
        // Negative levels clamp to 0; otherwise the level is scaled by 10 and truncated, so 2.35
        // becomes 23.
        int intValue = rms < 0.0f ? 0 : (int) (10 * rms);
        ((SpeechOrbView) this.owner.orbView.getValue()).setSoundLevel(intValue);
    }
}
