// Stand-in for Fast Android Networking's ANRequest, with its two builders: GetRequestBuilder and
// DownloadBuilder. It only holds what the app sets; the stand-in queue ANRequestQueue runs it on
// OkHttp 3 and parses with Gson.
package com.androidnetworking.common;

import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

public class ANRequest<T> {
    public String url;
    public Object tag;
    public Priority priority;
    // Set for downloads only: the body is written to dirPath/fileName.
    public String dirPath;
    public String fileName;

    // Class Gson parses the body into (PARSED requests).
    public Class<T> responseClass;
    // Response type; the app only uses PARSED.
    public ResponseType responseType;
    public ParsedRequestListener<T> parsedRequestListener;
    public DownloadProgressListener downloadProgressListener;
    public DownloadListener downloadListener;

    public ANRequest(GetRequestBuilder builder) {
        url = builder.url;
        tag = builder.tag;
        priority = builder.priority;
    }

    public ANRequest(DownloadBuilder<?> builder) {
        url = builder.url;
        tag = builder.tag;
        priority = builder.priority;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public static class GetRequestBuilder {
        public String url;
        public Object tag;
        public Priority priority;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public <T> ANRequest<T> build() {
            return new ANRequest<>(this);
        }
    }

    // Generic only because the caller writes `new DownloadBuilder<>(...)`.
    public static class DownloadBuilder<T> {
        public String url;
        public String dirPath;
        public String fileName;
        public Object tag;
        public Priority priority;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
