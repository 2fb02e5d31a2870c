// Stand-in for the vendor TV system SDK (not served): a numeric config value within a range.
package com.elraro.system.data;

public class TCRangeSetData extends TCSetData {
    private int current;
    private int min;
    private int max = 100;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    protected String valueText() {
        return String.valueOf(current);
    }
}
