// Stand-in for the speech library's Speech singleton (shrunk names kept): hands on to
// android.speech.SpeechRecognizer (under Robolectric, ShadowSpeechRecognizer feeds the listener).
// Each start makes a new recognizer; its RecognitionListener is forwarded to the e_2 delegate.
// A delayed stop (q ms, re-armed by a(Context) and by partial results) ends a listening session
// that hears nothing more.
package e.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.SpeechRecognitionNotAvailable;

public class d_2 {
    // A stop this soon after the last start/stop is throttled (d()).
    public static final long THROTTLE_MS = 500;

    public static d_2 x;

    public Context k;
    public String callingPackage;
    // Recognition language.
    public Locale n = Locale.getDefault();
    // Text-to-speech engine; this stand-in creates none, so it stays null unless a caller sets it.
    public TextToSpeech l;
    // Delay in ms before a listening session is stopped.
    public long q;
    // True while listening.
    public boolean g;
    public SpeechRecognizer recognizer;
    // Time (SystemClock.elapsedRealtime) of the last start/stop; starts far enough back that
    // d() is false before any action.
    public long lastActionAt = -THROTTLE_MS;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedStop = () -> {
        if (g) {
            e();
            b();
        }
    };

    public d_2(Context context, String callingPackage) {
        // The instance outlives the screen that made it (x is reused), so it keeps the
        // application context rather than that activity.
        this.k = context.getApplicationContext();
        this.callingPackage = callingPackage;
    }

    // getInstance
    public static d_2 g() {
        return x;
    }

    // (Re)arms the delayed stop, q ms from now.
    public void a(Context context) {
        k = context;
        handler.removeCallbacks(delayedStop);
        handler.postDelayed(delayedStop, q);
    }

    // startListening
    public void a(final e_2 delegate) throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        if (!SpeechRecognizer.isRecognitionAvailable(k)) {
            throw new SpeechRecognitionNotAvailable();
        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(k);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                delegate.a();
            }

            @Override
            public void onBeginningOfSpeech() {
                delegate.a();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                delegate.a(rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                finished();
                delegate.a("");
            }

            @Override
            public void onResults(Bundle results) {
                finished();
                List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                delegate.a(texts == null || texts.isEmpty() ? "" : texts.get(0));
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                // Still hearing speech: push the delayed stop back.
                a(k);
                List<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                delegate.a(texts == null ? new ArrayList<String>() : texts);
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, n.toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        g = true;
        e();
        try {
            recognizer.startListening(intent);
        } catch (SecurityException ex) {
            g = false;
            throw new GoogleVoiceTypingDisabledException();
        }
    }

    // Results or an error ended the session: nothing left to stop. Done before the delegate runs,
    // so its own stop call (PracticeAdapter.stopRecognizerIfIdle) finds g false.
    public void finished() {
        handler.removeCallbacks(delayedStop);
        g = false;
    }

    // stopListening: the recognizer then delivers its final result (or an error) to the delegate.
    public void b() {
        finished();
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    // shutdown
    public void c() {
        finished();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        if (l != null) {
            l.shutdown();
            l = null;
        }
    }

    // True when the last start/stop was under THROTTLE_MS ago.
    public boolean d() {
        return SystemClock.elapsedRealtime() - lastActionAt < THROTTLE_MS;
    }

    // Records the time of a start/stop for d().
    public void e() {
        lastActionAt = SystemClock.elapsedRealtime();
    }
}
