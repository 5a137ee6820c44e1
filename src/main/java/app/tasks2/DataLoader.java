package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.functions.Callback;
import app.lang.Lazy;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import appnovatica.tv.R;

import java.util.ArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Voice search: shows a dialog with the speech orb and the recognised text, listens through the
 * system speech recognizer and hands the recognised phrases to the callback. The dialog is built on
 * the main thread as soon as the loader is made.
 */
public final class DataLoader implements VoiceSearchController {
    public final Activity activity;
    public final Context context;
    public final ResultCallback callback;
    public Dialog dialog;
    public boolean listening;
    /** The text view of the recognised words. */
    public final Lazy resultView;
    /** The speech orb that shows the sound level. */
    public final Lazy orbView;
    public final Lazy speechRecognizer;

    /** Hands the recognised phrases to the caller's callback. */
    public static final class ResultCallback {
        public final Callback target;

        public ResultCallback(Callback target) {
            this.target = target;
        }

        public final void onResult(ArrayList results) {
            this.target.invoke(results);
        }
    }

    public DataLoader(Activity activity, Callback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = new ResultCallback(callback);
        this.resultView = new Lazy<>(new OverlayActionTask(5, this));
        this.orbView = new Lazy<>(new PlaybackActionTask(6, this));
        this.speechRecognizer = new Lazy<>(new TaskDispatcher(4, this));
        ((Handler) NetworkUtils.sharedLogger.getValue()).post(new WorkerRunnable(this));
    }

    public final SpeechRecognizer recognizer() {
        return (SpeechRecognizer) this.speechRecognizer.getValue();
    }

    @Override
    public final SpeechRecognizer getRecognizer() {
        return recognizer();
    }

    /** Shows the dialog and starts listening; without a speech recognizer only a message shows. */
    public static void load(final DataLoader loader) {
        Activity activity = loader.activity;
        if (!SpeechRecognizer.isRecognitionAvailable(loader.context)) {
            UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        View orb = (View) loader.orbView.getValue();
        // A press on the orb listens again.
        orb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.stopListening();
                restartRecognition(loader);
            }
        });
        layout.addView(orb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView((View) loader.resultView.getValue(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Closing the dialog ends the recognition for good.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loader.stopListening();
                loader.recognizer().destroy();
                loader.dialog = null;
            }
        });
        loader.dialog = dialog;
        dialog.show();
        loader.recognizer().setRecognitionListener(new VoiceRecognitionListener(loader));
        restartRecognition(loader);
    }

    /** Starts listening for free-form speech, with partial results. */
    public static void restartRecognition(DataLoader loader) {
        if (loader.dialog == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        loader.listening = true;
        ((Handler) NetworkUtils.sharedLogger.getValue()).post(new ListeningStarter(loader, intent));
    }

    public final void stopListening() {
        if (!this.listening) {
            return;
        }
        this.listening = false;
        try {
            recognizer().stopListening();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
