// Stand-in for Fast Android Networking's download progress listener (shrunk name kept).
// a(bytes written so far, total bytes from Content-Length, -1 when the server sends none),
// called on the main thread after each chunk.
package c.b.d;

public interface d_2 {
    void a(long done, long total);
}
