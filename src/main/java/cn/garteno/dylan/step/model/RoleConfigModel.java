/*
 * Holds a result with a DataBean of initial role values, and both classes override toString to
 * print every field in a braces-and-commas form. The outer toString embeds Data by string
 * concatenation, which calls DataBean.toString, or prints null when Data is unset. For example,
 * ResultType 1 and Message "ok" with no Data or Other print as RoleConfigModel{ResultType=1,
 * Message='ok', Data=null, Other=null}.
 */
package cn.garteno.dylan.step.model;

public class RoleConfigModel {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int ResultType) {
        this.ResultType = ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getOther() {
        return Other;
    }

    public void setOther(Object Other) {
        this.Other = Other;
    }

    @Override
    public String toString() {
        // Message is wrapped in single quotes while Other is not, so a null Message still prints
        // as 'null' inside the quotes.
        return "RoleConfigModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                ", Other=" + Other +
                '}';
    }

    /**
     * initTotalAttr, initMHP and initMMP are ints here, unlike the String settings of the same
     * names in ConfigAll.DataBean.
     */
    public static class DataBean {
        private int initTotalAttr;
        private int initMHP;
        private int initMMP;
        private String menInitGallery;
        private String womenInitGallery;

        public int getInitTotalAttr() {
            return initTotalAttr;
        }

        public void setInitTotalAttr(int initTotalAttr) {
            this.initTotalAttr = initTotalAttr;
        }

        public int getInitMHP() {
            return initMHP;
        }

        public void setInitMHP(int initMHP) {
            this.initMHP = initMHP;
        }

        public int getInitMMP() {
            return initMMP;
        }

        public void setInitMMP(int initMMP) {
            this.initMMP = initMMP;
        }

        public String getMenInitGallery() {
            return menInitGallery;
        }

        public void setMenInitGallery(String menInitGallery) {
            this.menInitGallery = menInitGallery;
        }

        public String getWomenInitGallery() {
            return womenInitGallery;
        }

        public void setWomenInitGallery(String womenInitGallery) {
            this.womenInitGallery = womenInitGallery;
        }

        @Override
        public String toString() {
            // With all fields unset this yields DataBean{initTotalAttr=0, initMHP=0, initMMP=0,
            // menInitGallery='null', womenInitGallery='null'}.
            return "DataBean{" +
                    "initTotalAttr=" + initTotalAttr +
                    ", initMHP=" + initMHP +
                    ", initMMP=" + initMMP +
                    ", menInitGallery='" + menInitGallery + '\'' +
                    ", womenInitGallery='" + womenInitGallery + '\'' +
                    '}';
        }
    }
}
