// Stands in for the TV vendor's external disk record (part of the vendor TV system SDK).
package com.obbetia.framework.data;

import java.io.File;

public class ExternDiskInfo {
    public String label;
    public File path;
    public String devPath;

    public ExternDiskInfo(String label, File path, String devPath) {
        this.label = label;
        this.path = path;
        this.devPath = devPath;
    }
}
