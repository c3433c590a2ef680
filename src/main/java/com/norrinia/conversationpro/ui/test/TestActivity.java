/*
 * Runs a test of up to 14 questions on one category's conversations. loadConversations sorts the
 * loaded conversations into short, medium and long pools. showNextQuestion then picks a random
 * question type whose pool is not empty, passes one to four conversations to a question fragment,
 * and consumes the first. The fragment reports back through onResult: a wrong answer costs one of
 * three lives or, on the last life, ends the test with the lose panel. The Go buttons on the
 * feedback panels ask for the next question. When the pools run dry or 14 questions have been
 * shown, the end panel shows stars for the lives left and marks the category learned, read and
 * tested.
 */
package com.norrinia.conversationpro.ui.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.repository.AppSession;
import app.speech.SpeechPlayer;
import app.ui.base.BaseFragment;
import app.ui.test.HideAnimationListener;
import app.ui.test.TestLoadCallback;
import app.util.PermissionHelper;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.test.fragment.TCompleteSentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TListenSentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TSaySentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TTrueFalseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements BaseFragment.ResultListener {

  @BindView(R.id.img_correct)
  public ImageView imgCorrect;

  @BindView(R.id.view_img_correct_done)
  public ImageView imgCorrectDone;

  @BindView(R.id.star1)
  public ImageView imgStar1;

  @BindView(R.id.star2)
  public ImageView imgStar2;

  @BindView(R.id.star3)
  public ImageView imgStar3;

  @BindView(R.id.txt_text_results)
  public TextView textResults;

  @BindView(R.id.progress_one)
  public ProgressBar progressOne;

  @BindView(R.id.view_check_1)
  public FrameLayout viewCheck1;

  @BindView(R.id.view_check_correct)
  public FrameLayout viewCheckCorrect;

  @BindView(R.id.view_temp)
  public FrameLayout viewTemp;

  @BindView(R.id.view_done_correct)
  public FrameLayout viewDoneCorrect;

  @BindView(R.id.txtCorrectDone)
  public TextView txtCorrectDone;

  @BindView(R.id.txt_count_test)
  public TextView txtCountTest;

  @BindView(R.id.txt_reward)
  public TextView txtReward;

  /**
   * Stays between 1 and 3, because onResult decrements it only when it is above 1, and a wrong
   * answer at 1 ends the test instead.
   */
  public int lives = 3;

  /**
   * Number of questions planned, which is the loaded count capped at 14; it is used as the
   * progress maximum and in the "x of y" label.
   */
  public int totalCount = 0;
  /**
   * Questions shown so far; showNextQuestion stops placing questions once this reaches 14.
   */
  public int answeredCount = 0;

  /**
   * Pools filled by loadConversations according to sentence length; each question removes only its
   * first entry.
   */
  public List<Conversation> shortConversations = new ArrayList<>();
  public List<Conversation> mediumConversations = new ArrayList<>();
  public List<Conversation> longConversations = new ArrayList<>();

  /**
   * Question types still possible: 1 and 2 draw on the short pool, 3 on the medium pool, and 4 on
   * the long pool.
   */
  public List<Integer> availableTypes = new ArrayList<>();

  public Category category;

  public SpeechPlayer player;

  public PermissionHelper recordPermission;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_test;
  }

  public PermissionHelper getRecordPermission() {
    return recordPermission;
  }

  @Override
  public void setupViews() {
    // The category comes from the extra written by createIntent, and finish reads its id, so the
    // activity must be started with one.
    category = getIntent().getParcelableExtra("category");
  }

  @Override
  public void finish() {
    Intent result = new Intent();
    // Every exit through finish returns RESULT_OK and the category id to the caller.
    result.putExtra("category_id", category.getId());
    setResult(RESULT_OK, result);
    super.finish();
  }

  @Override
  public void setupListeners() {
    player = new SpeechPlayer(this);
    recordPermission = new PermissionHelper(this, Manifest.permission.RECORD_AUDIO);
    availableTypes.add(1);
    availableTypes.add(2);
    availableTypes.add(3);
    availableTypes.add(4);
    // An id of -1 skips loading; any other id has TestLoadCallback receive the category's
    // conversations.
    if (category.getId() != -1) getAppHelper().getConversationsByCategoryId(category.getId(), new TestLoadCallback(this));
    getAppHelper().updateCollection(category.getCollectionId());
  }

  public final void playSound(String rawName) {
    try {
      // Looks up a raw resource by name, where 0 means no such resource exists, so nothing plays.
      // Errors are ignored so that a sound never interrupts the test.
      int resID = getResources().getIdentifier(rawName, "raw", getPackageName());
      if (resID > 0) {
        player.playRawResource(resID);
      }
    } catch (Exception e) {
      // Do nothing
    }
  }

  @Override
  public void onBackPressed() {
    // finish sets the result before the default back handling runs.
    finish();
    super.onBackPressed();
  }

  @OnClick(R.id.view_done_correct)
  public void onClickDoneCorrect() {
    finish();
  }

  @OnClick(R.id.view_go)
  public void onClickGo() {
    // Each Go button hides its feedback panel and the overlay, then moves to the next question.
    hideWithAnimation(viewCheck1);
    viewTemp.setVisibility(View.GONE);
    showNextQuestion();
  }

  @OnClick(R.id.view_go_correct)
  public void onClickGoCorrect() {
    hideWithAnimation(viewCheckCorrect);
    viewTemp.setVisibility(View.GONE);
    showNextQuestion();
  }

  private void hideWithAnimation(View hideView) {
    try {
      Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
      // The listener is given the view to act on when the animation ends; if loading or starting
      // the animation fails, the view is left as it is.
      a.setAnimationListener(new HideAnimationListener(this, hideView));
      hideView.startAnimation(a);
    } catch (Exception e) {
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindUnbinder(ButterKnife.bind(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (player != null) {
      player.release();
    }
  }

  public void onNavBackPressed(View view) {
    onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The helper is recreated when permission is granted; otherwise a dialog offers to open the
    // app's settings page. The request code is not checked.
    if (recordPermission.allGranted(permissions, grantResults)) {
      recordPermission = new PermissionHelper(this, Manifest.permission.RECORD_AUDIO);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.title_message_permission)
          .setMessage(R.string.content_message_permission)
          .setPositiveButton(R.string.action_settings, (dialogInterface, i) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
          })
          .setNegativeButton(R.string.btn_dialog_cancel, null)
          .show();
    }
  }

  public void requestRecordAudio() {
    if (!recordPermission.checkPermissions()) {
      // Request code 4 is passed, and the answer arrives in onRequestPermissionsResult.
      recordPermission.requestPermissions(4);
    }
  }

  public final void showNextQuestion() {
    Bundle bundle = new Bundle();
    boolean didShowQuestion = false;
    // A type is dropped once its pool is empty, so the switch below never reads from an empty
    // list. The cast to Integer removes by value, whereas remove(int) would remove by index.
    if (shortConversations.size() == 0) {
      availableTypes.remove((Integer) 1);
      availableTypes.remove((Integer) 2);
    }
    if (mediumConversations.size() == 0) {
      availableTypes.remove((Integer) 3);
    }
    if (longConversations.size() == 0) {
      availableTypes.remove((Integer) 4);
    }
    // When no type is left, or 14 questions were shown, this index is never used and the code
    // falls through to the end screen.
    int type = (int) (Math.random() * availableTypes.size());
    if (availableTypes.size() > 0 && answeredCount != 14) {
      // The random index picks a type: for example, with types [1, 3] and Math.random() returning
      // 0.7, the index is 1 and the type is 3.
      type = availableTypes.get(type);
      // Each case passes the first conversation as the question and the following ones as extra
      // choices, but removes only the first, so the extras stay available for later questions. For
      // example, a short pool of 5 under type 2 sends entries 0 to 2 to TListenSentenceFragment
      // and leaves 4 in the pool.
      switch (type) {
        case 1: {
          didShowQuestion = true;
          bundle.putParcelable("conversation", shortConversations.get(0));
          shortConversations.remove(0);
          replaceFragment(this, R.id.content_fragment, new TSaySentenceFragment(), bundle);
          break;
        }
        case 2: {
          didShowQuestion = true;
          // When a pool holds fewer entries than a fragment needs, the case falls back to one that
          // needs fewer: three or more go to listen, two to true/false, and one to say.
          if (shortConversations.size() >= 3) {
            bundle.putParcelable("conversation", shortConversations.get(0));
            bundle.putParcelable("conversation1", shortConversations.get(1));
            bundle.putParcelable("conversation2", shortConversations.get(2));
            shortConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TListenSentenceFragment(), bundle);
          } else if (shortConversations.size() >= 2) {
            bundle.putParcelable("conversation", shortConversations.get(0));
            bundle.putParcelable("conversation1", shortConversations.get(1));
            shortConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TTrueFalseFragment(), bundle);
          } else {
            bundle.putParcelable("conversation", shortConversations.get(0));
            shortConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TSaySentenceFragment(), bundle);
          }
          break;
        }
        case 3: {
          didShowQuestion = true;
          if (mediumConversations.size() >= 2) {
            bundle.putParcelable("conversation", mediumConversations.get(0));
            bundle.putParcelable("conversation1", mediumConversations.get(1));
            mediumConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TTrueFalseFragment(), bundle);
          } else {
            bundle.putParcelable("conversation", mediumConversations.get(0));
            mediumConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TSaySentenceFragment(), bundle);
          }
          break;
        }
        case 4: {
          didShowQuestion = true;
          // Long pool: four or more entries give a complete-sentence question, two or three give
          // true/false, and one gives say.
          if (longConversations.size() >= 4) {
            bundle.putParcelable("conversation", longConversations.get(0));
            bundle.putParcelable("conversation1", longConversations.get(1));
            bundle.putParcelable("conversation2", longConversations.get(2));
            bundle.putParcelable("conversation3", longConversations.get(3));
            longConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TCompleteSentenceFragment(), bundle);
          } else if (longConversations.size() >= 2) {
            bundle.putParcelable("conversation", longConversations.get(0));
            bundle.putParcelable("conversation1", longConversations.get(1));
            longConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TTrueFalseFragment(), bundle);
          } else {
            bundle.putParcelable("conversation", longConversations.get(0));
            longConversations.remove(0);
            replaceFragment(this, R.id.content_fragment, new TSaySentenceFragment(), bundle);
          }
          break;
        }
      }
    }
    // Reached only when a question was placed; for example, the third question sets the label to
    // "3 of 14". Returning here keeps the end screen for the call that places nothing.
    if (didShowQuestion && answeredCount != 14) {
      answeredCount++;
      progressOne.setProgress(progressOne.getProgress() + 1);
      txtCountTest.setText(String.format("%s of %s", progressOne.getProgress(), totalCount));
      return;
    }
    // End of the test: one star is lit per life left.
    switch (lives) {
      case 1:
        imgStar1.setImageResource(R.drawable.ratingbar_staron);
        imgStar2.setImageResource(R.drawable.ratingbar_staroff);
        imgStar3.setImageResource(R.drawable.ratingbar_staroff);
        break;
      case 2:
        imgStar1.setImageResource(R.drawable.ratingbar_staron);
        imgStar2.setImageResource(R.drawable.ratingbar_staron);
        imgStar3.setImageResource(R.drawable.ratingbar_staroff);
        break;
      case 3:
        imgStar1.setImageResource(R.drawable.ratingbar_staron);
        imgStar2.setImageResource(R.drawable.ratingbar_staron);
        imgStar3.setImageResource(R.drawable.ratingbar_staron);
        break;
    }
    if (!category.getIsLearn()) {
      getAppHelper().markLearned(category.getId());
    }
    if (!category.getIsRead()) {
      getAppHelper().markRead(category.getId());
    }
    if (!category.getIsTest()) {
      AppSession dataManager = getAppHelper();
      int id = category.getId();
      Observable<Boolean> markTested = dataManager.repository.markCategoryTested(id);
      // The mark-tested call is tied to the session's disposables and runs on an IO thread with no
      // result handling.
      app.base.data.stream.StreamHelper.bind(dataManager.disposables, markTested).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
    viewDoneCorrect.setVisibility(View.VISIBLE);
    imgCorrectDone.setImageResource(R.drawable.ic_winner);
    txtCorrectDone.setText(R.string.label_well_done);
    playSound("correct_sound");
  }

  public final void loadConversations(List<Conversation> data) {
    totalCount = data.size();
    if (totalCount > 14) {
      totalCount = 14;
    }
    // Each pass takes a random remaining entry and removes it from data, so every conversation
    // lands in exactly one pool and the caller's list ends empty.
    int numberQuestion = data.size();
    for (int i = 0; i < numberQuestion; i++) {
      int random = (int) (Math.random() * data.size());
      // Text of up to 25 characters counts as short; longer text with fewer than 16 words counts
      // as medium; everything else is long. For example, a 40-character sentence of 7 words is
      // medium.
      if (data.get(random).getContentWord().length() <= 25) {
        shortConversations.add(data.get(random));
      } else if (data.get(random).getContentWord().split(" ").length < 16) {
        mediumConversations.add(data.get(random));
      } else {
        longConversations.add(data.get(random));
      }
      data.remove(random);
    }
    // The first question is shown before the bar's maximum is set to totalCount.
    showNextQuestion();
    progressOne.setMax(totalCount);
  }

  @Override
  @SuppressLint("StringFormatInvalid")
  public void onResult(boolean correct, boolean isLast, String answer) {
    // The last step of a question moves on at once, with no feedback panel and no change to lives.
    if (isLast) {
      showNextQuestion();
      return;
    }
    if (!correct) {
      playSound("incorrect_sound");
      // For example, a wrong answer with 3 lives shows the answer panel and leaves 2. A wrong
      // answer at 1 shows the lose panel, and tapping that panel finishes the activity.
      if (lives == 1) {
        imgStar1.setImageResource(R.drawable.ratingbar_staroff);
        imgStar2.setImageResource(R.drawable.ratingbar_staroff);
        imgStar3.setImageResource(R.drawable.ratingbar_staroff);
        viewDoneCorrect.setVisibility(View.VISIBLE);
        imgCorrectDone.setImageResource(R.drawable.ic_lose);
        txtCorrectDone.setText(R.string.label_lose);
      } else {
        textResults.setText(getString(R.string.label_answer, answer));
        showWithAnimation(viewCheck1);
        lives--;
      }
    } else {
      playSound("correct_sound");
      showWithAnimation(viewCheckCorrect);
    }
    // The overlay appears with every feedback panel; the Go buttons hide it again.
    viewTemp.setVisibility(View.VISIBLE);
  }

  private void showWithAnimation(View showView) {
    try {
      showView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
    } catch (Exception e) {
    }
    // Visibility is set outside the try, so the panel appears even if its animation fails.
    showView.setVisibility(View.VISIBLE);
  }

  public void playConversation(Conversation conversation) {
    if (player != null && conversation != null) {
      player.playConversation(conversation);
    }
  }

  public static void showMessage(TestActivity activity, int message) {
    activity.showShortToast(message);
  }

  /**
   * Static entry point for callers that hold only the activity reference.
   */
  public static void loadConversationsInto(TestActivity activity, List<Conversation> data) {
    activity.loadConversations(data);
  }

  /**
   * The category travels as a Parcelable extra under "category", which setupViews reads back.
   */
  public static Intent createIntent(Context context, Category category) {
    Intent intent = new Intent(context, TestActivity.class);
    intent.putExtra("category", category);
    return intent;
  }
}
