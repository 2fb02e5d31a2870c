package com.selsarix.bee.chain;

import java.io.Serializable;

/**
 * 链路中的一个节点：页面、层、位置
 */
public class ChainLogNodeBean implements Serializable {
    public String page_id;
    public String page_name;
    public String layer_id;
    public String layer_name;
    public String item_id;
    public String item_name;
    public String item_pid;
}
