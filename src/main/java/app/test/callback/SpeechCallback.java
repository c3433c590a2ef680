/*
 * Drives the say-the-sentence screen from speech events: onStart resets the level meter,
 * onLevelChanged steps it, onResult turns a score into one to five stars and stops listening, and
 * onAttempt restarts recognition a limited number of times. All state lives on the fragment, and
 * each handler swallows its own exceptions.
 */
package app.test.callback;

import app.ui.speech.listener.SpeechListener;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.test.fragment.TSaySentenceFragment;

public class SpeechCallback implements SpeechListener{
    public final TSaySentenceFragment fragment;
    public SpeechCallback(TSaySentenceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onStart() {
        try {
            fragment.speakerAnimation.running = true;
            // -2 is the meter's starting value; onLevelChanged steps from whatever value is stored
            // here.
            fragment.level = -2;
            fragment.speakerAnimation.setLevel(fragment.level);
        }catch (Exception e){}
    }

    @Override
    public void onLevelChanged(final double rms) {
        try {
            double level;
            // The meter moves in fixed steps instead of jumping to rms: up 0.9 when the
            // reading is higher, down 0.4 otherwise. From -2, three higher readings give -1.1,
            // -0.2 and 0.7.
            if(rms > fragment.level){
                level =fragment.level + 0.9;
            }else {
                level = fragment.level- 0.4;
            }
            fragment.speakerAnimation.setLevel(level);
            fragment.level = level;
        } catch (Exception e) {}
    }

    @Override
    public void onResult(final double score, final String result) {
        int starCount;
        // The thresholds are strict: a score of 0.85 gives 4 stars, exactly 0.92 also gives 4, and
        // anything at or below 0.4 gives 1.
        if (score > 0.92) { starCount = 5; } else if (score > 0.8) { starCount = 4; } else if (score > 0.6) { starCount = 3; } else if (score > 0.4) { starCount = 2; } else starCount = 1;
        try {
            TSaySentenceFragment.updateStars(fragment,starCount);
            fragment.speechRecognizer.stop();
            // attemptCount is reset here because onAttempt uses it as its attempt counter.
            fragment.attemptCount = 0;
            fragment.speakerAnimation.stop();
            fragment.txtBtnCheck.setText(fragment.getString(R.string.string_go));
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttempt(String result) {
        try {
            // give up after more than three retries
            if (fragment.attemptCount > 3) {
                // The stop calls run only while the animation is still running, so further calls
                // after giving up do nothing.
                if (fragment.speakerAnimation.running) {
                    fragment.speakerAnimation.stop();
                    fragment.speechRecognizer.stop();
                }
                return;
            }
            // The count rises after the restart, so from 0 the recognizer is restarted four times
            // (counts 0 to 3) and the fifth call gives up.
            fragment.speechRecognizer.start(fragment.getCleanWord());
            fragment.attemptCount++;
        } catch (Exception e) {
        }
    }
}
