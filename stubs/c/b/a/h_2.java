// Stand-in for Fast Android Networking's ResponseType (shrunk name kept). The app only asks for
// PARSED: the body is read with Gson into the request's class P.
package c.b.a;

public enum h_2 {
    PARSED
}
