package com.draledor.gas.check.bean;

/**
 * One row of the expandable meter list: type 0 is a parent row (parentTxt), type 1 the child row
 * showing childBean; expand tells whether a parent's child row is shown.
 */
public class DataBean {

    /**
     * 0 marks a parent row and 1 a child row.
     */
    private int type;
    private String ID;
    private String parentTxt;
    /**
     * Only child rows use this; parent rows use parentTxt instead.
     */
    private MeterBean childBean;
    /**
     * Only parent rows use this flag.
     */
    private boolean expand;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public String getParentTxt() {
        return parentTxt;
    }

    public void setParentTxt(String parentTxt) {
        this.parentTxt = parentTxt;
    }

    public MeterBean getChildBean() {
        return childBean;
    }

    public void setChildBean(MeterBean childBean) {
        this.childBean = childBean;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
