/*
 * Runs a pager of conversations for one category, with auto-play, transcription hiding, favorites
 * and a trailing finish page backed by FinishActions. The category comes from the launching
 * intent. setupListeners restores the two switches, asks for the record-audio permission and
 * requests the category's conversations through a LearnCallback. setupConversations then builds
 * the pager, its adapter and a SpeechPlayer. As pages are selected, the listener may play audio,
 * fetches a missing translation from the app helper and posts an UpdateViewEvent on EventBus. The
 * SpeechPlayer is released in onDestroy.
 */
package com.norrinia.conversationpro.ui.learn;

import a.a.b.b.g.e_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.speech.SpeechPlayer;
import app.repository.AppSession;
import app.repository.ResultCallback;
import app.repository.ErrorConsumer;
import app.event.UpdateViewEvent;
import app.learn.callback.LearnCallback;
import app.learn.pager.LearnPagerAdapter;
import app.util.ScalePageTransformer;
import app.util.PermissionHelper;
import app.core.common.helper.net.NetworkUtils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.learn.viewhodel.FinishView;
import com.norrinia.conversationpro.ui.learn.viewhodel.LearnView;
import com.norrinia.conversationpro.ui.test.TestActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LearnActivity extends BaseActivity {

    @BindView(R.id.listConversation)
    public ViewPager listConversation;

    @BindView(R.id.progress_one)
    public ProgressBar progressOne;

    @BindView(R.id.switch_auto_play)
    public Switch switch_auto_play;

    @BindView(R.id.switch_hide_scription)
    public Switch switch_hide_scription;

    @BindView(R.id.menu)
    public View menu;

    /**
     * Read from the intent extra in setupViews, then used by setupListeners, the adapter and
     * openTest.
     */
    public Category category;
    /**
     * Created for RECORD_AUDIO in setupListeners and created again after a permission result that
     * passes allGranted.
     */
    public PermissionHelper permissionHelper;
    /**
     * Null until conversations arrive, which is why page selection and onDestroy check it.
     */
    public SpeechPlayer speechPlayer;
    public LearnPagerAdapter conversationAdapter;

    /**
     * The category goes in as a Parcelable extra under "category", the key setupViews reads back.
     */
    public static Intent createIntent(Context context, Category category) {
        Intent intent = new Intent(context, LearnActivity.class);
        intent.putExtra("category", category);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
    }

    @Override
    public void setupViews() {
        category = getIntent().getParcelableExtra("category");
    }

    @SuppressLint("CheckResult")
    @Override
    public void setupListeners() {
        switch_auto_play.setChecked(e_2.a(this));

        // The hide-transcription switch starts from key_hide_transcription in the default shared
        // preferences, and is off when the key is absent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        switch_hide_scription.setChecked(preferences != null
                && preferences.getBoolean("key_hide_transcription", false));
        // Request code 2 is used for every RECORD_AUDIO request here; onRequestPermissionsResult
        // does not look at the code.
        permissionHelper = new PermissionHelper(this, Manifest.permission.RECORD_AUDIO);
        if (!permissionHelper.checkPermissions())
            permissionHelper.requestPermissions(2);

        // Conversations are requested only for a category whose id is not -1; otherwise
        // setupConversations is never reached from here and the pager stays empty.
        if (category != null && category.getId() != -1) {
            getAppHelper().getConversationsByCategoryId(category.getId(),
                    new LearnCallback(this));
        }

        getAppHelper().updateCollection(category.getCollectionId());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_learn;
    }

    /**
     * The caller's list is changed in place by the add below, so it must be mutable. With 5 loaded
     * conversations the adapter holds 6 and the progress bar's max is 6, starting at 1.
     */
    public final void setupConversations(List<Conversation> conversations) {
        speechPlayer = new SpeechPlayer(this);
        // extra empty item backing the last page
        conversations.add(new Conversation());
        conversationAdapter = new LearnPagerAdapter(this, conversations, category);
        conversationAdapter.speechPlayer = speechPlayer;
        conversationAdapter.callbackListener = new LearnView.LearnListener() {
            @Override
            public void onTranslate(Conversation conversation) {
                // Only reports lack of connectivity; no translation work happens in this callback.
                if (!NetworkUtils.isOnline(LearnActivity.this)) {
                    showInternetError(LearnActivity.this, R.string.message_internet_problem);
                }
            }

            @Override
            public void onLoveClick(Conversation conversation) {
                // The pager has already toggled the entry, so its new state is the one to store.
                if (conversation.isFavorite()) {
                    addFavorite(conversation);
                } else {
                    removeFavorite(conversation);
                }
            }

            @Override
            public void onSpeakDenied() {
                // Asks again only while RECORD_AUDIO is still missing, using the same request code
                // as setupListeners.
                if (!permissionHelper.checkPermissions()) {
                    permissionHelper.requestPermissions(2);
                }
            }

            @Override
            public boolean canShowSpeakDialog() {
                // The speak dialog is allowed only while RECORD_AUDIO is granted.
                return permissionHelper.checkPermissions();
            }
        };
        conversationAdapter.finishListener = new FinishActions(this);
        progressOne.setMax(conversations.size());
        progressOne.setProgress(1);
        listConversation.addOnPageChangeListener(new PageChangeListener());
        listConversation.setClipChildren(false);
        // A negative margin of 50sdp pulls neighbouring pages into view. With clipChildren off and
        // three pages kept on each side, those neighbours stay drawn while the transformer is
        // applied.
        listConversation.setPageMargin(-1 * getResources().getDimensionPixelOffset(R.dimen._50sdp));
        listConversation.setOffscreenPageLimit(3);
        listConversation.setPageTransformer(false, new ScalePageTransformer(this));
        listConversation.setAdapter(conversationAdapter);

        // ViewPager does not call onPageSelected for the initial page, so page 0's missing
        // translation is requested here. The answer is written into the adapter's list and
        // broadcast with index 0.
        if(TextUtils.isEmpty(conversationAdapter.conversations.get(0).getContentMean()))
            getAppHelper().requestContentMean(String.format("%s",
                    conversationAdapter.conversations.get(0).getId()),
                    conversationAdapter.conversations.get(0).getContentWord(),
                    0, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String value) {
                            // Reads the current adapter when the answer arrives and skips the
                            // update if there is none.
                            final LearnPagerAdapter adapter = conversationAdapter;
                            if (adapter != null) {
                                adapter.conversations
                                        .get(0)
                                        .setContentMean(value);

                                EventBus.getDefault()
                                        .post(new UpdateViewEvent(
                                                true,
                                                value, 0
                                        ));
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
    }

    /**
     * Both switches share this handler and are told apart by view id; each passes its preference
     * key and new state to e_2.a. The transcription switch also posts UpdateViewEvent(onState) on
     * the default EventBus.
     */
    @OnCheckedChanged({R.id.switch_auto_play, R.id.switch_hide_scription})
    public void onCheckChanged(CompoundButton switchGw, boolean onState) {
        switch (switchGw.getId()) {
            case R.id.switch_auto_play:
                e_2.a(this, "key_auto_play_audio", onState);
                break;
            case R.id.switch_hide_scription:
                e_2.a(this, "key_hide_transcription", onState);
                EventBus.getDefault()
                        .post(new UpdateViewEvent(onState));
                break;
        }
    }

    /**
     * btnSetting shows the menu and btnClose hides it; INVISIBLE keeps its layout space.
     */
    @OnClick({R.id.btnSetting, R.id.btnClose})
    public void onClicked(View button) {
        switch (button.getId()) {
            case R.id.btnSetting:
                menu.setVisibility(View.VISIBLE);
                break;
            case R.id.btnClose:
                menu.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The four message helpers all show the same short toast; they differ only in name and the
     * resource passed in.
     */
    public static void showMessage(LearnActivity activity, int messageResId) {
        activity.showShortToast(messageResId);
    }

    public static void showFavoriteError(LearnActivity activity, int messageResId) {
        activity.showShortToast(messageResId);
    }

    public static void showUnfavoriteError(LearnActivity activity, int messageResId) {
        activity.showShortToast(messageResId);
    }

    public static void showInternetError(LearnActivity activity, int messageResId) {
        activity.showShortToast(messageResId);
    }

    /**
     * The raw List is handed unchecked to setupConversations, which appends to it.
     */
    public static void showConversations(LearnActivity activity, List conversations) {
        activity.setupConversations(conversations);
    }

    public static Category getCategory(LearnActivity activity) {
        return activity.category;
    }

    /**
     * speechPlayer is null when conversations never arrived, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speechPlayer != null)
            speechPlayer.release();
    }

    public void onNavBackPressed(View view) {
        onBackPressed();
    }

    /**
     * When allGranted returns false, a dialog offers the app's system settings page or cancel;
     * choosing settings also finishes this screen. Otherwise the helper is rebuilt for
     * RECORD_AUDIO.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!permissionHelper.allGranted(permissions, grantResults))
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_message_permission)
                    .setMessage(R.string.content_message_permission)
                    .setPositiveButton(R.string.action_settings,
                            (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A package-scheme URI with this app's package name selects this
                                // app's details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }).setNegativeButton(R.string.btn_dialog_cancel, null)
                    .show();
        else permissionHelper = new PermissionHelper(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Delegates to the app helper. Success needs nothing here, and failure shows message_error as
     * a short toast.
     */
    public void addFavorite(Conversation conversation) {
        getAppHelper().addFavorite(conversation, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {

            }

            @Override
            public void onError() {
                showUnfavoriteError(LearnActivity.this,
                        R.string.message_error);
            }
        });
    }

    /**
     * Unlike addFavorite, this subscribes itself. The unfavorite request is passed through
     * StreamHelper.bind with the helper's disposables, runs on the io scheduler and delivers on
     * the main thread. There, deliverResult hands the value to the callback and ErrorConsumer
     * routes errors to it.
     */
    public void removeFavorite(Conversation conversation) {
        AppSession appHelper = getAppHelper();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {

            }

            @Override
            public void onError() {
                showFavoriteError(LearnActivity.this,
                        R.string.message_error);
            }
        };
        Observable<Boolean> request = appHelper.repository.unfavoriteConversation(conversation.getId());
        app.base.data.stream.StreamHelper.bind(appHelper.disposables, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> appHelper.deliverResult(callback, result), new ErrorConsumer(callback));
    }

    /**
     * markLearned is called only when getIsLearn is false. TestActivity then replaces this screen
     * for the same category.
     */
    public void openTest() {
        if (!category.getIsLearn())
            getAppHelper().markLearned(category.getId());

        startActivity(TestActivity.createIntent(this, category));
        finish();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // The last index is the blank finish item, so it gets no audio and no translation
            // request. For example, with 6 items, selecting index 5 only moves the progress bar to
            // 6.
            if (index != conversationAdapter.conversations.size() - 1) {
                if (e_2.a(LearnActivity.this) && speechPlayer != null)
                    speechPlayer.playConversation(conversationAdapter.conversations.get(index));

                // The translation is fetched only when the page has none yet. The callback
                // captures index, so the answer lands on the page that asked even if the user has
                // moved on.
                if(TextUtils.isEmpty(conversationAdapter.conversations.get(index).getContentMean()))
                    getAppHelper().requestContentMean(String.format("%s",
                            conversationAdapter.conversations.get(index).getId()),
                            conversationAdapter.conversations.get(index).getContentWord(),
                            index, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String value) {
                                    final LearnPagerAdapter adapter = conversationAdapter;
                                    if (adapter != null) {
                                        adapter.conversations
                                                .get(index)
                                                .setContentMean(value);

                                        EventBus.getDefault()
                                                .post(new UpdateViewEvent(
                                                        true,
                                                        value, index
                                                ));
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
            }
            // Progress is one-based to match a max equal to the item count, so the first page
            // shows 1 of N.
            progressOne.setProgress(index + 1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The finish page's listener. FinishView casts its listener to this class and works through
     * activity, so the finish page must be given this type.
     */
    public static class FinishActions implements FinishView.FinishListener {
        public final LearnActivity activity;

        public FinishActions(LearnActivity activity) {
            this.activity = activity;
        }
    }
}
