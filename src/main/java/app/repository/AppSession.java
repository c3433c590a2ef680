package app.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.conversation.db.AssetFileUtils;
import app.conversation.db.ConversationRepository;
import app.util.AppUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.conversation.app.data.prefs.PrefsManager;
import com.google.gson.Gson;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.data.model.Language;
import com.norrinia.conversationpro.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One per screen: the screen's way to the database, the preferences and the content server.
 * Every database job runs on the io scheduler and answers on the main thread through a
 * ResultCallback; its subscription is held in disposables.
 */
public class AppSession {
    public static final String TAG = "AppSession";

    public Context context;
    public BaseActivity activity;
    public ConversationRepository repository;
    public CompositeDisposable disposables = new CompositeDisposable();
    public PrefsManager preferences;

    public AppSession(Context context) {
        this.context = context;
        repository = new ConversationRepository(context);
        preferences = new PrefsManager(context);
    }

    /**
     * Runs once per app start (from the splash). Counts the starts in COUNTER_RATING, which
     * decides when the rating dialog is offered.
     */
    public void initialize() {
        bumpRatingCounter();
    }

    /**
     * Reads the language list shipped in assets/languages.json and delivers it as a
     * List<Language>.
     */
    public void loadLanguages(ResultCallback callback) {
        Observable<List<Language>> stream = Observable.fromCallable(() -> {
            try (InputStream input = context.getAssets().open("languages.json")) {
                return new Gson().<List<Language>>fromJson(AssetFileUtils.readAll(input), new LanguageListType(this).getType());
            }
        });
        disposables.add(stream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(languages -> deliverResult(callback, languages), error -> notifyError(callback, error)));
    }

    public void saveString(String key, String value) {
        preferences.sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Moves COUNTER_RATING on, so the dialog is not offered again until the counter reaches the
     * next multiple of 4.
     */
    public void onRatingDialogShown() {
        bumpRatingCounter();
    }

    public void bumpRatingCounter() {
        int count = preferences.sharedPreferences.getInt("COUNTER_RATING", 0);
        preferences.sharedPreferences.edit().putInt("COUNTER_RATING", count + 1).apply();
    }

    /**
     * Lessons of one collection, with meanings in the chosen language.
     */
    public void getCategoriesByCollectionId(int collectionId, ResultCallback callback) {
        disposables.add(repository.getCategories(preferences.getLanguage(), collectionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> deliverResult(callback, categories), error -> notifyError(callback, error)));
    }

    /**
     * Lines of one lesson, with meanings in the chosen language.
     */
    public void getConversationsByCategoryId(int categoryId, ResultCallback callback) {
        disposables.add(repository.getConversations(preferences.getLanguage(), categoryId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversations -> deliverResult(callback, conversations), error -> notifyError(callback, error)));
    }

    /**
     * Marks the collection as being studied, so it shows in the home screen's studying list.
     * Nobody waits for the answer.
     */
    public void updateCollection(int collectionId) {
        runInBackground(repository.markCollectionStudied(collectionId));
    }

    public void markLearned(int categoryId) {
        runInBackground(repository.markCategoryLearned(categoryId));
    }

    public void markRead(int categoryId) {
        runInBackground(repository.markCategoryRead(categoryId));
    }

    /**
     * Runs a database write whose result nobody needs; a failure is only logged.
     */
    public void runInBackground(Observable<Boolean> write) {
        disposables.add(write.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                }, error -> Log.w(TAG, error)));
    }

    /**
     * The meaning of one line in the chosen language. A meaning fetched before is kept in the
     * preferences under "<lang>|<conversationId>" and answered at once; otherwise the content
     * server is asked, and StoreStringCallback both delivers and keeps the answer. index is the
     * caller's position of the line; the callback already knows it.
     */
    public void requestContentMean(String conversationId, String word, int index, ResultCallback<String> callback) {
        String lang = preferences.getLanguage();
        String key = AppUtil.joinPipe(lang, conversationId);
        String cached = preferences.sharedPreferences.getString(key, null);
        if (!TextUtils.isEmpty(cached)) {
            deliverResult(callback, cached);
            return;
        }
        String url;
        try {
            url = repository.nav.url() + "translate?lang=" + URLEncoder.encode(lang, "UTF-8")
                    + "&text=" + URLEncoder.encode(word, "UTF-8");
        } catch (Exception e) {
            // No language chosen or no text: there is nothing to ask for.
            notifyError(callback, e);
            return;
        }
        StoreStringCallback storeCallback = new StoreStringCallback(this, callback, key);
        ANRequest<String> request = AndroidNetworking.get(url).setTag("translate").setPriority(Priority.MEDIUM).build();
        request.responseClass = String.class;
        request.responseType = ResponseType.PARSED;
        request.parsedRequestListener = new ParsedRequestListener<String>() {
            @Override
            public void onResponse(String response) {
                storeCallback.onSuccess(response);
            }

            @Override
            public void onError(ANError error) {
                notifyError(callback, error);
            }
        };
        ANRequestQueue.getInstance().addRequest(request);
    }

    public void addFavorite(Conversation conversation, ResultCallback<Boolean> callback) {
        disposables.add(repository.favoriteConversation(conversation.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> deliverResult(callback, done), error -> notifyError(callback, error)));
    }

    public void deleteFavorite(Conversation conversation, ResultCallback<Boolean> callback) {
        disposables.add(repository.unfavoriteConversation(conversation.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> deliverResult(callback, done), error -> notifyError(callback, error)));
    }

    /**
     * Hands a loaded value to the callback; a null callback means nobody is listening any more.
     */
    public static void deliverResult(ResultCallback callback, Object value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    public static void notifyError(ResultCallback callback, Throwable error) {
        Log.w(TAG, error);
        if (callback != null) {
            callback.onError();
        }
    }

    // Stand-in values for onErrorReturn: RxJava 2 rejects a null there, so each is a real empty
    // value of the stream's type.
    public static <T> List<T> emptyListOnError(Throwable error) {
        return new ArrayList<>();
    }

    public static Collection emptyCollectionOnError(Throwable error) {
        return new Collection();
    }

    public static Category emptyCategoryOnError(Throwable error) {
        return new Category();
    }

    public static Integer zeroOnError(Throwable error) {
        return 0;
    }
}
