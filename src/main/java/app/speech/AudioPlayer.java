/*
 * Plays one audio clip at a time through a SoundPool and falls back to Android text-to-speech when
 * that playback throws. A caller sets filePath, duration and soundId and registers a
 * LoadCompleteListener. When loading finishes, that listener marks the clip loaded and calls
 * playOrSpeak, which starts the stream and posts PlaybackTimeout to run after the clip's duration.
 * The timeout, or UtteranceListener for speech, tells the PlaybackListener that playback ended.
 */
package app.speech;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.text.StringBuilders;

import java.io.File;
import java.util.Locale;

public class AudioPlayer {

	public SoundPool soundPool;
	/**
	 * Sample id returned by SoundPool.load; streamId is the stream returned by play, or 0 when
	 * none is running.
	 */
	public int soundId;
	public int streamId;

	public boolean playing = false;
	public boolean loaded = false;
	public SpeechPlayer.PlaybackListener listener;

	public String filePath;
	public float rate = 1.0f;
	/**
	 * Milliseconds already played; a non-zero value makes playOrSpeak resume the stream instead of
	 * starting it again.
	 */
	public long pausedAt = 0;
	/**
	 * Clip length in milliseconds, already divided by the playback rate, used as the completion
	 * delay.
	 */
	public long duration = 0;
	public TextToSpeech tts;
	public boolean ttsReady;

	public Handler handler;
	public Runnable completionTask = new PlaybackTimeout();
	public Context context;

	public AudioPlayer(Context context) {
		this.context = context;
		createSoundPool();
	}

	public final void createSoundPool() {
		// API 21 and later build the pool with media attributes, while older versions use the
		// stream-type constructor; both allow five simultaneous streams.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes audioAttrib = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();

			SoundPool.Builder builder= new SoundPool.Builder();
			builder.setAudioAttributes(audioAttrib).setMaxStreams(5);

			soundPool= builder.build();
		}
		else {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		
	}

	public void setFilePath(String path) {
		// A new path clears the loaded flag so the next play goes through a fresh load.
		loaded = false;
		filePath = path;
	}

	public void shutdownTts() {
		try {
			if (tts != null)
				tts.shutdown();
			tts = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public final void playOrSpeak(String text) {
		try {
			if (soundPool == null)
				createSoundPool();

			// Nothing happens while a clip is already playing or before its sample has loaded.
			if (loaded && !playing) {
				if (pausedAt == 0) {
					streamId = soundPool.play(soundId, 1, 1, 1, 0, rate);
				} else {
					soundPool.resume(streamId);
				}

				// A loop count of 0 plays the clip once.
				soundPool.setLoop(streamId, 0);
				handler = new Handler();
				// The timeout fires after the time left to play, so a duration of 3000 and a
				// pausedAt of 0 give a 3000 ms delay; new Handler() binds to the calling thread's
				// Looper.
				handler.postDelayed(completionTask, duration - pausedAt);

				playing = true;
			}
		} catch (Exception e) {
			// Speech replaces the clip only when the sound pool path above threw.
			e.printStackTrace();

			//text-to-speech
			if (ttsReady && tts != null) {
				try {
					if (tts.isLanguageAvailable(new Locale("en")) >= TextToSpeech.LANG_AVAILABLE)
						tts.setLanguage(new Locale("en"));

					tts.setSpeechRate(0.6f);
					// QUEUE_FLUSH drops any utterance still queued.
					// The utterance id lets the progress listener report the end.
					tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "playOrSpeak");
					return;
				} catch (Exception e2) {
					return;
				}
			}

			// With no ready engine, a new one is built, and the utterance listener is attached so
			// the end of speech also reaches the PlaybackListener.
			try {
				// An engine still initializing from an earlier failure is shut down first.
				shutdownTts();
				tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status == TextToSpeech.SUCCESS) {
							ttsReady = true;
							// The text that made the engine start is spoken once it is ready.
							playOrSpeak(text);
						} else {
							ttsReady = false;
						}
					}
				});
				tts.setOnUtteranceProgressListener(new UtteranceListener(this));
			} catch (Exception ex) {
				Log.e("TTS", StringBuilders.create("initializeTTS : ").append(ex.toString()).toString());
			}
		}
	}

	public void setListener(SpeechPlayer.PlaybackListener playbackListener) {
		this.listener = playbackListener;
	}

	public class LoadCompleteListener implements  SoundPool.OnLoadCompleteListener {

		public String text;

		public LoadCompleteListener(String text) {
			this.text = text;
		}

		@Override
		public void onLoadComplete(SoundPool pool, int sampleId, int status) {
			// The status argument is not read, so playback is tried after every load callback.
			loaded = true;
			playOrSpeak(text);
		}
	}

	/**
	 * Measures the file with a MediaPlayer and scales the result by rate, so a 4000 ms file gives
	 * 4000 at rate 1 and 2000 at rate 2; a file MediaPlayer cannot open gives 0.
	 */
	public long getDuration(String path, float rate) {
		File f = new File(path);
		Uri uri = Uri.fromFile(f);

		MediaPlayer mp = MediaPlayer.create(context, uri);
		float duration = rate;
		if (mp != null) {
			try {
				duration = (int) (mp.getDuration() / rate);
			} catch (Throwable e) {
				mp.release();
			}
		} else {
			duration = 0L;
		}
		if (mp != null)
			mp.release();

		return (long) duration;
	}

	// runs once the clip's duration has elapsed
	public class PlaybackTimeout implements Runnable {
		@Override
		public void run() {
			// The playing check makes the timeout do nothing once playback has already been marked
			// as ended.
			if (playing) {
				playing = false;
				if (listener != null) {
					listener.onComplete();
				}
				streamId = 0;
				loaded = false;
			}
		}
	}
}
