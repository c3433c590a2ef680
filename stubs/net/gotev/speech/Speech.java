// Stand-in for the speech library's Speech singleton: hands on to android.speech.SpeechRecognizer
// (under Robolectric, ShadowSpeechRecognizer feeds the listener). Each start makes a new
// recognizer; its RecognitionListener is forwarded to the SpeechDelegate. A delayed stop
// (stopListeningDelayMs, re-armed by armDelayedStop and by partial results) ends a listening
// session that hears nothing more.
package net.gotev.speech;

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

public class Speech {
    // A stop this soon after the last start/stop is throttled (isThrottled()).
    public static final long THROTTLE_MS = 500;

    public static Speech instance;

    public Context context;
    public String callingPackage;
    // Recognition language.
    public Locale locale = Locale.getDefault();
    // Text-to-speech engine; this stand-in creates none, so it stays null unless a caller sets it.
    public TextToSpeech textToSpeech;
    // Delay in ms before a listening session is stopped.
    public long stopListeningDelayMs;
    // True while listening.
    public boolean listening;
    public SpeechRecognizer recognizer;
    // Time (SystemClock.elapsedRealtime) of the last start/stop; starts far enough back that
    // isThrottled() is false before any action.
    public long lastActionAt = -THROTTLE_MS;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedStop = () -> {
        if (listening) {
            recordActionTime();
            stopListening();
        }
    };

    public Speech(Context context, String callingPackage) {
        // The instance outlives the screen that made it (instance is reused), so it keeps the
        // application context rather than that activity.
        this.context = context.getApplicationContext();
        this.callingPackage = callingPackage;
    }

    public static Speech getInstance() {
        return instance;
    }

    // (Re)arms the delayed stop, stopListeningDelayMs from now.
    public void armDelayedStop(Context context) {
        this.context = context;
        handler.removeCallbacks(delayedStop);
        handler.postDelayed(delayedStop, stopListeningDelayMs);
    }

    public void startListening(final SpeechDelegate delegate) throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new SpeechRecognitionNotAvailable();
        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                delegate.onStartOfSpeech();
            }

            @Override
            public void onBeginningOfSpeech() {
                delegate.onStartOfSpeech();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                delegate.onSpeechRmsChanged(rmsdB);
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
                delegate.onSpeechResult("");
            }

            @Override
            public void onResults(Bundle results) {
                finished();
                List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                delegate.onSpeechResult(texts == null || texts.isEmpty() ? "" : texts.get(0));
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                // Still hearing speech: push the delayed stop back.
                armDelayedStop(context);
                List<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                delegate.onSpeechPartialResults(texts == null ? new ArrayList<String>() : texts);
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        listening = true;
        recordActionTime();
        try {
            recognizer.startListening(intent);
        } catch (SecurityException ex) {
            listening = false;
            throw new GoogleVoiceTypingDisabledException();
        }
    }

    // Results or an error ended the session: nothing left to stop. Done before the delegate runs,
    // so its own stop call (PracticeAdapter.stopRecognizerIfIdle) finds listening false.
    public void finished() {
        handler.removeCallbacks(delayedStop);
        listening = false;
    }

    // The recognizer then delivers its final result (or an error) to the delegate.
    public void stopListening() {
        finished();
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void shutdown() {
        finished();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    // True when the last start/stop was under THROTTLE_MS ago.
    public boolean isThrottled() {
        return SystemClock.elapsedRealtime() - lastActionAt < THROTTLE_MS;
    }

    // Records the time of a start/stop for isThrottled().
    public void recordActionTime() {
        lastActionAt = SystemClock.elapsedRealtime();
    }
}
