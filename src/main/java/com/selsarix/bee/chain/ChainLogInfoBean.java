package com.selsarix.bee.chain;

import java.io.Serializable;

/**
 * 事件来源链路：频道节点与上级节点
 */
public class ChainLogInfoBean implements Serializable {
    public ChainLogNodeBean chain_channel_node;
    public ChainLogNodeBean chain_parent_node;
}
