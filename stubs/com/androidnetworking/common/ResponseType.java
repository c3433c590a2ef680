// Stand-in for Fast Android Networking's ResponseType. The app only asks for PARSED: the body is
// read with Gson into the request's responseClass.
package com.androidnetworking.common;

public enum ResponseType {
    PARSED
}
