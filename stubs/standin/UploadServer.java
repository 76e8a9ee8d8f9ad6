/*
 * Stand-in for the userAware upload server (a remote HTTP endpoint that takes the collected data
 * files), which can't be had here. A small HTTP server on the loopback interface: it takes
 * multipart/form-data POSTs, keeps every file part it receives (by file name) with the request's
 * headers, and answers 200 with the name and size it stored; hold() makes it keep its answers
 * until release() (at most 10 s), so a client's upload can be seen in progress. The app reaches it through the
 * Settings.Global "cae_user_aware_upload_url" that the start and the tests set to url().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public class UploadServer implements Closeable {
    private final HttpServer mServer;
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    private final Map<String, List<String>> mLastHeaders = new LinkedHashMap<>();
    private volatile CountDownLatch mHold = new CountDownLatch(0);

    private UploadServer(HttpServer server) {
        mServer = server;
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server on a free loopback port. */
    public static UploadServer start() throws IOException {
        return new UploadServer(HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/upload";
    }

    /** The files received so far: file name -> bytes, in arrival order. */
    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(mFiles);
    }

    /** The headers of the last upload request. */
    public synchronized Map<String, List<String>> lastHeaders() {
        return new LinkedHashMap<>(mLastHeaders);
    }

    /** Keeps the answers to the requests that come until release(). */
    public void hold() {
        mHold = new CountDownLatch(1);
    }

    public void release() {
        mHold.countDown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        StringBuilder reply = new StringBuilder();
        MediaType type = MediaType.parse(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String boundary = type != null ? type.parameter("boundary") : null;
        if ("POST".equals(exchange.getRequestMethod()) && boundary != null) {
            try (MultipartReader reader = new MultipartReader(
                    Okio.buffer(Okio.source(exchange.getRequestBody())), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String name = fileName(part.headers());
                    byte[] bytes = part.body().readByteArray();
                    if (name != null) {
                        synchronized (this) {
                            mFiles.put(name, bytes);
                        }
                        reply.append("{\"file\":\"").append(name).append("\",\"size\":").append(bytes.length).append('}');
                    }
                }
                synchronized (this) {
                    mLastHeaders.clear();
                    mLastHeaders.putAll(exchange.getRequestHeaders());
                }
                status = reply.length() > 0 ? 200 : 400;
            }
            try {
                mHold.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String fileName(Headers headers) {
        String disposition = headers.get("Content-Disposition");
        if (disposition == null) {
            return null;
        }
        for (String param : disposition.split(";")) {
            String p = param.trim();
            if (p.startsWith("filename=")) {
                return p.substring("filename=".length()).replace("\"", "");
            }
        }
        return null;
    }

    @Override
    public void close() {
        mServer.stop(0);
    }
}
