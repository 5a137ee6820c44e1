/*
 * Shuts down the voice-search recognizer when its dialog is dismissed by stopping it, cancelling
 * it and then detaching its listener.
 */
package app.tasks2;

import android.content.DialogInterface;

/** Stops and releases the speech recognizer when the dialog is dismissed. */
public final class RecognizerDismissListener implements DialogInterface.OnDismissListener {
    public final VoiceSearchController host;

    public RecognizerDismissListener(VoiceSearchController host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VoiceSearchController controller = host;
        // Each step fetches the recognizer again through getRecognizer(), and the listener is
        // cleared only after stop and cancel have been requested.
        controller.getRecognizer().stopListening();
        controller.getRecognizer().cancel();
        controller.getRecognizer().setRecognitionListener(null);
    }
}
