/*
 * Stand-in for the maker's cloud server that CloudService posts its reports to. A small HTTP
 * server on the loopback interface (127.0.0.1, a free port): it records the body of each POST
 * and answers with the status it is set to (200 unless told otherwise). Point the app at it
 * with the cloud URL setting (system property persist.sys.cae.cloud_url = url()).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CloudServer implements Closeable {
    private final HttpServer mServer;
    private final List<String> mBodies = new ArrayList<>();
    private volatile int mStatus = 200;

    public CloudServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (mBodies) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    mBodies.add(body);
                    mBodies.notifyAll();
                }
            }
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(mStatus, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/cae/report";
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /** The bodies posted so far, waiting up to timeoutMs for at least count of them. */
    public List<String> awaitBodies(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (mBodies) {
            while (mBodies.size() < count && System.currentTimeMillis() < end) {
                mBodies.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(mBodies);
        }
    }

    @Override
    public void close() {
        mServer.stop(0);
    }
}
