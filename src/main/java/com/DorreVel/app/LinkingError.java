/*
 * Lists the ways a Wi-Fi provisioning run can fail, from having no usable Wi-Fi through reaching,
 * configuring and restarting the device hotspot, to finding the device.
 */
package com.DorreVel.app;

public enum LinkingError {

    /**
     * 当前没有有效的WiFi连接
     */
    NO_VALID_WIFI_CONNECTION,

    /**
     * 未在WiFi列表中找到设备创建的热点
     */
    AP_NOT_FOUND,

    /**
     * 未能成功连接到设备创建的热点，连接设备热点失败
     */
    AP_CONNECT_FAILED,

    /**
     * 未能成功配置设备的热点
     */
    AP_CONFIG_FAILED,

    /**
     * 重启热点失败
     */
    AP_RESTART_FAILED,

    /**
     * 重新连接原WiFi热点失败
     */
    CONNECT_ORIGINAL_AP_FAILED,

    /**
     * 未能找到设备
     */
    FIND_DEVICE_FAILED,
}
