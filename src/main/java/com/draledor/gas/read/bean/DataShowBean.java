/*
 * Models a server reply carrying dashboard statistics: a success flag, a message and a nested
 * DataBean of book, meter and revenue figures, shaped to match the sample JSON in its doc comment.
 * Counts are stored as double, as they arrive, and the count getters hand them back as int, while
 * the two money figures stay double.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

public class DataShowBean implements Serializable {


    /**
     * data : {"totalBookNum":3,"readingBookNum":3,"totalMeterNum":3524,"alreadyMeterNum":2700,"noreadyMeterNum":824,"totalMoney":9999999.9900000002,"todayAlreadyMeterNum":0,"todayMoney":0}
     * success : true
     * message : null
     */

    private DataBean data;
    /**
     * Nothing here ties this flag to data, so data stays null unless it was set, whatever this
     * flag says.
     */
    private boolean success;
    /**
     * Declared Object, so callers must check its runtime type before treating it as text.
     */
    private Object message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Nested statistics block with no link back to its outer reply; it can be created and filled
     * on its own.
     */
    public static class DataBean {
        /**
         * totalBookNum : 3
         * readingBookNum : 3
         * totalMeterNum : 3524
         * alreadyMeterNum : 2700
         * noreadyMeterNum : 824
         * totalMoney : 9999999.9900000002
         * todayAlreadyMeterNum : 0
         * todayMoney : 0
         */

        private double totalBookNum;  //全的账本总数
        private double readingBookNum;  //抄表账本数
        /**
         * In the sample, totalMeterNum 3524 equals alreadyMeterNum 2700 plus noreadyMeterNum 824,
         * but nothing here enforces or recomputes that sum.
         */
        private double totalMeterNum;
        private double alreadyMeterNum;
        private double noreadyMeterNum;
        private double totalMoney;  //总营收
        private double todayAlreadyMeterNum;  //已抄表数（今日）；
        private double todayMoney;   //当日营收

        /**
         * The int cast truncates toward zero, so 3.0 gives 3 and a fractional 2.9 would give 2;
         * values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
         */
        public int getTotalBookNum() {
            return (int) totalBookNum;
        }

        public void setTotalBookNum(double totalBookNum) {
            this.totalBookNum = totalBookNum;
        }

        public int getReadingBookNum() {
            return (int) readingBookNum;
        }

        public void setReadingBookNum(double readingBookNum) {
            this.readingBookNum = readingBookNum;
        }

        public int getTotalMeterNum() {
            return (int) totalMeterNum;
        }

        public void setTotalMeterNum(double totalMeterNum) {
            this.totalMeterNum = totalMeterNum;
        }

        public int getAlreadyMeterNum() {
            return (int) alreadyMeterNum;
        }

        public void setAlreadyMeterNum(double alreadyMeterNum) {
            this.alreadyMeterNum = alreadyMeterNum;
        }

        public int getNoreadyMeterNum() {
            return (int) noreadyMeterNum;
        }

        public void setNoreadyMeterNum(double noreadyMeterNum) {
            this.noreadyMeterNum = noreadyMeterNum;
        }

        /**
         * Unlike the count getters, money is returned as double with no cast, so fractions are
         * kept.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getTodayAlreadyMeterNum() {
            return (int) todayAlreadyMeterNum;
        }

        public void setTodayAlreadyMeterNum(double todayAlreadyMeterNum) {
            this.todayAlreadyMeterNum = todayAlreadyMeterNum;
        }

        public double getTodayMoney() {
            return todayMoney;
        }

        public void setTodayMoney(double todayMoney) {
            this.todayMoney = todayMoney;
        }
    }
}
