/*
 * Plays a category's conversation one line at a time. After a three-second countdown, each line is
 * spoken, appended to the list and highlighted, and one second after its speech ends the next line
 * follows. The steps are chained through EventBus: the countdown and playback completion post a
 * ConversationPositionEvent, and autoRun, registered only between onResume and onPause, shows or
 * skips that line. Past the last line, autoRun swaps the header for the timeline and marks the
 * category read. currentIndex is the shared cursor into conversations, and
 * adapter.displayedConversations holds the lines shown so far.
 */
package com.norrinia.conversationpro.ui.conversation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.ConversationPositionEvent;
import app.lock.LockHandler;
import app.repository.ResultCallback;
import app.speech.SpeechPlayer;
import app.ui.conversation.adapter.ConversationAdapter;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.learn.LearnActivity;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity implements SpeechPlayer.PlaybackListener, LockHandler {
    @BindView(R.id.listConversations)
    public RecyclerView listConversations;
    @BindView(R.id.overlap_layout)
    public View overlapLayout;
    @BindView(R.id.prepare_layout)
    public View prepareLayout;
    @BindView(R.id.timer)
    public TextView timer;

    @BindView(R.id.header)
    public FrameLayout layoutHeader;
    @BindView(R.id.layout_next_lesson)
    public FrameLayout layout_next_lesson;
    @BindView(R.id.view_time_line)
    public LinearLayout layoutTimeLine;

    public ConversationAdapter adapter;
    public SpeechPlayer speechPlayer;
    public CountDownTimer countDownTimer;
    public Category category;
    /**
     * -1 means no line has been played yet, so the countdown's finish then posts position 0.
     */
    public int currentIndex = -1;
    /**
     * Every line of the category in order, while adapter.displayedConversations holds only the
     * lines reached so far.
     */
    public List<Conversation> conversations;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
        if (getWindow() != null) {
            // Keeps the screen on while the lines play without user input.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setupListeners() {
        // loadConversations reads category from the intent, so it must run before the next line
        // uses category.
        loadConversations();
        getAppHelper().updateCollection(category.getCollectionId());
    }

    public final void loadConversations() {
        // Reads the key that getStartIntent writes. A missing category, or one with id 0, stops
        // here with nothing loaded.
        category = getIntent().getParcelableExtra("category");
        if (category == null || category.getId() == 0) {
            return;
        }
        // A reload keeps the first player, which the adapter holds and onDestroy releases.
        if (speechPlayer == null) speechPlayer = new SpeechPlayer(this);
        // The listener is set on every load, so this activity receives onComplete from the player.
        speechPlayer.listener = this;
        getAppHelper().getConversationsByCategoryId(category.getId(), new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                List<Conversation> conversations = (List<Conversation>) data;
                ConversationActivity.this.conversations = conversations;
                // The adapter is built only once. A later reload stores the new list in
                // conversations, but the adapter keeps its first list.
                if (adapter == null) {
                    ConversationAdapter adapter = new ConversationAdapter(ConversationActivity.this);
                    adapter.wordListener = ConversationActivity.this;
                    adapter.playbackListener = ConversationActivity.this;
                    adapter.speechPlayer = speechPlayer;
                    adapter.conversations = conversations;
                    // each new speaker is put on the other side than the previous new one
                    boolean sided = false;
                    for (Conversation conversation : adapter.conversations) {
                        if (!adapter.sideByPerson.containsKey(conversation.getPerson())) {
                            // With speakers A, B, A, C: A gets true, B gets false, A keeps true,
                            // and C, the third new speaker, gets true.
                            sided = !sided;
                            adapter.sideByPerson.put(conversation.getPerson(), sided);
                        }
                    }
                    ConversationActivity.this.adapter = adapter;
                    ConversationActivity.this.listConversations.setItemAnimator(new DefaultItemAnimator());
                    ConversationActivity.this.listConversations.setHasFixedSize(false);
                    ConversationActivity.this.listConversations.setLayoutManager(new LinearLayoutManager(ConversationActivity.this));
                    ConversationActivity.this.listConversations.setAdapter(ConversationActivity.this.adapter);
                }
                // The countdown restarts on every successful load, including reloads from
                // onResume.
                startCountdown();
            }

            @Override
            public void onError() {
                showMessage(ConversationActivity.this, R.string.message_error);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void startCountdown() {
        try {
            // Cancelling the earlier timer leaves only one countdown that can post the start
            // event.
            if (countDownTimer != null)
                countDownTimer.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs for three seconds with a tick each second and shows the seconds left rounded up:
        // 2990 ms shows 3, 1990 shows 2 and 990 shows 1.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    try {
                        prepareLayout.setVisibility(View.VISIBLE);
                        timer.setText(getString(R.string.label_prepare_start, String.valueOf((millisUntilFinished / 1000) + 1)));
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    try {
                        prepareLayout.setVisibility(View.GONE);
                        // Posts the line after currentIndex, which is position 0 after a fresh
                        // load or a replay.
                        EventBus.getDefault().post(new ConversationPositionEvent(currentIndex + 1));
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        countDownTimer.start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onComplete() {
        // Called when the player finishes a line, and by autoRun for a line already shown. After
        // one second it advances currentIndex and posts it. The timer is bound to the activity
        // lifecycle, and an error becomes -1, which is skipped.
        Single.timer(1000L, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .onErrorReturn(value -> {
                    return -1L;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tick.longValue() != -1L && !isFinishing()) {
                        EventBus.getDefault().post(new ConversationPositionEvent(++currentIndex));
                    }
                }, Throwable::printStackTrace);
    }

    public void onNavBackPressed(View v) {
        onBackPressed();
    }

    @OnClick({R.id.btn_replay, R.id.btn_next_lesson, R.id.btn_back_time_line})
    public void onClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_back_time_line:
                onBackPressed();
                break;
            case R.id.btn_replay:
                // Replay resets the cursor and the shown lines, restores the header and restarts
                // the countdown, which then posts position 0 again.
                currentIndex = -1;
                adapter.displayedConversations.clear();
                adapter.notifyDataSetChanged();
                layoutHeader.setVisibility(View.VISIBLE);
                layoutTimeLine.setVisibility(View.INVISIBLE);
                startCountdown();
                break;
            case R.id.btn_next_lesson:
                // Opens the learn screen for the same category and closes this one.
                startActivity(LearnActivity.createIntent(ConversationActivity.this, category));
                onBackPressed();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // While nothing has played yet (a countdown exists but currentIndex is still -1), the
        // whole load and countdown start again, because onPause cancelled the timer.
        if (countDownTimer != null && currentIndex == -1) {
            loadConversations();
        } else {
            if (conversations != null && currentIndex != -1 && currentIndex < conversations.size()) {
                // A cursor beyond the adapter's items is pulled back: with 3 items and
                // currentIndex 5, currentIndex becomes 3 and position 2 is posted. Otherwise the
                // line after the cursor is posted.
                if (adapter != null && currentIndex >= adapter.getItemCount()) {
                    currentIndex = adapter.getItemCount();
                    EventBus.getDefault().post(new ConversationPositionEvent(--currentIndex));
                } else {
                    EventBus.getDefault().post(new ConversationPositionEvent(currentIndex + 1));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRun(ConversationPositionEvent event) {
        // paused comes from the base activity. Events that arrive while paused or finishing are
        // dropped.
        if (!isFinishing() && !paused) {
            //check end conversion
            currentIndex = event.position;
            // conversations must already be loaded here. A position at or past its size means the
            // conversation has ended.
            if (currentIndex < conversations.size()) {
                Conversation conversation = conversations.get(currentIndex);
                // a line that is not shown yet is spoken and appended, otherwise playback moves on
                boolean isNew = true;
                for (Conversation shown : adapter.displayedConversations) {
                    if (shown.getId() == conversation.getId()) {
                        isNew = false;
                    }
                    shown.setActive(false);
                }
                adapter.notifyItemRangeChanged(0, adapter.displayedConversations.size());
                // A new line is spoken and appended, and the player's onComplete then drives the
                // next step.
                if (isNew) {
                    SpeechPlayer player = adapter.speechPlayer;
                    if (player != null) {
                        player.playConversation(conversation);
                    }
                    conversation.setActive(true);
                    adapter.displayedConversations.add(conversation);
                    adapter.notifyItemInserted(adapter.displayedConversations.size() - 1);
                } else {
                    // A line already on screen is not spoken, so completion is signalled directly
                    // to keep the chain moving.
                    SpeechPlayer.PlaybackListener listener = adapter.playbackListener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                listConversations.smoothScrollToPosition(event.position);
            } else {
                // At the end, after two seconds, the header is hidden, the timeline is shown and
                // the category is marked read if it was not already.
                Single.timer(2000L, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                        .onErrorReturn(value -> {
                            return -1L;
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            if (tick.longValue() != -1L && !isFinishing()) {
                                layoutHeader.setVisibility(View.INVISIBLE);
                                layoutTimeLine.setVisibility(View.VISIBLE);
                                if (!category.getIsRead()) {
                                    getAppHelper().markRead(category.getId());
                                }
                            }
                        }, Throwable::printStackTrace);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering stops autoRun from receiving positions in the background, and onResume
            // registers again.
            EventBus.getDefault().unregister(this);
            try {
                // Cancelling the countdown here stops its start event from firing while paused.
                if (countDownTimer != null)
                    countDownTimer.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speechPlayer != null) {
            // Releases the player that the adapter also holds.
            speechPlayer.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static void showMessage(ConversationActivity context, int message) {
        context.showShortToast(message);
    }

    /**
     * Puts the category under the same key that loadConversations reads.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent starter = new Intent(context, ConversationActivity.class);
        starter.putExtra("category", category);
        return starter;
    }

    @Override
    public void onCategorySelected(Category category, int rating) {
    }

    @Override
    public void requestMeaning(final Conversation conversation, final int position) {
        // The conversation id is passed as a string. position indexes
        // adapter.displayedConversations, not conversations.
        getAppHelper().requestContentMean(String.format("%s", conversation.getId()), conversation.getContentWord(), position, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String mean = (String) data;
                if (listConversations != null && adapter != null) {
                    adapter.displayedConversations.get(position).setContentMean(mean);
                    // The redraw is posted to the list's view queue, so it runs on the UI thread.
                    listConversations.post(() -> adapter.notifyItemChanged(position));
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
