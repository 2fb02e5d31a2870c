package com.selsarix.bee.report;

import android.content.Context;

import com.selsarix.bee.analytics.data.adapter.AbsDataOperation;
import com.selsarix.bee.analytics.encrypt.SensorsDataEncrypt;

/**
 * 由其他进程代为上报时的上报方
 */
public interface IReporter {
    AbsDataOperation getDataOperation(Context context, SensorsDataEncrypt encrypt);

    void setFlushInterval(int flushInterval);

    void setFlushSize(int flushSize);
}
