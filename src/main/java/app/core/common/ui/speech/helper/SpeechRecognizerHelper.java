package app.core.common.ui.speech.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.ui.speech.listener.SpeechListener;

import java.util.List;
import java.util.Locale;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;

/**
 * Listens for the user saying an expected sentence and scores what was heard against it. It
 * listens through the shared recognizer Speech.instance, set up the way the practice screen sets it up.
 */
public class SpeechRecognizerHelper {
    public Context context;
    public SpeechListener listener;
    /**
     * The delegate of the turn in progress. stop() clears it, so whatever the recognizer still
     * delivers for a stopped turn is dropped instead of reaching the listener.
     */
    public SpeechDelegate delegate;

    public SpeechRecognizerHelper(Context context, SpeechListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Starts a new listening turn; a turn still running is stopped first.
     */
    public void start(final String expected) {
        stop();
        // The application context, because the shared recognizer outlives this screen.
        Context appContext = context.getApplicationContext();
        if (Speech.instance == null) {
            Speech.instance = new Speech(appContext, context.getPackageName());
        }
        Speech speech = Speech.getInstance();
        // The sentences are English.
        speech.locale = Locale.US;
        // Stops listening after 2 s without new words, as the practice screen does per line.
        speech.stopListeningDelayMs = 2000L;
        speech.armDelayedStop(appContext);
        SpeechDelegate turn = new SpeechDelegate() {
            @Override
            public void onStartOfSpeech() {
                if (delegate == this) {
                    listener.onStart();
                }
            }

            @Override
            public void onSpeechPartialResults(List<String> partialResults) {
            }

            @Override
            public void onSpeechRmsChanged(float rms) {
                if (delegate == this) {
                    listener.onLevelChanged(rms);
                }
            }

            @Override
            public void onSpeechResult(String result) {
                if (delegate != this) {
                    return;
                }
                // The turn is over; the listener may start the next one from here.
                delegate = null;
                if (TextUtils.isEmpty(result)) {
                    listener.onAttempt(result);
                } else {
                    listener.onResult(similarity(expected, result), result);
                }
            }
        };
        delegate = turn;
        try {
            speech.startListening(turn);
        } catch (SpeechRecognitionNotAvailable | GoogleVoiceTypingDisabledException e) {
            delegate = null;
            Toast.makeText(context, "Speech recognition is not available on this device!", Toast.LENGTH_SHORT).show();
        }
    }

    public void stop() {
        delegate = null;
        Speech speech = Speech.instance;
        if (speech != null && speech.listening) {
            speech.stopListening();
        }
    }

    /**
     * Stops listening and frees the shared recognizer's engine; the next start() makes a new one.
     */
    public void release() {
        stop();
        if (Speech.instance != null) {
            Speech.instance.shutdown();
        }
    }

    /**
     * 1 minus the word edit distance over the longer word count, after both texts are lower-cased
     * and stripped of punctuation. The same words give 1 (5 stars); one word wrong out of seven
     * gives 0.86 (4 stars); an unrelated sentence gives about 0 (1 star).
     */
    public static double similarity(String expected, String result) {
        String[] a = words(expected);
        String[] b = words(result);
        int longest = Math.max(a.length, b.length);
        if (longest == 0) {
            return 1;
        }
        // Levenshtein distance over words, one row at a time.
        int[] previous = new int[b.length + 1];
        int[] current = new int[b.length + 1];
        for (int j = 0; j <= b.length; j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length; i++) {
            current[0] = i;
            for (int j = 1; j <= b.length; j++) {
                int substitution = previous[j - 1] + (a[i - 1].equals(b[j - 1]) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j] + 1, current[j - 1] + 1));
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1.0 - (double) previous[b.length] / longest;
    }

    /**
     * "What's up, Tom?" and "whats up tom" give the same words.
     */
    public static String[] words(String text) {
        String clean = text == null ? "" : text.toLowerCase(Locale.US).replaceAll("[^\\p{L}\\p{N}\\s]", "").trim();
        return clean.isEmpty() ? new String[0] : clean.split("\\s+");
    }
}
