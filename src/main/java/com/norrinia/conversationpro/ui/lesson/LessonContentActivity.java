/*
 * Lesson hub screen for one Category passed in the launching Intent. setupViews reads the category
 * back from the extra written by newIntent. setupListeners loads the entry images and a header
 * image built from the category's collection id. onResume asks the repository for the category
 * again on every return to the screen. Four buttons open the learn, conversation, test and
 * practice screens with the same category, and three check boxes choose which of three panels is
 * visible.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.repository.AppSession;
import app.base.data.stream.StreamHelper;
import app.repository.ErrorConsumer;
import app.repository.ResultCallback;
import app.lesson.callback.LessonContentCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.conversation.ConversationActivity;
import com.norrinia.conversationpro.ui.learn.LearnActivity;
import com.norrinia.conversationpro.ui.practice.PracticeActivity;
import com.norrinia.conversationpro.ui.test.TestActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LessonContentActivity extends BaseActivity {

    @BindView(R.id.ic_check_conversation)
    public ImageView icCheckConversation;
    @BindView(R.id.ic_check_exam)
    public ImageView icCheckExam;
    @BindView(R.id.ic_check_learn)
    public ImageView icCheckLearn;

    @BindView(R.id.imgDialog)
    public ImageView imgDialog;
    @BindView(R.id.imgPractice)
    public ImageView imgPractice;
    @BindView(R.id.imgLearn)
    public ImageView imgLearn;
    @BindView(R.id.imgExam)
    public ImageView imgExam;

    @BindView(R.id.backgroundHeader)
    public ImageView backgroundHeader;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtMean)
    public TextView txtMean;
    @BindView(R.id.ic_check_practice)
    public ImageView icCheckPractice;
    @BindView(R.id.btnColor)
    public ImageView btnColor;
    @BindView(R.id.titleColor)
    public TextView titleColor;
    @BindView(R.id.rootHeader)
    public View rootHeader;
    /**
     * Null until setupViews reads the extra. The click handlers pass it on and onResume
     * dereferences it.
     */
    public Category category;

    @BindView(R.id.viewDialog)
    public View viewDialog;

    @BindView(R.id.viewExam)
    public View viewExam;

    @BindView(R.id.viewPratice)
    public View viewPractice;

    /**
     * Each entry button passes the current category to the target screen's own intent factory and
     * starts that screen on top of this one.
     */
    @OnClick(R.id.btnGoLearn)
    public void onCLickBtnGoLearn() {
        startActivity(LearnActivity.createIntent(this, category));
    }

    @OnClick(R.id.btnGoConversation)
    public void onCLickBtnGoConversation() {
        startActivity(ConversationActivity.getStartIntent(this, category));
    }

    @OnClick(R.id.btnGoExam)
    public void onCLickBtnGoExam() {
        startActivity(TestActivity.createIntent(this, category));
    }

    @OnClick(R.id.btnGoPractice)
    public void onCLickBtnGoPractice() {
        startActivity(PracticeActivity.createIntent(this, category));
    }

    /**
     * Only the box that becomes checked acts: it shows its own panel and hides the other two, so
     * checking cb_exam leaves only viewExam visible. An unchecked event falls through with no
     * change, so the last panel shown stays until another box is checked.
     */
    @OnCheckedChanged({R.id.cb_dialog, R.id.cb_exam,R.id.cb_practice})
    public void onChange(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_dialog:
                if (isChecked){
                    viewDialog.setVisibility(View.VISIBLE);
                    viewExam.setVisibility(View.GONE);
                    viewPractice.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_practice:
                if (isChecked){
                    viewDialog.setVisibility(View.GONE);
                    viewExam.setVisibility(View.GONE);
                    viewPractice.setVisibility(View.VISIBLE);
                }
                break;
                case R.id.cb_exam:
                if (isChecked){
                    viewDialog.setVisibility(View.GONE);
                    viewExam.setVisibility(View.VISIBLE);
                    viewPractice.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The extra key must match the one setupViews reads, and Category is read back with
     * readParcelableExtra.
     */
    public static Intent newIntent(Context context, Category category) {
        Intent myIntent = new Intent(context, LessonContentActivity.class);
        myIntent.putExtra("category_lesson_content", category);
        return myIntent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lesson_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first. Then ButterKnife.bind finds
        // LessonContentActivity_ViewBinding, and the Unbinder it returns is handed to
        // bindUnbinder.
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
    }

    @Override
    public void setupListeners() {
        // The four entry images come from local drawables. The header is built from the collection
        // id: for id 7 the address is navigator.url() + "image/collection_7_header.png".
        // category must already be set here, or getCollectionId throws.
        Glide.with(this).load(R.drawable.bg_dialog).into(imgDialog);
        Glide.with(this).load(R.drawable.bg_exam).into(imgExam);
        Glide.with(this).load(R.drawable.bg_learn).into(imgLearn);
        Glide.with(this).load(R.drawable.bg_practice).into(imgPractice);

        // DiskCacheStrategy.ALL keeps the fetched header on disk for later loads, and
        // placeholder_list is shown while it loads.
        Glide.with(this)
                .load(navigator.url() + "image"
                        + String.format("/collection_%s_header", category.getCollectionId()) + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_list).into(backgroundHeader);

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setupViews() {
        // The cast assumes the extra holds a Category, as newIntent stores it.
        category = (Category) readParcelableExtra("category_lesson_content");
    }

    @Override
    public void onResume() {
        super.onResume();
        // An id of -1 skips the request. Any other id triggers a fresh fetch, in the language from
        // session.preferences, on every resume and not only the first.
        if (category.getId() == -1) {
            return;
        }
        AppSession session = getAppHelper();
        int id = category.getId();
        // A new LessonContentCallback for this activity is built on every resume, and both the
        // result path and the ErrorConsumer report to it.
        ResultCallback callback = new LessonContentCallback(this);
        // Load the collection details in the background and deliver the result on the main thread
        Observable<Category> request = session.repository.getCategory(id, session.preferences.getLanguage());
        // Errors pass through AppSession::emptyCategoryOnError and AppSession.notifyError. A loaded
        // result goes to session.deliverResult with the same callback.
        StreamHelper.bind(session.disposables, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(AppSession::emptyCategoryOnError)
                .doOnError(throwable -> {
                    AppSession.notifyError(callback, throwable);
                })
                .subscribe(result -> session.deliverResult(callback, result), new ErrorConsumer(callback));
    }

    /**
     * Its public single-View signature is the form a layout's android:onClick attribute can call,
     * and it only forwards to onBackPressed.
     */
    public void onNavBackPressed(View view) {
        onBackPressed();
    }
}
