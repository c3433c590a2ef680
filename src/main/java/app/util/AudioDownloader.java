/*
 * Ensures a category's audio is unpacked on disk. checkAndDownload looks on an IO thread for the
 * folder cate_<id> under getAudioDir; if it is present the listener is told at once, otherwise the
 * zip is queued for download with progress sent to the listener. CategoryDownloadCallback then
 * extracts it with unzip and passes the result to onDownloaded, which deletes the zip, notifies
 * the listener and dismisses the dialog.
 */
package app.util;

import app.core.common.helper.net.NetworkUtils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.internal.ANRequestQueue;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.nav.Nav;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AudioDownloader {
    public Context context;

    /**
     * Optional; every call through it is null-checked, so with no listener the download still runs
     * and only the notifications are lost.
     */
    public DownloadListener listener;

    public interface DownloadListener {
        void onProgress(int progress, long total);

        void onDownloadComplete(Category category);

    }

    public AudioDownloader(Context context) {
        this.context = context;
    }

    public Disposable checkAndDownload(final Category category, final DownloadFragment fragment) {
        // The existence check runs on the IO scheduler and its answer is handled on the main
        // thread; any exception in the check is reported as false, which leads to a download
        // attempt.
        return Observable.create(emitter -> {
            Boolean isExist = false;
            try {
                // Only the unpacked folder is checked, not the zip; it is the same folder
                // CategoryDownloadCallback unzips into, so a category unpacked once is not
                // downloaded again.
                File file = new File(getAudioDir(context) + String.format("%s%s", "cate_", category.getId()));
                if (file.exists()) {
                    isExist = true;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(isExist);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if ((Boolean) o) {
                if (listener != null) {
                    listener.onDownloadComplete(category);
                }
                fragment.dismiss();
            } else {
                // When NetworkUtils.isOnline(context) is false, nothing is downloaded; the dialog is
                // dismissed and a toast is shown.
                if (NetworkUtils.isOnline(context)){
                    // For category id 7 the URL is Nav().url() followed by audio/cate_7.zip, and
                    // the file is saved as cate_7.zip in the audio directory.
                    String url = new Nav().url() + "audio"
                            + String.format("/%s%s", "cate_", category.getId()) + ".zip";
                    Toast.makeText(context, "Tải Dữ Liệu", Toast.LENGTH_LONG).show();
                    ANRequest.DownloadBuilder downloadBuilder = new ANRequest.DownloadBuilder<>(url,
                            getAudioDir(context),
                            "cate_" + String.format("%s", category.getId()) + ".zip");
                    downloadBuilder.tag = "downdatabase";
                    downloadBuilder.priority = Priority.HIGH;
                    ANRequest downloadTask = new ANRequest<>(downloadBuilder);
                    downloadTask.downloadProgressListener = (miniDownload, totalDownload) -> {
                        // The division is done in float before scaling: 512 of 2048 bytes gives
                        // 0.25 times 100, so 25.
                        int progress = (int) ((float) miniDownload / totalDownload * 100F);
                        if (listener != null) {
                            listener.onProgress(progress, 100);
                        }
                    };
                    downloadTask.downloadListener = new CategoryDownloadCallback(this, category, fragment);
                    ANRequestQueue.getInstance().addRequest(downloadTask);
                }else {
                    fragment.dismiss();
                    Toast.makeText(context, "Xin hãy kiểm tra internet", Toast.LENGTH_LONG).show();
                }
            }
        }, throwable -> {
            // Reached when the main-thread handler throws, since the check itself turns its errors
            // into false.
            fragment.dismiss();
            Toast.makeText(context, "Down Error : ", Toast.LENGTH_SHORT).show();
        });
    }

    public static String getAudioDir(Context context) {
        // Uses a directory on a volume StorageUtils finds with enough free space, creating it if
        // needed; when none is found the path falls back to a databases folder under the app's
        // external Android/data directory, which is not created here.
        File f = StorageUtils.getStorageDirectory(context, ".cudu.conversation_pro", 5242880, true);
        String cacheDir =
                f != null ? f.getAbsolutePath()+File.separator :
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                                + context.getPackageName() + "/databases/";
        return cacheDir + "audio" + File.separator;
    }

    public void onDownloaded(Object downResult, Category category, DownloadFragment fragment) {
        // Only a true unzip result is acted on; false leaves the zip and the open dialog as they
        // are.
        if (downResult.equals(true)) {
            File file = new File(getAudioDir(context) + String.format("%s%s", "cate_", category.getId()) + ".zip");
            file.delete();
            if (listener != null) {
                listener.onDownloadComplete(category);
            }
            fragment.dismiss();
        }
    }

    /**
     * Extracts every entry under location and returns true only if the whole archive was read; any
     * IO error is logged and gives false, with files written before it left in place.
     */
    public static Boolean unzip(String zipFile, String location) {
        ZipInputStream zin = null;
        try {
            try {
                zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                byte[] buffer = new byte[8 * 1024];
                String canonicalBase = new File(location).getCanonicalPath();
                ZipEntry ze;
                while ((ze = zin.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    // drop the archive's top-level folder
                    fileName = fileName.substring(fileName.indexOf("/") + 1);
                    File unzipFile = new File(location, fileName);
                    String canonicalTarget = unzipFile.getCanonicalPath();
                    // Comparing canonical paths refuses any entry that would resolve outside
                    // location, such as one using ../; the base itself is allowed because a
                    // stripped top-folder entry resolves to it.
                    if (!canonicalTarget.equals(canonicalBase)
                            && !canonicalTarget.startsWith(canonicalBase + File.separator)) {
                        throw new IOException("Entry outside target directory: " + ze.getName());
                    }
                    if (ze.isDirectory()) {
                        if (!unzipFile.isDirectory()) {
                            if (!unzipFile.mkdirs()) {
                                throw new FileNotFoundException("Invalid path: " + unzipFile.getAbsolutePath());
                            }
                        }
                    } else {
                        File parent = unzipFile.getParentFile();
                        if (!parent.isDirectory()) {
                            if (!parent.mkdirs()) {
                                throw new FileNotFoundException("Invalid path: " + parent.getAbsolutePath());
                            }
                        }
                        FileOutputStream out = new FileOutputStream(unzipFile);
                        int len;
                        try {
                            while ((len = zin.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("AudioDownloader", e.getMessage());
            }
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
