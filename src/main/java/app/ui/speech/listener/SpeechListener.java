package app.ui.speech.listener;

/**
 * Events of one listening turn of SpeechRecognizerHelper, in the order they arrive.
 */
public interface SpeechListener {
    void onStart();

    /**
     * The loudness the recognizer reports while the user speaks (about -2 for silence up to 10).
     */
    void onLevelChanged(double level);

    /**
     * score is the similarity of result to the expected sentence, from 0 (nothing alike) to 1
     * (the same words).
     */
    void onResult(double score, String result);

    /**
     * Nothing was recognized; result is the empty text that came back.
     */
    void onAttempt(String result);
}
