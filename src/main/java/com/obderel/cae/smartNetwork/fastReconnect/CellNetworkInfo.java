package com.obderel.cae.smartNetwork.fastReconnect;

import java.util.List;

/**
 * Associates one cell ID with the list of SSIDs recorded under it.
 */
public class CellNetworkInfo {
    //基站ID
    private long mCellId;
    //该基站层下的ssid列表
    private List<String> mNetworkList;

    public CellNetworkInfo() {
    }

    /**
     * The list is stored as given, not copied; it must be mutable for addNetwork to work.
     */
    public CellNetworkInfo(long cellId, List<String> networkList) {
        this.mCellId = cellId;
        this.mNetworkList = networkList;
    }

    /**
     * 获取基站cellid
     * @return 返回基站cellId
     */
    public long getCellId() {
        return mCellId;
    }

    /**
     * 获取ssid列表
     * @return 返回该基站下的所有ssid
     */
    public List<String> getNetworkList() {
        return mNetworkList;
    }

    /**
     * 设置基站cellid
     * @param cellId 基站cellid
     * @return 返回设置后的基站cellid
     */
    public long setCellId(long cellId) {
        this.mCellId = cellId;
        return mCellId;
    }

    /**
     * 设置ssid列表
     * @param networkList 覆盖原列表，用该参数设置新的ssid列表
     * @return 返回设置后的ssid列表
     */
    public List<String> setNetworkList(List<String> networkList) {
        this.mNetworkList = networkList;
        return mNetworkList;
    }

    /**
     * 将网络加入列表，已存在则不重复添加
     * @param networkId 连接的网络
     * @return 返回该网络
     */
    public String addNetwork(String networkId) {
        // Requires a list to be set first; the no-arg constructor leaves mNetworkList null. A null
        // networkId is ignored and null is returned.
        if (networkId == null) {
            return null;
        }

        if (!mNetworkList.contains(networkId)) {
            mNetworkList.add(networkId);
        }
        return networkId;
    }


}
