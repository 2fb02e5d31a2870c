package com.selsarix.bee.chain;

import java.io.Serializable;

public class ChainSourceBean implements Serializable {
    public String page_id_source;
    public String page_title_source;
    public String module_id_source;
    public String module_name_source;
    public String slot_id_source;
    public String slot_name_source;
    public String slot_pos_source;
}
