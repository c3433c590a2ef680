/*
 * Finishes a category download: on an IO thread it extracts cate_<id>.zip into the folder
 * cate_<id> inside the audio directory, then on the main thread passes unzip's true or false to
 * the downloader's onDownloaded. An exception while building the paths dismisses the dialog and
 * shows an error toast.
 */
package app.util;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.androidnetworking.interfaces.DownloadListener;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CategoryDownloadCallback implements DownloadListener {
    public final AudioDownloader downloader;
    public final Category category;
    public final DownloadFragment fragment;

    public CategoryDownloadCallback(AudioDownloader downloader, Category category, DownloadFragment fragment) {
        this.downloader = downloader;
        this.category = category;
        this.fragment = fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadComplete() {
        Observable.create(emitter -> {
            try {
                // These names match the ones AudioDownloader saves the zip under and checks for
                // before downloading.
                String downPath = AudioDownloader.getAudioDir(downloader.context) + "cate_" + category.getId() + ".zip";
                File file = new File(AudioDownloader.getAudioDir(downloader.context) + String.format("%s%s", "cate_", category.getId()));
                if (!emitter.isDisposed()) {
                    // A failed extraction is not an error here: unzip returns false and that value
                    // goes to onNext.
                    emitter.onNext(AudioDownloader.unzip(downPath, file.getAbsolutePath()));
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> downloader.onDownloaded(o, category, fragment), throwable -> {
            fragment.dismiss();
            Toast.makeText(downloader.context, "Down Error : ", Toast.LENGTH_SHORT).show();
        });
    }
}
