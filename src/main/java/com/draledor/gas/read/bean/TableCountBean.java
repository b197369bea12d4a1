/*
 * Holds one row of reading progress for a meter type and bookCode: how many meters should be read,
 * have been read, are unread and are waiting to be transmitted. The counts are plain ints set
 * independently, so nothing keeps unReadCount equal to shouldCount minus readCount; whoever builds
 * the bean supplies consistent numbers.
 */
package com.draledor.gas.read.bean;

public class TableCountBean {
    private String bookCode;
    //表计类型
    private String meterType;
    //应抄表数量
    private int shouldCount;
    //抄表数量
    private int readCount;
    //未抄表数量
    private int unReadCount;
    //待传输数量
    private int waitCount;

    /**
     * Argument order differs from field order, with waitCount before unReadCount: new
     * TableCountBean("T", "B", 10, 6, 2, 4) gives readCount 6, waitCount 2 and unReadCount 4.
     */
    public TableCountBean(String meterType, String bookCode, int shouldCount, int readCount, int waitCount, int unReadCount) {
        this.meterType = meterType;
        this.bookCode = bookCode;
        this.shouldCount = shouldCount;
        this.waitCount = waitCount;
        this.readCount = readCount;
        this.unReadCount = unReadCount;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public int getShouldCount() {
        return shouldCount;
    }

    public void setShouldCount(int shouldCount) {
        this.shouldCount = shouldCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
