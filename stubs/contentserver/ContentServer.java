// Stand-in for the app's content server (the real one is not known; Nav.url() points here).
// Runs on the JDK's own com.sun.net.httpserver and serves files from a root folder by path:
//   com.norrinia.conversationpro.json   the version file, Gson-read into VersionApp
//   image/collection_<id>.jpg           served from image/collection.jpg when absent
//   image/collection_<id>_header.png    served from image/collection_header.png when absent
//                                       (one tiny placeholder for every collection id)
//   audio/cate_<id>.zip                 one per lesson of the shipped database: a top folder
//                                       cate_<id>/ holding <conversationId>.mp3 for each of its
//                                       lines (the same short silent MP3)
//   anything else missing               404
// GET /translate?lang=<code>&text=<text> answers the JSON string (Gson) of text itself: this
// stand-in cannot translate, it hands the text back unchanged.
// Start: ContentServer.start(port, root) (port 0 = any free port), or main [port] (default 8765)
// serving stubs/content from the working directory.
package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentServer {
    public final HttpServer server;
    public final File root;

    public ContentServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    public static ContentServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        ContentServer contentServer = new ContentServer(server, root);
        server.createContext("/", exchange -> {
            try {
                contentServer.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File root = new File("stubs/content");
        ContentServer contentServer = start(port, root);
        System.out.println("Content server on http://localhost:" + contentServer.port() + "/ serving " + root.getAbsolutePath());
        // The server's own thread does the work; this one just waits until the process is stopped.
        Thread.currentThread().join();
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/translate")) {
            String text = queryValue(exchange.getRequestURI().getRawQuery(), "text");
            if (text == null) {
                send(exchange, 400, "text/plain", "missing text".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(text).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String name = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(root, name);
        // Only files inside root are served.
        String base = root.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!file.isFile()) {
            if (name.matches("image/collection_\\d+\\.jpg")) {
                file = new File(root, "image/collection.jpg");
            } else if (name.matches("image/collection_\\d+_header\\.png")) {
                file = new File(root, "image/collection_header.png");
            }
        }
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    public static String queryValue(String rawQuery, String key) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(k, "UTF-8").equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    public static String contentType(String fileName) {
        if (fileName.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (fileName.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (fileName.endsWith(".png")) {
            return "image/png";
        } else if (fileName.endsWith(".zip")) {
            return "application/zip";
        } else if (fileName.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // 0 would mean "chunked" to HttpServer; -1 means no body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
