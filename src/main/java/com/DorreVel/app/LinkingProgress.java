package com.DorreVel.app;

/**
 * 配网连接的当前进度
 */
public enum LinkingProgress {

    /**
     * 正在扫描热点列表
     */
    SCAN_AP,

    /**
     * 开始连接设备的热点
     */
    CONNECT_AP,

    /**
     * 开始配置设备的热点
     */
    CONFIG_AP,

    /**
     * 设备的热点进入重启状态
     */
    RESTART_AP,

    /**
     * 连接原WiFi热点
     */
    CONNECT_ORIGINAL_AP,

    /**
     * 开始寻找设备
     */
    FIND_DEVICE,
}
