package com.selsarix.bee.chain;

import java.io.Serializable;

public class ChainReferBean implements Serializable {
    public String page_id_refer;
    public String page_title_refer;
    public String module_id_refer;
    public String module_name_refer;
    public String slot_id_refer;
    public String slot_name_refer;
    public String slot_pos_refer;
}
