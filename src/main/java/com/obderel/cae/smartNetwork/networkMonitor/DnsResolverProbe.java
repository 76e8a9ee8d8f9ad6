/*
 * Resolves the host of a URL over one specific Network using the platform DnsResolver, skipping
 * the DNS cache. The caller blocks for up to ten seconds and gets exactly one listener callback on
 * its own thread. executeDnsResolve checks the network, the URL and the host, and reports early
 * failures with a null hostname. sendDnsProbe then sends the query and waits on a
 * CompletableFuture that the shared mCallback completes. Failures are mapped onto the ERROR_CODE_*
 * values.
 */
package com.obderel.cae.smartNetwork.networkMonitor;

import android.net.DnsResolver;
import android.net.Network;

import com.obderel.cae.log.CaeLog;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DnsResolverProbe {
    private static final String TAG = "CaeNetworkMonitor";

    private Network mNetwork;

    /**
     * Values passed to DnsResolverListener.onDnsResolveFailed to say why a resolve failed.
     */
    public static final int ERROR_CODE_UNKNOWN = 0;
    public static final int ERROR_CODE_NETWORK_NOT_AVAILABLE = 1;
    public static final int ERROR_CODE_URL_INVALID = 2;
    public static final int ERROR_CODE_HOST_INVALID = 3;
    public static final int ERROR_CODE_UNKNOWN_HOST = 4;
    public static final int ERROR_CODE_TIMEOUT = 5;

    /**
     * How long, in milliseconds, sendDnsProbe waits for an answer before reporting
     * ERROR_CODE_TIMEOUT.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    private DnsResolver mDnsResolver;
    /**
     * Holds the result of the current query. It is volatile because the resolver's callback thread
     * completes whichever future is stored here when the answer arrives.
     */
    private volatile CompletableFuture<List<InetAddress>> mResultRef = new CompletableFuture<>();

    public DnsResolverProbe(Network network) {
        mNetwork = network;
        mDnsResolver = DnsResolver.getInstance();
    }

    public interface DnsResolverListener {
        /**
         * Notify the successful result of DNS resolve.
         *
         * @param hostname The hostname for a DNS resolve.
         * @param addresses The IP addresses returned by DNS server.
         */
        void onDnsResolveSuccess(String hostname, List<InetAddress> addresses);


        /**
         * Notify the DNS resolve failed for some reason.
         * @param hostname The hostname for a DNS resolve.
         * @param errorCode The error code when do DNS resolve.
         *                  <p>{@link #ERROR_CODE_UNKNOWN}.</p>
         *                  <p>{@link #ERROR_CODE_NETWORK_NOT_AVAILABLE}.</p>
         *                  <p>{@link #ERROR_CODE_URL_INVALID}.</p>
         *                  <p>{@link #ERROR_CODE_HOST_INVALID}.</p>
         *                  <p>{@link #ERROR_CODE_UNKNOWN_HOST}.</p>
         *                  <p>{@link #ERROR_CODE_TIMEOUT}.</p>
         */
        void onDnsResolveFailed(String hostname, int errorCode);
    }

    /**
     * Execute a DNS resolve and wait for it. Once complete the DNS resolve, the result
     * will notify by the DnsResolverListener.
     *
     * @param url a URL used in DNS resolve.
     */
    public void executeDnsResolve(String url, DnsResolverListener listener) {
        // Checks that fail before a host is known report a null hostname to the listener.
        if (mNetwork == null) {
            CaeLog.e(TAG, "network is null");
            listener.onDnsResolveFailed(null, ERROR_CODE_NETWORK_NOT_AVAILABLE);
            return;
        }

        final URL probeUrl = makeURL(url);
        if (probeUrl == null) {
            CaeLog.e(TAG, "url is invalid: " + url);
            listener.onDnsResolveFailed(null, ERROR_CODE_URL_INVALID);
            return;
        }

        String host = probeUrl.getHost();
        if (host == null) {
            CaeLog.e(TAG, "hostname is null");
            listener.onDnsResolveFailed(null, ERROR_CODE_HOST_INVALID);
            return;
        }
        sendDnsProbe(host, listener);
    }

    /**
     * One callback object serves every query; it only completes the current future, and the
     * waiting thread does the reporting.
     */
    private final DnsResolver.Callback<List<InetAddress>> mCallback =
        new DnsResolver.Callback<List<InetAddress>>() {
            @Override
            public void onAnswer(List<InetAddress> answer, int rcode) {
                // An rcode of 0 is the standard DNS no-error code. A no-error reply with no
                // addresses is still treated as an unknown host.
                if (rcode == 0 && answer != null && !answer.isEmpty()) {
                    mResultRef.complete(answer);
                } else {
                    CaeLog.e(TAG, "DNS resolve has answer but empty.");
                    mResultRef.completeExceptionally(new UnknownHostException());
                }
            }
            @Override
            public void onError(DnsResolver.DnsException error) {
                CaeLog.e(TAG, "DNS error resolving. ", error);
                mResultRef.completeExceptionally(error);
            }
        };

    private void sendDnsProbe(String hostname, DnsResolverListener listener) {
        // A fresh future is required for each query, because a future that is already complete
        // would hand back the previous answer at once.
        mResultRef = new CompletableFuture<>();
        // Runnable::run makes the callback run on the resolver's own thread. The null cancellation
        // signal means the query cannot be cancelled from here.
        mDnsResolver.query(
                mNetwork, hostname, DnsResolver.FLAG_NO_CACHE_LOOKUP, Runnable::run, null, mCallback);

        List<InetAddress> ansAddresses = null;
        int dnsErrCode = ERROR_CODE_UNKNOWN;
        try{
            // Blocks the calling thread until mCallback completes the future or DEFAULT_TIMEOUT
            // passes.
            ansAddresses = mResultRef.get(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Both an empty answer and a resolver DnsException arrive here wrapped, and both are
            // reported as ERROR_CODE_UNKNOWN_HOST.
            dnsErrCode = ERROR_CODE_UNKNOWN_HOST;
            CaeLog.e(TAG, "DNS resolve error: ", e);
        } catch (TimeoutException | InterruptedException e) {
            // An interrupted wait is reported the same way as an expired one.
            dnsErrCode = ERROR_CODE_TIMEOUT;
            CaeLog.e(TAG, "DNS resolve timeout: ", e);
        } finally {
            // Sits in finally so the listener always gets exactly one call, with
            // ERROR_CODE_UNKNOWN remaining if no earlier branch set a code.
            if (ansAddresses != null && !ansAddresses.isEmpty()) {
                listener.onDnsResolveSuccess(hostname, ansAddresses);
            } else {
                listener.onDnsResolveFailed(hostname, dnsErrCode);
            }
        }
    }

    /**
     * Returns null for a null or malformed URL, and executeDnsResolve maps null to
     * ERROR_CODE_URL_INVALID.
     */
    private URL makeURL(String url) {
        URL realUrl = null;
        try {
            if (url != null) {
                realUrl = new URL(url);
            }
        } catch (MalformedURLException e) {
            CaeLog.e("URLUtils", "Bad URL: " + url);
        }
        return realUrl;
    }
}
