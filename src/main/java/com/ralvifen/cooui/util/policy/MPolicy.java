/*
 * Holds one serializable device and version policy. String fields identify hardware: type, model,
 * CPU, box model, device and company. Three integer start/end pairs bound the Ccos version, the
 * app version and the SDK version. Their defaults run from 0 to a large maximum, so an unset pair
 * spans a wide range.
 */
package com.ralvifen.cooui.util.policy;

import java.io.Serializable;

public class MPolicy implements Serializable {
    /**
     * Keeping this at 1 lets instances written earlier still deserialize after compatible field
     * changes, and changing it makes those stored copies unreadable.
     */
    private static final long serialVersionUID = 1L;
    public String skytype;
    public String skymodel;

    public int ccosStart = 0;//公版Ccos版本开始id
    public int ccosEnd = 2000000000;//公版Ccos版本结束id

    public int appVerStart = 0;//公版版本开始id
    public int appVerEnd = 9999999;//公版版本结束id

    public int sdkStart = 0;//适应的sdk版本开始id
    public int sdkEnd = 99;//适应的sdk版本结束id

    //cpu 类型
    public String cpuinfo;
    //记录盒子的model
    public String skymid;
    //设备 model
    public String device;
    //设备 company
    public String company;

    @Override
    public String toString() {
        // Concatenates every field into one semicolon-separated line, and a null string prints as
        // "null".
        return "skytype : " + skytype+
                "; skymodel : " +skymodel+
                ";ccosStart : " +ccosStart+
                "; ccosEnd : " +ccosEnd+
                "; appVerStart :"+appVerStart+
                "; appVerEnd : "+appVerEnd+
                "; sdkStart : " +sdkStart+
                "; sdkEnd : " +sdkEnd+
                "; cpuinfo : " +cpuinfo+
                "; skymid : " +skymid+
                "; device : " +device+
                "; company : " +company;
    }
}
