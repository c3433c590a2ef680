// Stand-in for Fast Android Networking's ANError: the failure the stand-in queue (ANRequestQueue)
// hands to a parsed listener; the cause is the OkHttp/Gson exception behind it.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
