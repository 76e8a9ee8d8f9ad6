package com.obderel.cae.userAware;

import android.location.Address;

import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.LocationAwareInfo;

import java.util.List;

/**
 * LocationAwareInfoMonitor
 *
 * <p>该接口用于监控设备的位置信息、GNSS信号源信息以及位置报告错误。
 * 实现此接口的类能够接收并处理与设备位置相关的各种状态变化。
 */
public interface LocationAwareInfoMonitor {

    /**
     * 当GNSS引擎启动或停止时调用
     *
     * @param on: 表示GNSS引擎的启用状态；如果为true，表示GNSS引擎已启动；
     *            如果为false，表示GNSS引擎已停止
     */
    void onGnssEngineOn(boolean on);

    /**
     * 当设备的地理位置信息发生变化时调用
     *
     * @param locationAwareInfo : 描述设备位置的新信息
     */
    void onLocationInfoChange(LocationAwareInfo locationAwareInfo);

    /**
     * 当GNSS卫星状态信息发生变化时调用
     * 提供关于设备可见GNSS卫星的详细信息，如星座类型(1:GPS 2:SBAS 3:GLONASS 4:QZSS 5:Beidou 6:GALILEO 7:IRNSS) 等。
     *
     * @param gnssSvAwareInfo : 描述GNSS卫星信号源的新信息
     */
    void onGnssSvInfoChange(GnssSvAwareInfo gnssSvAwareInfo);

    /**
     * 报告设备的地址信息
     *
     * @param addressList : 包含地址信息的列表
     */
    void onReportAddress(List<Address> addressList);

    /**
     * 定位服务错误信息
     *
     * @param errorCode: 错误码
     */
    void onLocationReportError(byte errorCode);
}
