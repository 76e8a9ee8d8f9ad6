/*
 * Finds UPnP Internet Gateway Devices. It sends an SSDP M-SEARCH to a multicast address and port,
 * which system properties can override, and collects responses for a bounded time. For each new
 * responder that answers "HTTP/1.1 200", it fetches the LOCATION description over HTTP and parses
 * it into a UPnPDevice. Results live in instance fields that each discovery clears, and nothing is
 * synchronized, so one instance should run one discovery at a time. Every call blocks on sleeps
 * and network I/O, so it belongs off Android's main thread.
 */
package com.obderel.cae.statusReport.wifi;

import android.os.SystemClock;
import android.os.SystemProperties;

import com.obderel.cae.log.CaeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

public class UPnPDiscovery {
    private static final String TAG = "UPnPDiscovery";

    private static final String DEFAULT_ADDRESS = "239.255.255.250";
    private static final int DEFAULT_PORT = 1900;
    private static final String DEFAULT_QUERY = "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 1\r\n" +
            "ST: urn:schemas-upnp-org:device:InternetGatewayDevice:1\r\n" +
            "\r\n";

    private static final int DEFAULT_DISCOVERY_TIMEOUT = 6000;
    private static final int DEFAULT_DISCOVERY_RETRY_COUNT = 3;
    private static final int DEFAULT_UDP_SOCKET_TIMEOUT = 2000;
    private static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 3000;
    private static final String LINE_END = "\r\n";

    /**
     * Holds only responders whose description was parsed successfully; a responder that failed is
     * tried again if it replies again within the window.
     */
    private final ArrayList<String> mHosts = new ArrayList<>();
    /**
     * UPnPDevice does not override equals or hashCode, so this set dedupes by identity; the real
     * dedupe comes from mHosts.
     */
    private final HashSet<UPnPDevice> mDevices = new HashSet<>();

    UPnPDiscovery() {
        mHosts.clear();
        mDevices.clear();
    }

    /**
     * Returns the live set, which the next discovery clears.
     */
    public HashSet<UPnPDevice> getDevices() {
        return mDevices;
    }

    public HashSet<UPnPDevice> discoveryUPnPDevices() {
        return discoveryUPnPDevices(SystemProperties.get("cae.status.upnp_address", DEFAULT_ADDRESS),
                SystemProperties.getInt("cae.status.upnp_port", DEFAULT_PORT), DEFAULT_QUERY);
    }

    public HashSet<UPnPDevice> discoveryUPnPDevices(String address, int port, String query) {
        mHosts.clear();
        mDevices.clear();

        sendDiscoveryAndReceive(address, port, query);

        return mDevices;
    }

    private void sendDiscoveryAndReceive(String address, int port, String query) {
        mHosts.clear();

        DatagramSocket discoverySocket = null;
        // Up to three send attempts with a one-second sleep after each failure, so a total failure
        // costs about three seconds of sleep before giving up.
        for (int i = 0; i < DEFAULT_DISCOVERY_RETRY_COUNT; i++) {
            discoverySocket = sendDiscoveryPacket(address, port, query);
            if (discoverySocket != null) {
                break;
            }
            SystemClock.sleep(1000);
        }
        if (discoverySocket == null) {
            CaeLog.e(TAG, "send UPnP discovery packet error.");
            return;
        }

        receiveDiscoveryResponse(discoverySocket);
    }

    private DatagramSocket sendDiscoveryPacket(String address, int port, String query) {
        DatagramSocket socket = null;

        try {
            // Created unbound so that setReuseAddress can take effect before send binds it to an
            // ephemeral port.
            socket = new DatagramSocket(null);

            InetAddress broadcastAddress = InetAddress.getByName(address);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            // Each receive waits at most two seconds, so two seconds of silence ends collection
            // before the six-second window.
            socket.setSoTimeout(DEFAULT_UDP_SOCKET_TIMEOUT);

            DatagramPacket dataPacketRequest = new DatagramPacket(query.getBytes(), query.length(), broadcastAddress, port);
            socket.send(dataPacketRequest);

            return socket;
        } catch (Exception e) {
            if (socket != null) {
                socket.close();
            }
        }
        return null;
    }

    private void receiveDiscoveryResponse(DatagramSocket socket) {
        long curTime = System.currentTimeMillis();
        long startTime = curTime;

        try {
            // The window counts from the first receive, and curTime is refreshed after each
            // packet, including HTTP fetch time. For example, replies every second continue until
            // six seconds have passed, but a receive that starts at 5.9 s may still block until
            // about 7.9 s.
            while (curTime - startTime < DEFAULT_DISCOVERY_TIMEOUT) {
                // Datagrams longer than 2048 bytes are truncated to the buffer.
                byte[] buffer = new byte[2048];
                DatagramPacket dataPacketResponse = new DatagramPacket(buffer, buffer.length);

                try {
                    socket.receive(dataPacketResponse);
                } catch (SocketTimeoutException e) {
                    break;
                }

                String response = new String(dataPacketResponse.getData(), 0, dataPacketResponse.getLength());
                String responseAddr = dataPacketResponse.getAddress().getHostAddress();

                if (mHosts.contains(responseAddr)) {
                    // 已经解析了
                    curTime = System.currentTimeMillis();
                    continue;
                }

                // Only responses whose first 12 characters match "HTTP/1.1 200", ignoring case,
                // are parsed; shorter packets and other messages are dropped.
                if (response.length() >= 12) {
                    String header = response.substring(0, 12);
                    if (header.equalsIgnoreCase("HTTP/1.1 200") && parseUPnPPacket(responseAddr, response)) {
                        mHosts.add(responseAddr);
                    }
                }
                curTime = System.currentTimeMillis();
            }
        } catch(IOException e ) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private boolean parseUPnPPacket(String hostAddress, String dataPacket) {
        // get xml location
        String locationHeader = "LOCATION: ";
        String location = parseUPnPHeader(dataPacket, locationHeader);
        if (location.length() <= "http://".length()) {
            CaeLog.i(TAG, "get location length error");
            return false;
        }
        if (!isLocationOnHost(location, hostAddress)) {
            CaeLog.i(TAG, "location host does not match responder address");
            return false;
        }

        // get http content
        String xmlData = "";
        // Up to three fetch attempts with a 500 ms pause between them; an empty result counts as
        // failure.
        for (int i = 0; i < DEFAULT_DISCOVERY_RETRY_COUNT; i++) {
            xmlData = getHttpContent(location);
            if (!xmlData.isEmpty()) {
                break;
            }
            SystemClock.sleep(500);
        }
        if (xmlData.isEmpty()) {
            CaeLog.i(TAG, "get http content length error");
            return false;
        }

        // A device enters mDevices only if its XML parses, and the caller records its host only in
        // that case.
        UPnPDevice device = new UPnPDevice(hostAddress, location);
        if (device.parseXmlData(xmlData)) {
            mDevices.add(device);
            return true;
        }

        CaeLog.i(TAG, "parse UPnP xml data error");
        return false;
    }

    private boolean isLocationOnHost(String location, String hostAddress) {
        try {
            String host = new URL(location).getHost();
            if (host == null || host.isEmpty()) {
                return false;
            }
            return InetAddress.getByName(host).getHostAddress().equals(hostAddress);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The header name is matched case-insensitively but must be followed by exactly one space;
     * "LOCATION:http…" is not found. The value runs to the next CRLF or, if none follows, to the
     * end of the packet.
     */
    private String parseUPnPHeader(String dataPacket, String dataHeader) {
        int indexOfHeader = indexOfIgnoreCase(dataPacket, dataHeader);
        String headerData = "";
        if (indexOfHeader != -1) {
            int beginIdxOfHeader = indexOfHeader + dataHeader.length();
            int endIdxOfHeader = dataPacket.indexOf(LINE_END, beginIdxOfHeader);
            if (endIdxOfHeader == -1) {
                endIdxOfHeader = dataPacket.length();
            }
            headerData = dataPacket.substring(beginIdxOfHeader, endIdxOfHeader);
        }
        return headerData;
    }

    /**
     * Naive scan comparing each start position; an empty target matches at 0, and no match returns
     * -1.
     */
    private static int indexOfIgnoreCase(String source, String target) {
        for (int i = 0; i + target.length() <= source.length(); i++) {
            if (source.regionMatches(true, i, target, 0, target.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the body, or an empty string on a non-200 code or any exception. Redirects are not
     * followed, so a 3xx counts as failure. Lines are joined with no separators, and the stream is
     * decoded with the platform default charset.
     */
    private String getHttpContent(String location) {
        HttpURLConnection httpURLConnection = null;
        int responseCode = 0;

        BufferedReader bufferedReader = null;
        StringBuilder response = new StringBuilder();

        try {
            URL obj = new URL(location);
            httpURLConnection = (HttpURLConnection) obj.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setConnectTimeout(DEFAULT_HTTP_SOCKET_TIMEOUT);
            httpURLConnection.setReadTimeout(DEFAULT_HTTP_SOCKET_TIMEOUT);

            // Asks the server to close the connection after the response, so nothing is kept open
            // between retries.
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

            responseCode = httpURLConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                CaeLog.i(TAG, "get UPnP location url:" + location + " response code:" + responseCode);
                return "";
            }

            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String inputLine;

            while ((inputLine = bufferedReader.readLine()) != null) {
                response.append(inputLine);
            }

            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return "";
    }
}
