// Stand-in for Fast Android Networking's ParsedRequestListener. The stand-in queue
// (ANRequestQueue) calls exactly one of the two on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    // The response body parsed with Gson into the request's class.
    void onResponse(T response);

    // Network failure, a status other than 2xx, or a body Gson could not parse.
    void onError(ANError error);
}
