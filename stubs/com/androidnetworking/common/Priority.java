// Stand-in for Fast Android Networking's Priority. Only the values the app sets; the stand-in
// queue (ANRequestQueue) runs every request as it comes, so it is not read.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
