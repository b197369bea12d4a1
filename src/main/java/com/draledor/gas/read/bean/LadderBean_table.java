/*
 * Row model for a SmartTable view: each instance is one table row, and the annotations give the
 * table title and the header of each of the five text columns.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "阶梯查看")
public class LadderBean_table {
    @SmartColumn(name = "气阶")
    private String ladder;
    /**
     * The field is named top but sits under the range header, so it holds the range text shown in
     * that column.
     */
    @SmartColumn(name = "范围")
    private String top;
    @SmartColumn(name = "已用")
    private String used;
    @SmartColumn(name = "未用")
    private String unused;
    /**
     * Every column value is a string and is displayed as given, with no formatting here.
     */
    @SmartColumn(name = "单价")
    private String price;

    public String getLadder() {
        return ladder;
    }

    public void setLadder(String ladder) {
        this.ladder = ladder;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getUnused() {
        return unused;
    }

    public void setUnused(String unused) {
        this.unused = unused;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
