// Stand-in for the vendor TV system SDK (not served): a text config value.
package com.elraro.system.data;

public class TCInfoSetData extends TCSetData {
    private String current = "";

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    @Override
    protected String valueText() {
        return current;
    }
}
