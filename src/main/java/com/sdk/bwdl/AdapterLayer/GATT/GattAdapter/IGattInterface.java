package com.sdk.bwdl.AdapterLayer.GATT.GattAdapter;

/**
 * 如果有个性化需求，可实现此接口以支持定制
 * Gatt模式下支持的行为
 */
public interface IGattInterface {
}
