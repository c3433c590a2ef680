// Stand-in for Fast Android Networking's DownloadProgressListener: onProgress(bytes written so
// far, total bytes from Content-Length, -1 when the server sends none), called on the main thread
// after each chunk.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
