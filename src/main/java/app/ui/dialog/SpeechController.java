/*
 * Drives DialogSpeakFragment from speech-recognition callbacks. It animates the speaker level
 * while listening, turns a final score into one to five stars, and restarts recognition after
 * failed attempts. The shared state is the fragment's level and clickCount, which this class reads
 * and writes directly. Each callback except the score mapping ignores any exception thrown by the
 * fragment's animation or recognizer.
 */
package app.ui.dialog;

import app.ui.speech.listener.SpeechListener;

import com.norrinia.conversationpro.ui._dialog.DialogSpeakFragment;

/**
 * Speaking Recorder callback controller
 */
public class SpeechController implements SpeechListener {
    public final DialogSpeakFragment speakFragment;

    public SpeechController(DialogSpeakFragment speakFragment) {
        this.speakFragment = speakFragment;
    }

    @Override
    public void onStart() {
        try {
            speakFragment.speakerAnimation.running = true;
            // Resets the smoothed level to -2, so the first onLevelChanged steps up or down from
            // there.
            speakFragment.level = -2;
            speakFragment.speakerAnimation.setLevel(speakFragment.level);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLevelChanged(double rms) {
        try {
            double level;
            // The level moves in fixed steps toward the RMS instead of jumping to it: up 0.9 when
            // rms is above it, down 0.4 otherwise. Example: level -2 with rms 5 gives -1.1, then
            // -0.2 on the next call.
            if (rms > speakFragment.level) {
                level = speakFragment.level + 0.9;
            } else
                level = speakFragment.level - 0.4;

            speakFragment.speakerAnimation.setLevel(level);
            speakFragment.level = level;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResult(double score, String result) {
        // Score bands: above 0.92 gives 5, above 0.8 gives 4, above 0.6 gives 3, above 0.4 gives
        // 2, otherwise 1. For example, 0.85 gives 4, and exactly 0.8 gives 3.
        int count = 1;
        if (score > 0.92) {
            count = 5;
        } else if (score > 0.8) {
            count = 4;
        } else if (score > 0.6) {
            count = 3;
        } else if (score > 0.4) {
            count = 2;
        }

        try {
            DialogSpeakFragment.showStars(speakFragment, count);
            speakFragment.speechRecognizer.stop();
            speakFragment.clickCount = 0;
            speakFragment.speakerAnimation.stop();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttempt(String result) {
        try {
            // Replays the word while clickCount is 0 to 3, which allows up to four replays.
            // onResult() resets the count.
            if (!(speakFragment.clickCount > 3)) {
                speakFragment.speechRecognizer.start(speakFragment.getCleanContentWord());
                ++speakFragment.clickCount;
            } else {
                // Once retries run out, stopping happens only while the animation is running.
                if (speakFragment.speakerAnimation.running) {
                    speakFragment.speakerAnimation.stop();
                    speakFragment.speechRecognizer.stop();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
