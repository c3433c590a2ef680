// Stand-in for the speech library's SpeechDelegate. The stand-in Speech calls these on the main
// thread from android.speech's RecognitionListener.
package net.gotev.speech;

import java.util.List;

public interface SpeechDelegate {
    // The recognizer is ready / speech began.
    void onStartOfSpeech();

    // Partial results while the user speaks.
    void onSpeechPartialResults(List<String> results);

    // Input level (RMS dB).
    void onSpeechRmsChanged(float value);

    // Final result: the best match, or "" when nothing was recognized or an error ended it.
    void onSpeechResult(String result);
}
