/*
 * Serializable holder pairing an integer version, starting at 0, with a description string,
 * starting empty, which toString prints for logging.
 */
package com.selsarix.os.multimodel.bean;

import java.io.Serializable;

public class ModelInfoExpand implements Serializable {
    public int version =0;//信息版本
    public String modelDesc = "";

    @Override
    public String toString() {
        return "ModelInfoExpand{" +
                "version=" + version +
                ", modelDesc='" + modelDesc + '\'' +
                '}';
    }
}
