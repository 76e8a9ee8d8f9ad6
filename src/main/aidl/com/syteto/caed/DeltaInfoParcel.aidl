package com.syteto.caed;

parcelable DeltaInfoParcel {
    int center_freq;
    int total_tx_mpdu;
    int total_rx_mpdu;
    int total_tx_retries;
    int tx_speed_kbps;
    int rx_speed_kbps;
    float on_time_rate;
    float rl_cca_busy_rate;
    float channel_busy_rate;
    float per;
    float rl_tx_link_speed;
    float rl_rx_link_speed;
}
