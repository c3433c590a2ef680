/*
 * Plays the audio for a conversation line, or a raw resource tone, through a new AudioPlayer on
 * each call. Every play first calls stopPlayback, which ends and releases the previous player. It
 * then builds a new player, measures the clip, loads it into the SoundPool and lets the player's
 * load listener start playback. The listener field is handed to each new player so completion
 * always reaches the same callback.
 */
package app.speech;

import android.content.Context;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.data.model.Conversation;

import java.io.File;

public class SpeechPlayer {

	public PlaybackListener listener = null;
	public Context context;
	public AudioPlayer player = null;
	/**
	 * Path of the last line played; playRawResource reuses it to time the completion.
	 */
	public String currentPath = null;

	public interface PlaybackListener {
		public void onComplete();
	}

	public SpeechPlayer(Context context) {
		this.context = context;
	}

	public void playConversation( Conversation item
										 ) {
		try {
			// Null items and ids of zero or less are ignored; an exception counts as completion. For
			// catId 7 and id 42 the file is the audio dir + "cate_7/42.mp3".
			if (null != item && item.getId() > 0) {
				File audioFile = new File(AudioDownloader.getAudioDir(context)
						+ String.format("%s%s", "cate_", item.getCatId()) + File.separator,
						String.format("%s.mp3", item.getId()));
				playFile(audioFile.getAbsolutePath(), item.getContentWord());
			}
		} catch (Exception e) {
			if (listener != null)
				listener.onComplete();
		}
	}

	/**
	 * Returns false only when no player exists; otherwise the pool is released and the player
	 * dropped, even if nothing was playing.
	 */
	public boolean stopPlayback() {
		if (player == null)
			return false;

		// stop the running clip and notify the listener
		if (player.playing && player.streamId > 0 && player.soundPool != null) {
			player.pausedAt = 0;
			player.soundPool.stop(player.streamId);
			player.playing = false;
			// The pending timeout is removed so it cannot report completion a second time.
			if (player.handler != null)
				player.handler.removeCallbacks(player.completionTask);
			if (player.listener != null)
				player.listener.onComplete();
			player.streamId = 0;
			player.loaded = false;
		}

		try {
			if (player.soundPool != null)
				player.soundPool.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		player = null;
		return true;
	}

	public final void playFile(String path, String text) {
		currentPath = path;
		// stopPlayback always leaves player null, so each call here builds a new AudioPlayer and
		// takes the load branch.
		stopPlayback();

		if (player == null)
			player = new AudioPlayer(context);

		player.setFilePath(currentPath);
		player.setRate(1f);
		player.setListener(listener);
		if (player.loaded) {
			player.playOrSpeak(text);
		} else {
			if (player.soundPool == null)
				player.createSoundPool();
			// Duration is measured before loading so the timeout posted by playOrSpeak has its
			// delay once loading completes.
			player.duration = currentPath == null ? 0 : player.getDuration(player.filePath, player.rate);
			player.soundId = player.soundPool.load(player.filePath, 1);
			// The text travels with the load listener so the speech fallback can say it if
			// playback throws.
			player.soundPool.setOnLoadCompleteListener(player.new LoadCompleteListener(text));
		}
	}

	public void release() {
		if (player != null) {
			try {
				if (player.soundPool != null) {
					player.soundPool.release();
				}
				// The speech engine is shut down here as well, which stopPlayback does not do.
				player.shutdownTts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			player = null;
		}
	}

	/**
	 * The completion timer is measured from the file at currentPath, not from the resource, and
	 * is 0 while no line has been played yet.
	 */
	public void playRawResource(int tonId) {
		stopPlayback();
		if (player == null)
			player = new AudioPlayer(context);
		player.setFilePath(currentPath);
		player.setRate(1f);
		player.setListener(listener);
		if (player.loaded) {
			player.playOrSpeak("");
		} else {
			if (player.soundPool == null)
				player.createSoundPool();
			player.duration = currentPath == null ? 0 : player.getDuration(player.filePath, player.rate);
			// The sample is loaded from app resources by id, and the empty text leaves the speech
			// fallback nothing to say.
			player.soundId = player.soundPool.load(player.context, tonId, 1);
			player.soundPool.setOnLoadCompleteListener(player.new LoadCompleteListener(""));
		}
	}
}
