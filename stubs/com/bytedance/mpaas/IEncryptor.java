// Stand-in for the ByteDance AppLog SDK (not served): the payload encryptor interface.
package com.bytedance.mpaas;

public interface IEncryptor {
    byte[] encrypt(byte[] data, int length);
}
