package com.selsarix.bee;

/**
 * 设备标识：vaid、aaid、oaid
 */
public interface IIdentifyProvider {
    String getVAID();

    String getAAID();

    String getOAID();
}
