// Stand-in for Fast Android Networking's ANRequestQueue: hands each request to OkHttp 3 (its own
// background threads) and delivers the outcome on the Android main thread. A request with a
// dirPath is a download: the body is streamed to dirPath/fileName, downloadProgressListener hears
// each chunk and downloadListener the end. Any other request is a PARSED GET: Gson reads the body
// into responseClass and parsedRequestListener hears the result or the ANError.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequestQueue {
    public static ANRequestQueue instance;

    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();

    public static synchronized ANRequestQueue getInstance() {
        if (instance == null) {
            instance = new ANRequestQueue();
        }
        return instance;
    }

    public <T> void addRequest(final ANRequest<T> request) {
        final Request httpRequest;
        try {
            httpRequest = new Request.Builder().url(request.url).build();
        } catch (IllegalArgumentException e) {
            // OkHttp rejects a malformed URL here, before any thread is involved.
            if (request.dirPath == null) {
                onMain(() -> request.parsedRequestListener.onError(new ANError(e)));
            }
            return;
        }
        if (request.dirPath != null) {
            client.newCall(httpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The app's download listener has no error method, so a failure ends here.
                }

                @Override
                public void onResponse(Call call, Response response) {
                    download(request, response);
                }
            });
        } else {
            client.newCall(httpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onMain(() -> request.parsedRequestListener.onError(new ANError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    parse(request, response);
                }
            });
        }
    }

    public <T> void parse(final ANRequest<T> request, Response response) {
        final T result;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            result = gson.fromJson(body.string(), request.responseClass);
        } catch (IOException | RuntimeException e) {
            // RuntimeException covers Gson's JsonSyntaxException.
            onMain(() -> request.parsedRequestListener.onError(new ANError(e)));
            return;
        }
        onMain(() -> request.parsedRequestListener.onResponse(result));
    }

    public void download(final ANRequest<?> request, Response response) {
        File dir = new File(request.dirPath);
        File file = new File(dir, request.fileName);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            dir.mkdirs();
            final long total = body.contentLength();
            byte[] buffer = new byte[8 * 1024];
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (request.downloadProgressListener != null) {
                        final long soFar = done;
                        onMain(() -> request.downloadProgressListener.onProgress(soFar, total));
                    }
                }
            }
        } catch (IOException e) {
            // No error listener to tell (see onFailure above); a partial file must not be
            // mistaken for a finished one.
            file.delete();
            return;
        }
        onMain(() -> request.downloadListener.onDownloadComplete());
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
