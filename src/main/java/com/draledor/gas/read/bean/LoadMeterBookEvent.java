/*
 * Event object carrying one text message, set at construction and changeable later through its
 * setter.
 */
package com.draledor.gas.read.bean;

public class LoadMeterBookEvent {
    public LoadMeterBookEvent(String loadMessage) {
        this.loadMessage = loadMessage;
    }

    private String loadMessage;

    public String getLoadMessage() {
        return loadMessage;
    }

    public void setLoadMessage(String loadMessage) {
        this.loadMessage = loadMessage;
    }
}
