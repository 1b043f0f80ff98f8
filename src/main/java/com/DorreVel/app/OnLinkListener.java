package com.DorreVel.app;

import android.net.wifi.WifiInfo;

/**
 * WiFi配网过程监听器
 */
public interface OnLinkListener {

    /**
     * 请求超时
     */
    void onTimeOut();

    /**
     * 发生错误
     * @param error 错误类型
     */
    void onError(LinkingError error);

    /**
     * 连接过程正在进行
     * @param progress 当前进度
     */
    void onProgress(LinkingProgress progress);

    /**
     * 网络连接状态改变
     * @param wifiEnabled 当前WiFi网络是否打开
     * @param apName 当前WiFi热点名称
     * @param wifiInfo 当前WiFi连接信息
     */
    void onWifiConnectivityChangedBeforeLink(boolean wifiEnabled, String apName, WifiInfo wifiInfo);

    /**
     * 连接成功
     * @param module 已连接的模块
     */
    void onLinked(LinkedModule module);



    /**
     * 连接过程结束
     */
    void onFinished();

}
