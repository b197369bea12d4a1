package com.draledor.gas.check.bean;

/**
 * EventBus event carrying the date picked in the date dialog.
 */
public class SelectDateBean {

    private String date;

    /**
     * The date is kept as the text the dialog produced; nothing here parses it.
     */
    public SelectDateBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
