/*
 * Reports both finished and failed utterances to the player's current listener as completion, so
 * callers get a single end signal; the start of an utterance is ignored.
 */
package app.speech;

import android.speech.tts.UtteranceProgressListener;

public class UtteranceListener extends UtteranceProgressListener {

	public final AudioPlayer player;

	public UtteranceListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onDone(String utteranceId) {
		// The listener is read from the player at callback time, so a listener set after speech
		// began is still notified.
		if (this.player.listener != null) {
			this.player.listener.onComplete();
		}
	}

	@Override
	public void onError(String utteranceId) {
		if (this.player.listener != null) {
			this.player.listener.onComplete();
		}
	}

	@Override
	public void onStart(String utteranceId) {
	}

}
