/*
 * Home screen showing a collection for the current day and a list of the collections being
 * studied. onCreateView inflates and binds the layout. onViewCreated shows a loading GIF, hides
 * the today card and starts two separate streams. One fetches the collection for the day of the
 * month and goes to HomeCollectionCallback, and the other fetches the studied collections and goes
 * to HomeStudyingCallback. Both streams subscribe on an io thread and deliver on the main thread.
 * todayCollection is read by the today item's click handler in HomeFragment_ViewBinding.
 */
package com.norrinia.conversationpro.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.repository.AppSession;
import app.base.data.stream.StreamHelper;
import app.repository.ResultCallback;
import app.repository.ErrorConsumer;
import app.ui.list.CollectionAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtil;
import app.home.callback.HomeCollectionCallback;
import app.home.callback.HomeStudyingCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.nav.Nav;
import com.norrinia.conversationpro.ui.lesson.LessonStudyingActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseFragment {

    public CollectionAdapter studyingAdapter;

    @BindView(R.id.liststudying)
    public RecyclerView liststudying;

    @BindView(R.id.img)
    public ImageView imageToday;

    @BindView(R.id.viewToday)
    public CardView viewToday;

    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.txtLevel)
    public TextView txtLevel;

    @BindView(R.id.txtCount)
    public TextView txtCount;

    @BindView(R.id.edtSearch)
    public EditText edtSearch;

    public Collection todayCollection;

    public Nav navigator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The unbinder is kept in the inherited field so the bindings can be released with the
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        getArguments();

        navigator = new Nav();

        Glide.with(activity).asGif()
                .load(R.drawable.loading)
                .into(imgLoading);
        // The loading GIF is shown and the today card hidden before either request starts.
        imgLoading.setVisibility(View.VISIBLE);
        viewToday.setVisibility(View.GONE);

        // Days past the 30th fall back to a random day
        int day = Calendar.getInstance().get(Calendar.DATE);
        // Calendar.DATE runs from 1 to 31, so only the 31st takes this branch. On the 15th, for
        // example, collection 15 is requested unchanged.
        if (day > 30)
            day = AppUtil.randomInt(2, 29);

        ResultCallback todayCallback = new HomeCollectionCallback(this);
        AppSession todaySession = getDataManager();
        Observable<Collection> todayFlow = todaySession.repository.getCollection(day);
        // The collection goes to HomeCollectionCallback. Errors go through notifyError
        // and ErrorConsumer.
        StreamHelper.bind(todaySession.disposables, todayFlow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(AppSession::emptyCollectionOnError)
                .doOnError(throwable -> AppSession.notifyError(todayCallback, throwable))
                .subscribe(collection -> todaySession.deliverResult(todayCallback, collection),
                        new ErrorConsumer(todayCallback));

        // This stream does not wait for the today request, so the two results can arrive in either
        // order.
        ResultCallback studyingCallback = new HomeStudyingCallback(this);
        AppSession studyingSession = getDataManager();
        Observable<List<Collection>> studyingFlow = studyingSession.repository.getStudiedCollections();
        StreamHelper.bind(studyingSession.disposables, studyingFlow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(AppSession::emptyListOnError)
                .doOnError(throwable -> AppSession.notifyError(studyingCallback, throwable))
                .subscribe(collections -> studyingSession.deliverResult(studyingCallback, collections),
                        new ErrorConsumer(studyingCallback));
    }

    /**
     * Opens the study screen for the given collection, using the fragment's host activity as the
     * intent context.
     */
    public void openLesson(Collection collection) {
        startActivity(LessonStudyingActivity.newIntent(activity, collection));
    }
}
