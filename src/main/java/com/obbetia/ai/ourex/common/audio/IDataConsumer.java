/*
 * Callback contract that receives a byte buffer through fill.
 */
package com.obbetia.ai.ourex.common.audio;

public interface IDataConsumer {
    public void fill(byte[] buff);
}
