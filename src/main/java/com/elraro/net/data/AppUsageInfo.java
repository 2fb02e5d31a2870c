package com.elraro.net.data;

import java.io.Serializable;

/**
 * Usage time statistics of an app.
 */

public class AppUsageInfo implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    static final long serialVersionUID = 731010835061697353L;

    /**
     * The name of the interacting package.
     */
    public String packageName;


    /**
     * The total time spent interacting with the application within 24 hours.
     */
    public long interval_daily;

    /**
     * The total time spent interacting with the application within 7 days.
     */
    public long interval_weekly;

    @Override
    public String toString()
    {
        // Debug text, for example AppUsageInfo{packageName='a', interval_daily=5,
        // interval_weekly=9}.
        final StringBuilder s = new StringBuilder("AppUsageInfo{");
        s.append("packageName='").append(packageName).append('\'');
        s.append(", interval_daily=").append(interval_daily);
        s.append(", interval_weekly=").append(interval_weekly);
        s.append('}');
        return s.toString();
    }
}
