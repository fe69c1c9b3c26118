/*
 * Holds a result whose Data is a single DataBean rather than a list, carrying three doubles, CRT,
 * AVD and HIT, plus the Description and Attr strings. Accessors only store and return fields;
 * nothing is computed or checked.
 */
package cn.garteno.dylan.step.model;

public class SchoolInfoModel {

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
        // A null Data prints as null; otherwise its text comes from DataBean.toString below.
        return "SchoolInfoModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                ", Other=" + Other +
                '}';
    }

    /**
     * This DataBean, unlike the record in RoleListModel, is not Serializable.
     */
    public static class DataBean {

        /**
         * Doubles default to 0.0, so a value that was never set cannot be told apart from a real
         * zero.
         */
        private double CRT;
        private double AVD;
        private double HIT;
        private String Description;
        private String Attr;

        public String getAttr() {
            return Attr;
        }

        public void setAttr(String attr) {
            Attr = attr;
        }

        public double getCRT() {
            return CRT;
        }

        public void setCRT(double CRT) {
            this.CRT = CRT;
        }

        public double getAVD() {
            return AVD;
        }

        public void setAVD(double AVD) {
            this.AVD = AVD;
        }

        public double getHIT() {
            return HIT;
        }

        public void setHIT(double HIT) {
            this.HIT = HIT;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        @Override
        public String toString() {
            // Lists CRT, AVD, HIT and Description but leaves out Attr, so an Attr value never
            // appears in this text.
            return "DataBean{" +
                    "CRT=" + CRT +
                    ", AVD=" + AVD +
                    ", HIT=" + HIT +
                    ", Description='" + Description + '\'' +
                    '}';
        }
    }
}
