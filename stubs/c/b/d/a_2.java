// Stand-in for Fast Android Networking's DownloadListener (shrunk name kept). The stand-in queue
// (c.b.e.a_2) calls a() on the main thread once the file is fully written.
package c.b.d;

public interface a_2 {
    void a();
}
