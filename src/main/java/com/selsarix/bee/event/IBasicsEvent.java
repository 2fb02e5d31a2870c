package com.selsarix.bee.event;

import com.selsarix.bee.chain.ChainByteBean;
import com.selsarix.bee.chain.ChainLogInfoBean;

public interface IBasicsEvent extends IBaseEvent<IBasicsEvent> {
    IBasicsEvent withChain(ChainLogInfoBean chain);

    IBasicsEvent withChain(ChainByteBean chain);

    /**
     * 异步提交
     */
    void submit();

    /**
     * 在当前线程提交
     */
    void submitSync();

    /**
     * 只提交给字节埋点
     */
    void submitToByte();
}
