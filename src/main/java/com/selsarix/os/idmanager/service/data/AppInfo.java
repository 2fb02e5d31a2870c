package com.selsarix.os.idmanager.service.data;

import java.io.Serializable;

public class AppInfo implements Serializable {
    public String appId;
    public String appSign;
    public String aaId;
    public String vaId;
    public String maskId;
}
