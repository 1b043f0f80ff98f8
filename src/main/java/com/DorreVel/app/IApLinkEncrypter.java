package com.DorreVel.app;

/**
 * 网络配置的加密/解密接口
 */
public interface IApLinkEncrypter {
    /**
     * 加密
     *
     * @param data 加密前的数据
     * @return 加密后的数据
     */
    String encrypt(String data) throws Exception;

    /**
     * 解密
     *
     * @param encryptedData 加密后的数据
     * @return 解密后的数据
     */
    String decrypt(String encryptedData) throws Exception;

}
