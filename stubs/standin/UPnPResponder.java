// Stand-in for a router's UPnP (SSDP) responder, on loopback only, never multicast: answers
// M-SEARCH requests sent to its UDP port with a LOCATION on its own HTTP server, which serves the
// root device description XML built from the manufacturer and friendly name it is given.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UPnPResponder implements AutoCloseable {
    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:InternetGatewayDevice:1";
    private final DatagramSocket mSsdpSocket;
    private final HttpServer mHttpServer;
    private final String mLocation;

    public UPnPResponder(String manufacturer, String friendlyName) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        String xml = "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n<deviceType>" + DEVICE_TYPE + "</deviceType>\n"
                + "<friendlyName>" + friendlyName + "</friendlyName>\n"
                + "<manufacturer>" + manufacturer + "</manufacturer>\n"
                + "<modelName>" + friendlyName + "</modelName>\n</device>\n</root>\n";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        mHttpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        mHttpServer.createContext("/rootDesc.xml", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mHttpServer.start();
        mLocation = "http://" + loopback.getHostAddress() + ":" + mHttpServer.getAddress().getPort() + "/rootDesc.xml";

        mSsdpSocket = new DatagramSocket(new InetSocketAddress(loopback, 0));
        Thread t = new Thread(this::serveSsdp, "upnp-responder");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return mSsdpSocket.getLocalPort();
    }

    private void serveSsdp() {
        byte[] buf = new byte[2048];
        while (!mSsdpSocket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                mSsdpSocket.receive(request);
                String search = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                if (!search.startsWith("M-SEARCH") || !(search.contains(DEVICE_TYPE) || search.contains("ssdp:all"))) {
                    continue;
                }
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=120\r\nST: " + DEVICE_TYPE + "\r\n"
                        + "USN: uuid:cae-standin::" + DEVICE_TYPE + "\r\nEXT:\r\nSERVER: Linux UPnP/1.0\r\n"
                        + "LOCATION: " + mLocation + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                mSsdpSocket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            } catch (IOException e) {
                // socket closed
            }
        }
    }

    @Override
    public void close() {
        mSsdpSocket.close();
        mHttpServer.stop(0);
    }
}
