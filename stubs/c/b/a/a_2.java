// Stand-in for Fast Android Networking's ANRequest (shrunk names kept), with its two builders:
// i = GET request builder, h_2 = download builder. It only holds what the app sets; the stand-in
// queue c.b.e.a_2 runs it on OkHttp 3 and parses with Gson.
package c.b.a;

public class a_2<T> {
    public String url;
    public Object tag;
    public f_2 priority;
    // Set for downloads only: the body is written to dirPath/fileName.
    public String dirPath;
    public String fileName;

    // Class Gson parses the body into (PARSED requests).
    public Class<T> P;
    // Response type; the app only uses PARSED.
    public c.b.a.h_2 g_3;
    // Parsed-response listener.
    public c.b.d.e_2<T> D;
    // Download progress listener.
    public c.b.d.d_2 E;
    // Download-complete listener.
    public c.b.d.a_2 G;

    public a_2(i builder) {
        url = builder.url;
        tag = builder.tag;
        priority = builder.priority;
    }

    public a_2(h_2<?> builder) {
        url = builder.url;
        tag = builder.c_4;
        priority = builder.a;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    // GET request builder.
    public static class i {
        public String url;
        public Object tag;
        public f_2 priority;

        public i(String url) {
            this.url = url;
        }

        // setTag
        public i a(Object tag) {
            this.tag = tag;
            return this;
        }

        // setPriority
        public i a(f_2 priority) {
            this.priority = priority;
            return this;
        }

        // build
        public <T> a_2<T> a() {
            return new a_2<>(this);
        }
    }

    // Download builder. Generic only because the caller writes `new h_2<>(...)`.
    public static class h_2<T> {
        public String url;
        public String dirPath;
        public String fileName;
        // tag
        public Object c_4;
        // priority
        public f_2 a;

        public h_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
