/*
 * Holds one response for meter-change records. rows carries the QueryBean_huanbiao entries that
 * fill the table, total holds an int, and ReturnMsg is a nested message object with its own state
 * flag, text and display settings. Three further Strings hold JSON text that is kept unparsed, and
 * OnLoadFunctionName and PRINT_METHOD are stored as given. Nothing in the class links these
 * values, and each getter returns exactly what its setter stored.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;
import java.util.List;

public class QueryBean_huanbiao_base implements Serializable {

    /**
     * ReturnMsg stays null until it is set, so a caller that reads getReturnMsg().isState() needs
     * the nested object to be present.
     */
    private ReturnMsgBean ReturnMsg;
    private String OnLoadFunctionName;
    private String PRINT_METHOD;
    /**
     * total defaults to 0 and is never checked against rows.size(), so the two can differ.
     */
    private int total;
    private String yyzdJsonData;
    private String yhxxJsonData;
    private String djkflJsonData;
    /**
     * getRows returns the stored list itself, not a copy, so changes made through it show up in
     * this object. It returns null when rows was never set.
     */
    private List<QueryBean_huanbiao> rows;
    /**
     * This State is separate from ReturnMsg.State, and the class keeps both without deriving one
     * from the other.
     */
    private boolean State;

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public ReturnMsgBean getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(ReturnMsgBean ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public String getOnLoadFunctionName() {
        return OnLoadFunctionName;
    }

    public void setOnLoadFunctionName(String OnLoadFunctionName) {
        this.OnLoadFunctionName = OnLoadFunctionName;
    }

    public String getPRINT_METHOD() {
        return PRINT_METHOD;
    }

    public void setPRINT_METHOD(String PRINT_METHOD) {
        this.PRINT_METHOD = PRINT_METHOD;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getYyzdJsonData() {
        return yyzdJsonData;
    }

    public void setYyzdJsonData(String yyzdJsonData) {
        this.yyzdJsonData = yyzdJsonData;
    }

    public String getYhxxJsonData() {
        return yhxxJsonData;
    }

    public void setYhxxJsonData(String yhxxJsonData) {
        this.yhxxJsonData = yhxxJsonData;
    }

    public String getDjkflJsonData() {
        return djkflJsonData;
    }

    public void setDjkflJsonData(String djkflJsonData) {
        this.djkflJsonData = djkflJsonData;
    }

    public List<QueryBean_huanbiao> getRows() {
        return rows;
    }

    public void setRows(List<QueryBean_huanbiao> rows) {
        this.rows = rows;
    }

    /**
     * The nested class is static, so it can be created without an outer instance. It is
     * Serializable too, which Java serialization of the outer object needs.
     */
    public static class ReturnMsgBean implements Serializable {

        private String MessageText;
        private boolean State;
        private boolean Show;
        private boolean AutoClose;
        private int TimeOut;
        private String RedirectURL;
        /**
         * Data and JsonData are typed as Object, so any value can be stored and readers must check
         * the runtime type before casting.
         */
        private Object Data;
        private Object JsonData;

        public String getMessageText() {
            return MessageText;
        }

        public void setMessageText(String MessageText) {
            this.MessageText = MessageText;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public boolean isShow() {
            return Show;
        }

        public void setShow(boolean Show) {
            this.Show = Show;
        }

        public boolean isAutoClose() {
            return AutoClose;
        }

        public void setAutoClose(boolean AutoClose) {
            this.AutoClose = AutoClose;
        }

        public int getTimeOut() {
            return TimeOut;
        }

        public void setTimeOut(int TimeOut) {
            this.TimeOut = TimeOut;
        }

        public String getRedirectURL() {
            return RedirectURL;
        }

        public void setRedirectURL(String RedirectURL) {
            this.RedirectURL = RedirectURL;
        }

        public Object getData() {
            return Data;
        }

        public void setData(Object Data) {
            this.Data = Data;
        }

        public Object getJsonData() {
            return JsonData;
        }

        public void setJsonData(Object JsonData) {
            this.JsonData = JsonData;
        }
    }
}
