// Stand-in for Fast Android Networking's DownloadListener. The stand-in queue (ANRequestQueue)
// calls onDownloadComplete() on the main thread once the file is fully written.
package com.androidnetworking.interfaces;

public interface DownloadListener {
    void onDownloadComplete();
}
