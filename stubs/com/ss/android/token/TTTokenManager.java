/*
 * Stand-in for ByteDance's token SDK (com.ss.android.token), which no registry serves: it keeps
 * the hosts whose requests carry the account token (the real SDK then adds the token headers).
 */
package com.ss.android.token;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TTTokenManager {
    private static final Set<String> sConfigHosts = new CopyOnWriteArraySet<>();

    public static void addConfigHost(List<String> hosts) {
        if (hosts != null) {
            sConfigHosts.addAll(hosts);
        }
    }
}
