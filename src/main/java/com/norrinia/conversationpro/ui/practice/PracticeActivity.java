/*
 * Runs a spoken dialogue practice screen. loadConversations fetches the category's lines and lists
 * their distinct speakers. Picking one calls showConversations, which marks that speaker as spoken
 * by the user and all others as played back, then starts a three-second countdown that posts the
 * first ConversationPositionEvent. autoRun appends each posted line and either plays it or starts
 * recognition, onComplete posts the next index one second later, and past the last line the time
 * line is shown and the category's flags are set. The event bus is registered only between
 * onResume and onPause.
 */
package com.norrinia.conversationpro.ui.practice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.data.stream.StreamHelper;
import app.event.ConversationPositionEvent;
import app.speech.SpeechPlayer;
import app.repository.AppSession;
import app.repository.ResultCallback;
import app.ui.practice.PersonAdapter;
import app.ui.practice.PracticeAdapter;
import app.util.PermissionHelper;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.gotev.speech.Speech;

import org.greenrobot.eventbus.ThreadMode;

public class PracticeActivity extends BaseActivity implements SpeechPlayer.PlaybackListener {

    @BindView(R.id.listConversations)
    public RecyclerView listConversations;

    @BindView(R.id.overlap_layout)
    public View overlapLayout;

    @BindView(R.id.prepare_layout)
    public View prepareLayout;

    @BindView(R.id.timer)
    public TextView timer;

    @BindView(R.id.ic_reward)
    public ImageView ic_reward;

    @BindView(R.id.txt_reward)
    public TextView txt_reward;

    @BindView(R.id.listPersons)
    public RecyclerView listPersons;

    @BindView(R.id.view_time_line)
    public LinearLayout layoutTimeLine;

    @BindView(R.id.header)
    public FrameLayout layoutHeader;

    @BindView(R.id.layout_next_lesson)
    public FrameLayout layout_next_lesson;

    /**
     * Created on the first speaker choice and reused after that, so later choices rebuild only its
     * personActive map.
     */
    public PracticeAdapter conversationAdapter;

    /**
     * Non-null once a speaker has been chosen, and onResume relies on this to tell a started
     * countdown from a fresh screen.
     */
    public CountDownTimer prepareTimer;

    /**
     * Null until a speaker is chosen.
     */
    public List<Conversation> conversations;

    public String currentPerson;

    public PermissionHelper permissionHelper;
    public Category category;
    public SpeechPlayer speechPlayer;
    /**
     * Index into conversations of the line handled last. It is -1 before the first line and after
     * a replay.
     */
    public int currentIndex = -1;

    /**
     * loadConversations reads the category back with getParcelableExtra under the same key.
     */
    public static Intent createIntent(Context context, Category category) {
        Intent intent = new Intent(context, PracticeActivity.class);
        intent.putExtra("category", category);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_practice;
    }

    @Override
    public void setupData() {
        loadConversations();
        speechPlayer = new SpeechPlayer(this);
        // Must exist before a person is picked, because showConversations hands it to the adapter
        // as its player.
        speechPlayer.listener = this;
    }

    @OnClick({R.id.btn_replay, R.id.btn_next_lesson, R.id.btn_back_time_line})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.btn_replay:
                // Replay resets to -1 and empties the shown rows, then shows the speaker overlay
                // again. Choosing a speaker restarts the countdown, which posts currentIndex + 1,
                // that is 0.
                currentIndex = -1;
                conversationAdapter.items.clear();
                conversationAdapter.notifyDataSetChanged();
                layoutHeader.setVisibility(View.VISIBLE);
                layoutTimeLine.setVisibility(View.INVISIBLE);
                overlapLayout.setVisibility(View.VISIBLE);
                break;

            // Both buttons close the screen.
            case R.id.btn_next_lesson:
            case R.id.btn_back_time_line:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRun(ConversationPositionEvent event) {

        // Events that arrive while finishing or paused are dropped. onResume posts a position
        // again after a pause.
        if (isFinishing() || paused) {
            return;
        }

        // The index is taken even when it is past the end, so the else branch below can finish the
        // run.
        currentIndex = event.position;

        if (currentIndex < conversations.size()) {

            PracticeAdapter adapter = conversationAdapter;
            Conversation conversation = conversations.get(currentIndex);

            // Empty when no row is shown yet.
            String lastPerson = "";
            if (adapter.items.size() > 0) {
                lastPerson = adapter.items.get(adapter.items.size() - 1).getPerson();
            }

            // The scan clears the active and recording flags on every shown row. It also finds
            // whether this line's id is already shown, as when onResume posts the current index
            // again, so no duplicate row is added.
            boolean insert = true;
            for (Conversation shown : adapter.items) {
                if (shown.getId() == conversation.getId()) {
                    insert = false;
                }
                shown.setActive(false);
                shown.setRecording(false);
            }
            adapter.notifyDataSetChanged();

            if (insert) {

                // The new row starts active and recording, with any earlier record message
                // cleared.
                conversation.setRecordMessage("");
                conversation.setRecording(true);
                conversation.setActive(true);
                adapter.items.add(conversation);
                adapter.notifyItemInserted(adapter.items.size() - 1);

                // True marks a speaker other than the user's, so the line is played back. The
                // adapter's player is the speechPlayer whose listener is this activity.
                if (adapter.personActive.get(conversation.getPerson())) {
                    SpeechPlayer player = adapter.speechPlayer;
                    if (player != null) {
                        player.playConversation(conversation);
                    }
                } else {

                    // A line the user must speak: the retry count starts again at 0 before
                    // recognition.
                    adapter.retryCount = 0;

                    // Same speaker as the previous line: start after a short delay
                    if (lastPerson.equalsIgnoreCase(conversation.getPerson())) {

                        // Fixed now so the delayed handler addresses the row just added. With
                        // three rows shown it passes row 2 together with the line's position.
                        int rowCount = adapter.items.size();
                        int linePosition = event.position;

                        // The one-second wait is tied to the activity's lifecycle, and errors are
                        // mapped through PracticeAdapter.ignoreError.
                        Single.timer(1000L, TimeUnit.MILLISECONDS)
                                .compose(RxLifecycleAndroid.bindActivity(adapter.activity.lifecycle()))
                                .onErrorReturn(PracticeAdapter::ignoreError)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    adapter.handleResult(rowCount - 1, linePosition, result);
                                }, PracticeAdapter::logError);

                    }else{
                        // A different speaker from the previous row, so recognition starts at once
                        // on the last row.
                        adapter.startRecognition(adapter.items.size() - 1, event.position);
                    }
                }
            } else {
                // The line is already shown, so control jumps to completion. playbackListener is
                // this activity, and its onComplete schedules the next index.
                SpeechPlayer.PlaybackListener listener = adapter.playbackListener;
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // Uses the line index as the row position.
            listConversations.smoothScrollToPosition(currentIndex);

        } else {
            // -1 marks a failed timer
            Single.timer(2000L, TimeUnit.MILLISECONDS)
                    .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                    .onErrorReturn(t -> -1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Skips the finish steps when the activity is closing.
                        if (result != -1L && !isFinishing()) {

                            layoutHeader.setVisibility(View.INVISIBLE);
                            layoutTimeLine.setVisibility(View.VISIBLE);


                            // Each flag is written only when it is not yet set. The practiced mark
                            // runs on the io scheduler and is bound to the session's disposables.
                            if (!category.getIsPractive()) {
                                AppSession session = getAppHelper();
                                int id = category.getId();
                                Observable<Boolean> backgroundStream =
                                        session.repository.markCategoryPracticed(id);
                                StreamHelper.bind(session.disposables, backgroundStream)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }

                            if (!category.getIsLearn()) {
                                getAppHelper().markLearned(category.getId());
                            }

                            if (!category.getIsRead()) {
                                getAppHelper().markRead(category.getId());
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));

        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Recording audio is needed for recognition. The result arrives in
        // onRequestPermissionsResult, which does not check request code 3.
        permissionHelper = new PermissionHelper(this, Manifest.permission.RECORD_AUDIO);
        if (!permissionHelper.checkPermissions()) {
            permissionHelper.requestPermissions(3);
        }

        String appPackageName = getPackageName();

        // The instance is created only when absent, and later screens reuse it. The locale and
        // the stop delay below are set again on every create.
        if (Speech.instance == null) {
            Speech.instance = new Speech(this, appPackageName);
        }

        Speech speech = Speech.instance;
        Locale currentLocale = Locale.US;
        speech.locale = currentLocale;

        if (speech.textToSpeech != null){
            speech.textToSpeech.setLanguage(currentLocale);
        }

        speech.stopListeningDelayMs = 3000;

        speech.armDelayedStop(speech.context);

        // Runs on every create with the current category's collection id.
        getAppHelper().updateCollection(category.getCollectionId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the shared Speech instance is shut down. Any failure here
        // is only printed, so teardown continues.
        try {
            if (speechPlayer != null) {
                speechPlayer.release();
            }
            Speech.getInstance().shutdown();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and behaves like the back key.
     */
    public void onNavBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission opens a dialog that cannot be dismissed, so the user must either
        // open settings or quit.
        if (!permissionHelper.allGranted(permissions, grantResults)) {
            new AlertDialog.Builder(asBaseActivity())
                    .setTitle(R.string.title_message_permission)
                    .setMessage(R.string.content_message_permission)
                    .setPositiveButton(R.string.action_settings, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Builds a package: URI for this app, which is the data form the app
                        // details settings screen expects.
                        Uri uri = Uri.fromParts("package", asBaseActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.label_quit, (dialog, which) -> finish())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onPause() {
        // Unregistering stops event delivery while paused. Cancelling the countdown keeps it from
        // posting the first line in the background, and onResume then reloads.
        super.onPause();
        // Pairs with EventBus.getDefault().register(this) in onResume.
        EventBus.getDefault().unregister(this);
        try {
            if (prepareTimer != null) {
                prepareTimer.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // A countdown started but no line handled yet, so the speaker list is reloaded and shown
        // again.
        if (prepareTimer != null && currentIndex == -1) {
            loadConversations();
        } else if (conversations != null) {

            if (currentIndex < conversations.size()) {
                // The index has no row yet, so it falls back to the last row. Example: index 4
                // with 4 rows posts 3, which is already shown, and autoRun's completion path then
                // moves on to 4.
                if (conversationAdapter != null && currentIndex >= conversationAdapter.getItemCount()){
                    currentIndex = conversationAdapter.getItemCount();
                    EventBus.getDefault().post(new ConversationPositionEvent(--currentIndex));
                }else{
                    // Otherwise the line after the current index is posted.
                    EventBus.getDefault().post(new ConversationPositionEvent(currentIndex + 1));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void loadConversations(){

        // Without a category nothing loads, and the screen stays as it was.
        category = getIntent().getParcelableExtra("category");
        if (category == null) {
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Conversation> conversations = (List<Conversation>) o;

                overlapLayout.setVisibility(View.VISIBLE);

                // Distinct speakers in order of first appearance, compared with case. Lines by A,
                // B, A, C give [A, B, C].
                List<String> persons = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (!persons.contains(conversation.getPerson())) {
                        persons.add(conversation.getPerson());
                    }
                }

                PersonAdapter adapter = new PersonAdapter(PracticeActivity.this);
                adapter.items = persons;
                // Choosing a speaker passes the whole loaded list along with that speaker's name.
                adapter.listener = s -> showConversations(conversations, s);

                listPersons.setHasFixedSize(false);
                listPersons.setLayoutManager(new LinearLayoutManager(PracticeActivity.this));
                listPersons.setAdapter(adapter);
            }

            @Override
            public void onError() {
                showMessage(PracticeActivity.this, R.string.message_error);
            }
        };

        int id = category.getId();
        getAppHelper().getConversationsByCategoryId(id, callback);
    }

    /**
     * Stores the chosen speaker and the lines, sets up which speakers are played back, hides the
     * speaker overlay, then starts the countdown.
     */
    public void showConversations(List<Conversation> loadedConversations, String person){

        currentPerson = person;

        conversations = loadedConversations;

        if (conversationAdapter == null) {
            PracticeAdapter adapter = new PracticeAdapter(this);
            adapter.activity = this;
            adapter.playbackListener = this;
            adapter.speechPlayer = speechPlayer;
            adapter.allConversations = loadedConversations;
            // The chosen person is spoken by the user, every other person is played back
            for (Conversation conversation : adapter.allConversations) {
                if (!adapter.personActive.containsKey(conversation.getPerson())) {
                    if (conversation.getPerson().equalsIgnoreCase(currentPerson)) {
                        adapter.personActive.put(conversation.getPerson(), Boolean.FALSE);
                        continue;
                    }
                    adapter.personActive.put(conversation.getPerson(), Boolean.TRUE);
                }
            }
            conversationAdapter = adapter;

            listConversations.setItemAnimator(new DefaultItemAnimator());
            listConversations.setHasFixedSize(false);
            listConversations.setLayoutManager(new LinearLayoutManager(this));
            listConversations.setAdapter(conversationAdapter);
        }else{
            // A reused adapter keeps its first allConversations and rows. Only its map is cleared
            // and rebuilt for the new speaker.
            conversationAdapter.personActive.clear();
            for (Conversation conversation : conversationAdapter.allConversations) {
                if (!conversationAdapter.personActive.containsKey(conversation.getPerson())) {
                    if (conversation.getPerson().equalsIgnoreCase(currentPerson)) {
                        conversationAdapter.personActive.put(conversation.getPerson(), Boolean.FALSE);
                        continue;
                    }
                    conversationAdapter.personActive.put(conversation.getPerson(), Boolean.TRUE);
                }
            }
        }

        overlapLayout.setVisibility(View.GONE);

        startPrepareCountdown();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onComplete() {
        Single.timer(1000L, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .onErrorReturn(t -> -1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != -1L && !isFinishing()) {
                        final int id = ++currentIndex;
                        EventBus.getDefault().post(new ConversationPositionEvent(id));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows a short toast through the base activity.
     */
    public static void showMessage(PracticeActivity activity, int message) {
        activity.showShortToast(message);
    }

    @SuppressLint("CheckResult")
    public void startPrepareCountdown() {

        // Cancels any earlier countdown, so only one can post the start event.
        try {
            if (prepareTimer != null) {
                prepareTimer.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Three seconds with a tick every second. A tick with 2,998 ms left shows 2 + 1 = 3.
        prepareTimer = new CountDownTimer(3_000, 1000) {
            @SuppressLint("StringFormatInvalid")
            public void onTick(long millisUntilFinished) {

                if (isFinishing()) {
                    return;
                }

                prepareLayout.setVisibility(View.VISIBLE);
                timer.setText(getString(R.string.label_prepare_start, String.valueOf((millisUntilFinished / 1000) + 1)));
            }
            public void onFinish() {

                if (isFinishing()) {
                    return;
                }

                prepareLayout.setVisibility(View.GONE);
                // Posts the line after the current index, which is 0 on a fresh start or after a
                // replay.
                EventBus.getDefault().post(new ConversationPositionEvent(currentIndex + 1));
            }
        };
        prepareTimer.start();
    }
}
