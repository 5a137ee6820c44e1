package app.tasks2;

import android.speech.SpeechRecognizer;

/** The voice search as its dialog's dismiss listener sees it: the recognizer to stop. */
public interface VoiceSearchController {
    SpeechRecognizer getRecognizer();
}
