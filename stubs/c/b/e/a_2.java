// Stand-in for Fast Android Networking's ANRequestQueue (shrunk name kept): hands each request to
// OkHttp 3 (its own background threads) and delivers the outcome on the Android main thread.
// A request with a dirPath is a download: the body is streamed to dirPath/fileName, E hears each
// chunk and G.a() the end. Any other request is a PARSED GET: Gson reads the body into P and
// D.a(result) or D.a(ANError) is called.
package c.b.e;

import android.os.Handler;
import android.os.Looper;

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

public class a_2 {
    public static a_2 instance;

    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();

    // getInstance
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    // addRequest
    public <T> void a(final c.b.a.a_2<T> request) {
        final Request httpRequest;
        try {
            httpRequest = new Request.Builder().url(request.url).build();
        } catch (IllegalArgumentException e) {
            // OkHttp rejects a malformed URL here, before any thread is involved.
            if (request.dirPath == null) {
                onMain(() -> request.D.a(new ANError(e)));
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
                    onMain(() -> request.D.a(new ANError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    parse(request, response);
                }
            });
        }
    }

    public <T> void parse(final c.b.a.a_2<T> request, Response response) {
        final T result;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            result = gson.fromJson(body.string(), request.P);
        } catch (IOException | RuntimeException e) {
            // RuntimeException covers Gson's JsonSyntaxException.
            onMain(() -> request.D.a(new ANError(e)));
            return;
        }
        onMain(() -> request.D.a(result));
    }

    public void download(final c.b.a.a_2<?> request, Response response) {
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
                    if (request.E != null) {
                        final long soFar = done;
                        onMain(() -> request.E.a(soFar, total));
                    }
                }
            }
        } catch (IOException e) {
            // No error listener to tell (see onFailure above); a partial file must not be
            // mistaken for a finished one.
            file.delete();
            return;
        }
        onMain(() -> request.G.a());
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
