/*
 * Shows a searchable list of languages and, when the user picks one, saves its code and moves on
 * to the main screen. setupListeners shows a GIF loading overlay and asks the app helper to load
 * languages through a LanguageCallback built on this activity. displayLanguages, reached directly
 * or through the static showLanguages, fills or refreshes a single LanguageAdapter and hides the
 * overlay. Search filters the languages field by exact name and redisplays the matches through the
 * same method.
 */
package com.norrinia.conversationpro.ui.language;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import app.language.callback.LanguageCallback;
import app.language.adapter.LanguageAdapter;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Language;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.main.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

public class ChooseLanguageActivity extends BaseActivity implements LanguageAdapter.OnLanguageClickListener {
    @BindView(R.id.rvLanguage)
    public RecyclerView rvLanguage;

    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    @BindView(R.id.Loading)
    public View loading;

    @BindView(R.id.edtSearch)
    public EditText edtSearch;

    /**
     * Created on the first displayLanguages call and reused afterwards, so later calls only swap
     * its list.
     */
    public LanguageAdapter adapter;
    /**
     * Source list for search; the search button does nothing while this is null or empty.
     */
    public List<Language> languages;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChooseLanguageActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
        setTargetClass(ChooseLanguageActivity.class);
    }

    @Override
    public void setupListeners() {
        showLoading();
        getAppHelper().loadLanguages(new LanguageCallback(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_language;
    }

    /**
     * Makes the overlay visible and starts the loading animation in imgLoading; hideLoading only
     * hides the overlay and leaves the image as it is.
     */
    public final void showLoading() {
        loading.setVisibility(View.VISIBLE);
        Glide.with(asBaseActivity())
                .asGif()
                .load(R.drawable.loading)
                .into(imgLoading);
    }

    public final void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * The first call builds the adapter, registers this activity as its click listener and
     * attaches it with a vertical LinearLayoutManager, so the RecyclerView setup happens once.
     * Later calls put the new list on the existing adapter and notify it. Either way the loading
     * overlay is hidden at the end.
     */
    public final void displayLanguages(List<Language> languages) {
        if (adapter == null) {
            adapter = new LanguageAdapter(this);
            adapter.languages = languages;
            adapter.listener = this;
            rvLanguage.setHasFixedSize(false);
            rvLanguage.setLayoutManager(new LinearLayoutManager(this));
            rvLanguage.setAdapter(adapter);
        } else {
            adapter.languages = languages;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }

        hideLoading();
    }

    /**
     * Static forwarders for callers that hold the activity; the raw List is passed through
     * unchecked to displayLanguages.
     */
    public static void showLanguages(ChooseLanguageActivity activity, List languages) {
        activity.displayLanguages(languages);
    }

    public static void showMessage(ChooseLanguageActivity activity, int messageResId) {
        activity.showShortToast(messageResId);
    }

    /**
     * apply writes the preference asynchronously. MainActivity is then opened with NEW_TASK and
     * CLEAR_TOP, and finish removes this screen from the back stack.
     */
    @Override
    public void onLanguageSelected(String languageMeanCode) {
        getAppHelper().preferences.sharedPreferences.edit()
                .putString("LANGUAGE_MEAN_CODE", languageMeanCode)
                .apply();
        Intent intent = MainActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Empty input shows a toast. Otherwise, if languages has entries, the overlay is shown and the
     * list is narrowed to names that match the typed text exactly and case-sensitively. For
     * example, "English" keeps only that entry, while "english" or "Eng" gives an empty list.
     */
    @OnClick(R.id.btn_search)
    public void onClickSearch() {
        if (!TextUtils.isEmpty(edtSearch.getText())) {
            if (languages != null && languages.size() > 0) {
                showLoading();
                // Streams exist only from API 24, so the filter runs only on N and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<Language> languageList =
                            languages.stream().filter(language -> language.getLanguageName().contentEquals(edtSearch.getText()))
                                    .collect(Collectors.toList());
                    displayLanguages(languageList);
                }

            }
        } else {
            showToast(getString(R.string.label_search_empty));
        }

    }

    public void onNavBackPressed(View view) {
        onBackPressed();
    }
}
