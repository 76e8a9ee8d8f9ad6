package com.obderel.cae.smartNetwork.networkMonitor;

import android.net.Network;
import android.os.SystemClock;

import com.obderel.cae.log.CaeLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * HTTP probe on one network that runs on a worker thread while the caller waits. A 204 counts as
 * success, other 2xx/3xx codes as a captive portal, and anything else as failure.
 */
public class HttpConnectionProbe{
    private static final String TAG = "CaeNetworkMonitor";
    private static final boolean DEBUG = true;

    private Network mNetwork;
    private String mUrl;

    //HTTP probe Status Code
    public static final int SUCCESS_RESPONSE_CODE_200 = 200;
    public static final int SUCCESS_RESPONSE_CODE_204 = 204;
    public static final int FAILED_RESPONSE_CODE = 599;

    public static final int ERROR_CODE_UNKNOWN = 0;
    public static final int ERROR_CODE_NETWORK_NOT_AVAILABLE = 1;
    public static final int ERROR_CODE_HTTP_PROBE_URL_INVALID = 2;
    public static final int ERROR_CODE_HTTP_PROBE_UNKNOWN_HOST = 3;
    public static final int ERROR_CODE_HTTP_PROBE_SOCKET_TIMEOUT = 4;
    public static final int ERROR_CODE_HTTP_PROBE_ENFORCE_TIMEOUT = 5;

    private static final String DEFAULT_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/60.0.3112.32 Safari/537.36";

    private static final int HTTP_PROBE_ENFORCE_TIMEOUT_MILLIS = 10000;
    private static final int HTTP_PROBE_SOCKET_TIMEOUT_MILLIS = 8000;

    public interface HttpProbeListener {

        /**
         * Notify the result of captive portal detection. The captive portal requires user login in.
         * @param status The status code returned by captive portal server.
         * @param redirectUrl The redirect URL returned by captive portal server.
         */
        void onProbePortal(int status, String redirectUrl);

        /**
         *Notify the result of captive portal detection is success.
         * @param status The status code returned by captive portal server.
         * @param rtt The time for captive portal detection.
         */
        void onProbeSuccess(int status, int rtt);

        /**
         *Notify the result of captive portal detection is failed.
         * @param status The status code returned by captive portal server.
         * @param errorCode The error code when do captive portal detection.
         *                  <p>{@link #ERROR_CODE_UNKNOWN}.</p>
         *                  <p>{@link #ERROR_CODE_NETWORK_NOT_AVAILABLE}.</p>
         *                  <p>{@link #ERROR_CODE_HTTP_PROBE_URL_INVALID}.</p>
         *                  <p>{@link #ERROR_CODE_HTTP_PROBE_UNKNOWN_HOST}.</p>
         *                  <p>{@link #ERROR_CODE_HTTP_PROBE_SOCKET_TIMEOUT}.</p>
         *                  <p>{@link #ERROR_CODE_HTTP_PROBE_ENFORCE_TIMEOUT}.</p>
         */
        void onProbeFailure(int status, int errorCode);
    }

    /**
     * Constructor of HttpProbe instance.
     *
     * @param network The network used to send HTTP probe.
     */
    public HttpConnectionProbe(Network network) {
        mNetwork = network;
    }

    /**
     * Execute a HTTP probe on a worker thread and wait for it; the result is
     * notified by the listener.
     *
     * @param url a URL used in HTTP probe.
     */
    public void executeHttpProbe(String url, HttpProbeListener listener) {
        int responseCode;
        // Kept as the fallback redirect target when a portal response has no Location header.
        mUrl = url;
        if (mNetwork == null) {
            responseCode = FAILED_RESPONSE_CODE;
            listener.onProbeFailure(responseCode, ERROR_CODE_NETWORK_NOT_AVAILABLE);
            CaeLog.e(TAG, "network is null.");
            return;
        }

        URL probeUrl = makeURL(url);
        if (probeUrl == null) {
            responseCode = FAILED_RESPONSE_CODE;
            listener.onProbeFailure(responseCode, ERROR_CODE_HTTP_PROBE_URL_INVALID);
            CaeLog.e(TAG, "url is invalid: " + url);
            return;
        }
        sendHttpProbe(probeUrl, listener);
    }

    private void sendHttpProbe(final URL url, final HttpProbeListener listener) {
        // Each probe gets its own thread, which is shut down in the finally block below.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Set once the caller has reported the enforced timeout, so the worker stays silent and
        // the listener gets a single result.
        final AtomicBoolean requestTimeout = new AtomicBoolean(false);

        Future<?> future = executor.submit(() -> {
            HttpURLConnection urlConnection = null;
            int responseCode = FAILED_RESPONSE_CODE;
            long requestTimestamp = 0;
            try {
                urlConnection = makeProbeConnection(url);
                // Request headers are read before getResponseCode(), because URLConnection rejects
                // getRequestProperties() once it is connected.
                String headers = urlConnection.getRequestProperties().toString();

                // The RTT covers getResponseCode(), which includes connecting and waiting for the
                // first response.
                requestTimestamp = SystemClock.elapsedRealtime();
                responseCode = urlConnection.getResponseCode();
                final String redirectURL = urlConnection.getHeaderField("location");
                final long responseTimestamp = SystemClock.elapsedRealtime();
                final int rtt = (int) (responseTimestamp - requestTimestamp);

                // A result arriving after the enforced timeout is dropped.
                if (!requestTimeout.get()) {
                    CaeLog.i(TAG,
                            "time=" + rtt + "ms ret=" + responseCode + " request=" + headers
                                    + " headers=" + urlConnection.getHeaderFields());
                    // Only 204 is success. For example, 302 with a Location header reports that
                    // URL as a portal, and 200 without one reports the probe URL.
                    if (isSuccessCode(responseCode)) {
                        listener.onProbeSuccess(responseCode, rtt);
                    } else if (isPortalCode(responseCode)) {
                        String redirectUrl =
                                Optional.ofNullable(redirectURL).orElse(mUrl);
                        listener.onProbePortal(responseCode, redirectUrl);
                    } else if (isFailedCode(responseCode)) {
                        listener.onProbeFailure(responseCode, ERROR_CODE_UNKNOWN);
                    }
                }

            } catch (IOException e) {
                // cancel(true) interrupts the worker, which usually surfaces here as an
                // IOException that must not produce a second report.
                if (requestTimeout.get()) {
                    return;
                }
                CaeLog.e(TAG, "http probe failed: " + e.getMessage());

                if (e instanceof UnknownHostException) {
                    // If getResponseCode() threw, responseCode is still FAILED_RESPONSE_CODE
                    // (599).
                    listener.onProbeFailure(responseCode, ERROR_CODE_HTTP_PROBE_UNKNOWN_HOST);
                } else if (e instanceof SocketTimeoutException) {
                    listener.onProbeFailure(responseCode, ERROR_CODE_HTTP_PROBE_SOCKET_TIMEOUT);
                } else {
                    listener.onProbeFailure(responseCode, ERROR_CODE_UNKNOWN);
                }

            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });

        try {
            // Connect and read each allow 8 s and could total 16 s, so this caps the caller's wait
            // at 10 s.
            future.get(HTTP_PROBE_ENFORCE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            CaeLog.e(TAG, "http probe task timeout and cancel task. " + e.getMessage());
            requestTimeout.set(true);
            future.cancel(true);
            listener.onProbeFailure(FAILED_RESPONSE_CODE, ERROR_CODE_HTTP_PROBE_ENFORCE_TIMEOUT);
        } catch (ExecutionException | InterruptedException e) {
            CaeLog.e(TAG, "http probe task failed. " + e.getMessage());
            listener.onProbeFailure(FAILED_RESPONSE_CODE, ERROR_CODE_UNKNOWN);
        } finally {
            // shutdown() does not wait, so a cancelled worker may still be finishing when this
            // returns.
            executor.shutdown();
        }
    }

    private URL makeURL(String url) {
        URL realUrl = null;
        try {
            if (url != null) {
                realUrl = new URL(url);
            }
        } catch (MalformedURLException e) {
            CaeLog.e(TAG, "Bad URL: " + url);
        }
        return realUrl;
    }

    private HttpURLConnection makeProbeConnection(
            URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) mNetwork.openConnection(url);
        conn.setConnectTimeout(HTTP_PROBE_SOCKET_TIMEOUT_MILLIS);
        conn.setReadTimeout(HTTP_PROBE_SOCKET_TIMEOUT_MILLIS);

        // Closing the connection after each probe means the next probe cannot reuse a pooled
        // connection.
        conn.setRequestProperty("Connection", "close");
        // Caching is off so a stored response cannot hide a portal.
        conn.setUseCaches(false);
        // Send a browser-like user-agent.
        conn.setRequestProperty("User-Agent", DEFAULT_USER_AGENT);
        return conn;
    }

    /**
     * Returns true if the responseCode specified means that the probe success.
     *
     * @param responseCode Response received for the http probe.
     * @return the probe success or not.
     */
    public static boolean isSuccessCode(int responseCode) {
        return responseCode == SUCCESS_RESPONSE_CODE_204;
    }

    /**
     * Returns true if the responseCode indicates that there's a captive portal.
     *
     * @param responseCode Response received for the http probe.
     * @return the captive portal server get portal response or not.
     */
    public static boolean isPortalCode(int responseCode) {
        // Covers 200–399 except 204, for example 200, 302 or 307.
        return !isSuccessCode(responseCode) && responseCode >= 200 && responseCode <= 399;
    }

    /**
     * Returns true if the responseCode indicates that the http probe is failed.
     *
     * @param responseCode Response received for the http probe.
     * @return the http probe failed.
     */
    public static boolean isFailedCode(int responseCode) {
        // Covers every remaining code, for example 404, 500, 599 or -1.
        return !isSuccessCode(responseCode) && !isPortalCode(responseCode);
    }
}
