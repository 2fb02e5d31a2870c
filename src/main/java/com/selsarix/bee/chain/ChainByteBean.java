package com.selsarix.bee.chain;

import java.io.Serializable;

/**
 * 字节埋点使用的链路：来源与上级
 */
public class ChainByteBean implements Serializable {
    public ChainSourceBean chain_source_node;
    public ChainReferBean chain_refer_node;
}
