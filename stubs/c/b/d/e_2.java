// Stand-in for Fast Android Networking's ParsedRequestListener (shrunk name kept). The stand-in
// queue (c.b.e.a_2) calls exactly one of the two on the main thread.
package c.b.d;

import com.androidnetworking.error.ANError;

public interface e_2<T> {
    // The response body parsed with Gson into the request's class.
    void a(T response);

    // Network failure, a status other than 2xx, or a body Gson could not parse.
    void a(ANError error);
}
