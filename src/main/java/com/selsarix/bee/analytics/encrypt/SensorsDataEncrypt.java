package com.selsarix.bee.analytics.encrypt;

import com.selsarix.bee.analytics.encrypt.param.CryptoMixedUtil;

import org.json.JSONObject;

/**
 * 用上报公钥加密事件与设备 ID；加密失败时原样返回
 */
public class SensorsDataEncrypt {
    private final String publicKey;

    public SensorsDataEncrypt(String publicKey) {
        this.publicKey = publicKey;
    }

    public String encryptString(String value) {
        if (value == null || publicKey == null || publicKey.isEmpty()) {
            return value;
        }
        try {
            CryptoMixedUtil.Result result = CryptoMixedUtil.encrypt(value, publicKey);
            return result.cipherAesKey + ":" + result.cipherText;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * @return {"ekey": 加密的 AES 密钥, "payloads": 加密的事件}
     */
    public JSONObject encryptTrackData(JSONObject event) {
        if (publicKey == null || publicKey.isEmpty()) {
            return event;
        }
        try {
            CryptoMixedUtil.Result result = CryptoMixedUtil.encrypt(event.toString(), publicKey);
            JSONObject encrypted = new JSONObject();
            encrypted.put("ekey", result.cipherAesKey);
            encrypted.put("payloads", result.cipherText);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return event;
        }
    }
}
