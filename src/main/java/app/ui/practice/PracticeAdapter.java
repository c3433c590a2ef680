/*
 * Shows a practice dialogue line by line and listens to the user speak the lines. Rows whose
 * speaker maps to true in personActive show the line and its meaning on the left. Other rows show
 * the right-hand side, where the recognised speech is compared with the expected words.
 * startRecognition drives the speech library. A recognised message is stored on the row. An empty
 * result is retried after two seconds, up to three times. A closed row is rebound and a
 * ConversationPositionEvent carrying total + 1 is posted. retryCount and each row's recording flag
 * are the state that recognition and binding share.
 */
package app.ui.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ConversationPositionEvent;
import app.speech.SpeechPlayer;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Logger;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.ui.SpeechProgressView;

public class PracticeAdapter extends RecyclerView.Adapter {

    public List<Conversation> allConversations;
    /**
     * Rows being shown. startRecognition indexes into this list and writes each recognition result
     * back onto the row.
     */
    public List<Conversation> items = new ArrayList<>();
    public Context context;
    /**
     * The retry timer is bound to this activity. When it is null or finishing, handleResult and
     * retries do not start recognition.
     */
    public RxAppCompatActivity activity;
    public SpeechPlayer speechPlayer;
    public SpeechPlayer.PlaybackListener playbackListener;
    /**
     * Maps a speaker name to whether that speaker's lines sit on the left. Every speaker in items
     * needs an entry, because onBindViewHolder unboxes the value.
     */
    public Map<String, Boolean> personActive = new HashMap<>();
    /**
     * Counts retries after empty recognition results. A retry runs only while the count is below
     * 3.
     */
    public int retryCount = 0;

    public PracticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PracticeViewHolder h = (PracticeViewHolder) holder;
        Conversation conversation = items.get(position);
        // A speaker missing from personActive gives null here, and the if below then throws when
        // it unboxes the value.
        Boolean person = personActive.get(conversation.getPerson());
        // True shows only the left side. False shows the right side and the active area, and shows
        // the recording animation only while the row is recording.
        if (person) {
            h.personLeft.setVisibility(View.VISIBLE);
            h.contentLeft.setVisibility(View.VISIBLE);
            h.personRight.setVisibility(View.GONE);
            h.contentRight.setVisibility(View.GONE);
            h.layoutActive.setVisibility(View.GONE);
        } else {
            h.personLeft.setVisibility(View.GONE);
            h.contentLeft.setVisibility(View.GONE);
            h.personRight.setVisibility(View.VISIBLE);
            h.contentRight.setVisibility(View.VISIBLE);
            h.layoutActive.setVisibility(View.VISIBLE);
            h.recordingView.setVisibility(conversation.isRecording() ? View.VISIBLE : View.GONE);
        }

        String recordMessage = conversation.getRecordMessage();
        // Removes everything but ASCII letters, digits, apostrophes and spaces from the expected
        // words, then trims them and compares without case. For example, "Hello, world!" becomes
        // "Hello world" and matches a recorded "hello world". recordMessage is not stripped, and a
        // null recordMessage never matches.
        boolean isEqual = conversation.getContentWord().
                replaceAll("[^a-zA-Z0-9' ]", "").trim().
                equalsIgnoreCase(recordMessage);

        // An exact match shows the expected line in green and hides the recorded text.
        if (isEqual) {
            h.messageRight.setText(conversation.getContentWord());
            h.messageRight.setTextColor(Color.parseColor("#4CAF50"));
            h.messageRecording.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(conversation.getRecordMessage())) {
            h.messageRight.setText(conversation.getContentWord());
            h.messageRight.setTextColor(Color.parseColor("#4CAF50"));
            h.messageRecording.setVisibility(View.VISIBLE);
            h.messageRecording.setText(String.format("( %s )", conversation.getRecordMessage()));
            h.messageRecording.setTextColor(Color.RED);
        } else {
            h.messageRight.setText("");
            h.messageRecording.setVisibility(View.GONE);
        }
        h.personLeft.setText(conversation.getPerson());
        h.personRight.setText(conversation.getPerson());
        h.messageLeft.setText(conversation.getContentWord());
        h.meanLeft.setText(conversation.getContentMean());
        h.meanRight.setText(conversation.getContentMean());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PracticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_practice, viewGroup, false));
    }

    public class PracticeViewHolder extends RecyclerView.ViewHolder {
        public View layoutActive;
        public View contentLeft;
        public View contentRight;
        public TextView personLeft;
        public TextView personRight;
        public TextView messageLeft;
        public TextView messageRight;
        public TextView meanLeft;
        public TextView meanRight;
        public SpeechProgressView recordingView;
        public TextView messageRecording;

        public PracticeViewHolder(View view) {
            super(view);
            layoutActive = view.findViewById(R.id.layoutActive);
            contentLeft = view.findViewById(R.id.contentLeft);
            contentRight = view.findViewById(R.id.contentRight);
            personLeft = view.findViewById(R.id.personLeft);
            personRight = view.findViewById(R.id.personRight);
            messageLeft = view.findViewById(R.id.messageLeft);
            messageRight = view.findViewById(R.id.messageRight);
            meanLeft = view.findViewById(R.id.meanLeft);
            meanRight = view.findViewById(R.id.meanRight);
            recordingView = view.findViewById(R.id.recording);
            messageRecording = view.findViewById(R.id.messageRecording);
        }
    }

    /**
     * -1 is the error marker produced by ignoreError. Any other timer value restarts recognition
     * for the row, as long as the activity is still running.
     */
    public void handleResult(int item, int total, Long result) throws Exception {
        if (result != -1) {
            if (activity != null && !activity.isFinishing()) {
                startRecognition(item, total);
            }
        }
    }

    /**
     * Turns any error into -1, which handleResult treats as a signal to do nothing.
     */
    public static Long ignoreError(Throwable it) throws Exception {
        return -1L;
    }


    public static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Log.d("recordDelay", "on throwable");
    }

    /**
     * item indexes into items and total is sent on as total + 1 in ConversationPositionEvent. Every
     * outcome except missing recognition support either retries or closes the row with a message,
     * clears its recording state and posts that event.
     */
    public final void startRecognition(int item, int total) {
        try {
            Speech speech = Speech.getInstance();
            // The delay is set before armDelayedStop is called, so that call sees the 2000 ms
            // value.
            speech.stopListeningDelayMs = 2000L;
            speech.armDelayedStop(speech.context);

            try {
                Speech.getInstance().startListening(new SpeechDelegate() {

                    @Override
                    public void onStartOfSpeech() {

                    }

                    @Override
                    public void onSpeechPartialResults(List<String> list) {

                    }

                    @Override
                    public void onSpeechRmsChanged(float energy) {

                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSpeechResult(String message) {
                        // The recognizer is stopped before the result is handled, so a retry
                        // starts from a stopped state unless the stop is throttled.
                        stopRecognizerIfIdle();
                        // An empty result retries while retryCount is 0, 1 or 2. At 3 the row is
                        // closed with "------" instead.
                        if (TextUtils.isEmpty(message)) {
                            if (retryCount < 3) {
                                // Ask again after a 2 second delay, at most 3 times
                                Observable<Long> delayer = Observable.timer(2000L, TimeUnit.MILLISECONDS);
                                // The timer is passed through StreamHelper.bind with the activity.
                                // Errors become -1, which the subscriber skips.
                                app.base.data.stream.StreamHelper.bind(activity, delayer)
                                        .onErrorReturn(it -> -1L)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result -> {
                                            if (result != -1) {
                                                if (activity != null && !activity.isFinishing()) {
                                                    Toast.makeText(context, R.string.message_say_again, Toast.LENGTH_SHORT).show();
                                                    // retryCount is raised before recognition restarts,
                                                    // so the next empty result checks the new count.
                                                    retryCount++;
                                                    startRecognition(item, total);
                                                }
                                            }
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            Log.d("TRACKING", "on throwable");
                                        });
                                Log.d("TRACKING", "on retry");
                            } else {
                                // Out of retries: the row gets the "------" marker and loses its
                                // recording animation. It is then rebound, and position total + 1
                                // is posted.
                                items.get(item).setRecordMessage("------");
                                items.get(item).setRecording(false);
                                notifyItemChanged(item);
                                EventBus.getDefault().post(new ConversationPositionEvent(total + 1));
                            }
                        } else {
                            // The recognised message is stored on the row, and the rebind from
                            // notifyItemChanged compares it with the expected words.
                            items.get(item).setRecordMessage(message);
                            items.get(item).setRecording(false);
                            notifyItemChanged(item);
                            EventBus.getDefault().post(new ConversationPositionEvent(total + 1));
                        }
                    }
                });
            } catch (SpeechRecognitionNotAvailable exc) {
                Log.e("speech", "Speech recognition is not available on this device!");
                Toast.makeText(context, "Speech recognition is not available on this device!", Toast.LENGTH_SHORT).show();
            } catch (GoogleVoiceTypingDisabledException exc) {
                Log.e("speech", "Google voice typing must be enabled!");

                items.get(item).setRecordMessage("------");
                items.get(item).setRecording(false);
                notifyItemChanged(item);
                EventBus.getDefault().post(new ConversationPositionEvent(total + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            items.get(item).setRecordMessage("------");
            items.get(item).setRecording(false);
            notifyItemChanged(item);
            EventBus.getDefault().post(new ConversationPositionEvent(total + 1));
        }
    }

    public final void stopRecognizerIfIdle() {
        // Stops a running recognition unless the stop is being throttled
        Speech speech = Speech.getInstance();
        // Nothing happens when the library is not listening.
        if (speech.listening) {
            if (speech.isThrottled()) {
                Logger.debug(Speech.class.getSimpleName(), "Hey man calm down! Throttling stop to prevent disaster!");
            } else {
                speech.listening = false;
                speech.recordActionTime();
                speech.stopListening();
            }
        }
    }
}
