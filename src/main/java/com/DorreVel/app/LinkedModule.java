package com.DorreVel.app;

/**
 * 已连接的模块，由 OnLinkListener.onLinked 传出
 */
public class LinkedModule {
}
