package com.obderel.cae.libs.wifi;

interface ICaeWifiLinkThroughputListener {
    void onThroughputReported(int downloadThroughput, int throughputJitter, float throughputJitterWeight);
    void onSecondaryThroughputReported(int downloadThroughput, int jitter, float weight);
}
