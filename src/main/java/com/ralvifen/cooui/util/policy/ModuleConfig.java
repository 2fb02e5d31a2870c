/*
 * Groups two lists of MPolicy entries, general and specify, under one model name, and keeps the
 * whole graph serializable so it can be stored as one object.
 */
package com.ralvifen.cooui.util.policy;

import java.io.Serializable;
import java.util.List;

public class ModuleConfig implements Serializable{
    private static final long serialVersionUID = 1L;
    public  String model;
    public List<MPolicy> general;
    public List<MPolicy> specify;

    @Override
    public String toString() {
        return "ModuleConfig{" +
                "model='" + model + '\'' +
                ", general=" + general +
                ", specify=" + specify +
                '}';
    }
}
