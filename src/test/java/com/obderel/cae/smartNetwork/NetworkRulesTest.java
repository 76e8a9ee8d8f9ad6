package com.obderel.cae.smartNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.NetworkCapabilities;

import com.obderel.cae.smartNetwork.fastReconnect.CellNetworkStore;
import com.obderel.cae.smartNetwork.networkHandover.NetworkPolicyCenter;
import com.obderel.cae.smartNetwork.networkHandover.NetworkQoeCollector;
import com.obderel.cae.smartNetwork.networkHandover.NetworkRanker;
import com.obderel.cae.smartNetwork.networkHandover.NetworkScore;
import com.obderel.cae.smartNetwork.qoe.CellularLteQoEParam;
import com.obderel.cae.smartNetwork.qoe.WiFiQoEParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the handover jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @After
    public void tearDown() {
        SmartNetworkHarness.reset();
    }

    private static NetworkScore score(int netId, int type, int... policies) {
        NetworkScore score = NetworkScore.create();
        score.setNetId(netId);
        score.setNetType(type);
        for (int policy : policies) {
            score.addPolicy(policy);
        }
        return score;
    }

    @Test
    public void rankerPicksBestValidatedNetwork() {
        NetworkRanker ranker = new NetworkRanker();
        int wifi = NetworkCapabilities.TRANSPORT_WIFI;
        int cell = NetworkCapabilities.TRANSPORT_CELLULAR;
        // nothing validated
        assertEquals(-1, ranker.getBestNetwork(List.of(score(1, wifi, 1, 3, 4), score(2, cell, 1, 3, 4))));
        // a tie goes to Wi-Fi
        assertEquals(1, ranker.getBestNetwork(List.of(score(2, cell, 1, 2, 3, 4), score(1, wifi, 1, 2, 3, 4))));
        // L4 QoE weighs more than L2 QoE
        assertEquals(2, ranker.getBestNetwork(List.of(score(1, wifi, 1, 2, 3), score(2, cell, 1, 2, 4))));
    }

    @Test
    public void qoeCollectorJudgesThroughputAndSignalOverItsWindow() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkPolicyCenter center = new NetworkPolicyCenter(app, null, null);
        NetworkQoeCollector collector = new NetworkQoeCollector(app, center, null, null);
        WiFiQoEParam poor = new WiFiQoEParam();
        poor.setBand(0);
        poor.setThroughput(500);
        collector.onWiFiQoEParamUpdate(poor);
        assertFalse(center.hasMessages(NetworkPolicyCenter.MSG_NETWORK_L2_QOE_BAD));

        collector.start();
        collector.onWiFiQoEParamUpdate(poor);
        assertFalse(center.hasMessages(NetworkPolicyCenter.MSG_NETWORK_L2_QOE_BAD));
        // two samples in a row under the very bad threshold
        collector.onWiFiQoEParamUpdate(poor);
        assertTrue(center.hasMessages(NetworkPolicyCenter.MSG_NETWORK_L2_QOE_BAD));

        CellularLteQoEParam lte = new CellularLteQoEParam();
        lte.setRsrp(-90);
        lte.setRsrq(-10);
        for (int i = 0; i < 3; i++) {
            assertFalse(center.hasMessages(NetworkPolicyCenter.MSG_NETWORK_L2_QOE_GOOD));
            collector.onCellularQoEParamUpdate(lte);
        }
        assertTrue(center.hasMessages(NetworkPolicyCenter.MSG_NETWORK_L2_QOE_GOOD));
    }

    @Test
    public void cellStoreWithoutFileIsEmpty() {
        assertTrue(CellNetworkStore.readCellInfoFromFile(null).isEmpty());
        assertTrue(CellNetworkStore.readCellInfoFromFile("/nonexistent/cell_info.xml").isEmpty());
    }
}
