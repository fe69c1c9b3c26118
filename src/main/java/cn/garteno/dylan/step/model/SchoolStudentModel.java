/*
 * Holds a result whose Data is one DataBean with an id, two student counts, a join time and Attr
 * text. Neither class overrides toString, so printing either gives the default class-name-and-hash
 * text rather than field values.
 */
package cn.garteno.dylan.step.model;

public class SchoolStudentModel {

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

    public static class DataBean {

        private int School_Student_Id;
        private int TotalStudents;
        /**
         * TotalStudents and OnlineStudents are independent ints; nothing keeps OnlineStudents at
         * or below TotalStudents.
         */
        private int OnlineStudents;
        /**
         * JoinTime is kept as a String and nothing here parses it, so any date handling falls to
         * the caller.
         */
        private String JoinTime;
        private String Attr;

        public String getJoinTime() {
            return JoinTime;
        }

        public void setJoinTime(String joinTime) {
            JoinTime = joinTime;
        }

        public String getAttr() {
            return Attr;
        }

        public void setAttr(String attr) {
            Attr = attr;
        }

        public int getTotalStudents() {
            return TotalStudents;
        }

        public void setTotalStudents(int TotalStudents) {
            this.TotalStudents = TotalStudents;
        }

        public int getSchool_Student_Id() {
            return School_Student_Id;
        }

        public void setSchool_Student_Id(int School_Student_Id) {
            this.School_Student_Id = School_Student_Id;
        }

        public int getOnlineStudents() {
            return OnlineStudents;
        }

        public void setOnlineStudents(int OnlineStudents) {
            this.OnlineStudents = OnlineStudents;
        }
    }
}
