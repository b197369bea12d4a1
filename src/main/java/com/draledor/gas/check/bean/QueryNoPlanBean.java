/*
 * Carries the parameters of one paged, filtered listing request as plain Serializable fields.
 * These are a page index and size, a paging switch, the KaiShiRQ and JieShuRQ strings, a sheet
 * name and page token, a list of WhereListBean conditions, and column-name lists for ordering,
 * totals and export. It has no logic; setters store their arguments and getters return them
 * unchanged. Each WhereListBean is one condition made of a column name, an int comparison code, a
 * value and a group name.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;
import java.util.List;

public class QueryNoPlanBean implements Serializable {


    /**
     * Index and PageRecordCount default to 0 and isPage to false; nothing here checks that the
     * index or page size is positive.
     */
    private int Index;
    private int PageRecordCount;
    private boolean isPage;
    private String KaiShiRQ;
    private String JieShuRQ;
    private String SheetName;
    private String PageToken;
    /**
     * Null until set; the list is stored and returned without copying.
     */
    private List<WhereListBean> WhereList;
    private List<String> OrderBy;
    private List<String> TotalRowCatpionColunms;
    private List<String> CountColunms;
    private List<String> SumColunms;
    private List<String> AvgColunms;
    private List<String> TotalGroupByColunms;
    private List<String> ExcelColumns;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public int getPageRecordCount() {
        return PageRecordCount;
    }

    public void setPageRecordCount(int pageRecordCount) {
        PageRecordCount = pageRecordCount;
    }

    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    public String getKaiShiRQ() {
        return KaiShiRQ;
    }

    public void setKaiShiRQ(String kaiShiRQ) {
        KaiShiRQ = kaiShiRQ;
    }

    public String getJieShuRQ() {
        return JieShuRQ;
    }

    public void setJieShuRQ(String jieShuRQ) {
        JieShuRQ = jieShuRQ;
    }

    public String getSheetName() {
        return SheetName;
    }

    public void setSheetName(String sheetName) {
        SheetName = sheetName;
    }

    public String getPageToken() {
        return PageToken;
    }

    public void setPageToken(String pageToken) {
        PageToken = pageToken;
    }

    public List<WhereListBean> getWhereList() {
        return WhereList;
    }

    public void setWhereList(List<WhereListBean> whereList) {
        WhereList = whereList;
    }

    public List<String> getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(List<String> orderBy) {
        OrderBy = orderBy;
    }

    /**
     * Returns List<?> while the setter takes List<String>, so callers see elements as Object and
     * must cast each to String; this holds for all six column-list getters.
     */
    public List<?> getTotalRowCatpionColunms() {
        return TotalRowCatpionColunms;
    }

    public void setTotalRowCatpionColunms(List<String> totalRowCatpionColunms) {
        TotalRowCatpionColunms = totalRowCatpionColunms;
    }

    public List<?> getCountColunms() {
        return CountColunms;
    }

    public void setCountColunms(List<String> countColunms) {
        CountColunms = countColunms;
    }

    public List<?> getSumColunms() {
        return SumColunms;
    }

    public void setSumColunms(List<String> sumColunms) {
        SumColunms = sumColunms;
    }

    public List<?> getAvgColunms() {
        return AvgColunms;
    }

    public void setAvgColunms(List<String> avgColunms) {
        AvgColunms = avgColunms;
    }

    public List<?> getTotalGroupByColunms() {
        return TotalGroupByColunms;
    }

    public void setTotalGroupByColunms(List<String> totalGroupByColunms) {
        TotalGroupByColunms = totalGroupByColunms;
    }

    public List<?> getExcelColumns() {
        return ExcelColumns;
    }

    public void setExcelColumns(List<String> excelColumns) {
        ExcelColumns = excelColumns;
    }

    /**
     * A static nested class, so instances need no outer QueryNoPlanBean and can be built on their
     * own.
     */
    public static class WhereListBean {
        /**
         * WhereName : plan_state_code
         * Comparison : 0
         * Value : F
         * GroupName : A
         */

        private String WhereName;
        /**
         * Defaults to 0, the same code used in the example above, so an unset comparison cannot be
         * told apart from one set to 0.
         */
        private int Comparison;
        private String Value;
        private String GroupName;

        public String getWhereName() {
            return WhereName;
        }

        public void setWhereName(String whereName) {
            WhereName = whereName;
        }

        public int getComparison() {
            return Comparison;
        }

        public void setComparison(int comparison) {
            Comparison = comparison;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }
    }
}
