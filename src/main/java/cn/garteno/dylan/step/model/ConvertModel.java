/*
 * Holds the same four-part result as the other model classes, with a DataBean payload of three int
 * counts (Enegy, RemainingSteps, Money) and a double RemainingDistance. All fields are plain
 * mutable values with no validation.
 */
package cn.garteno.dylan.step.model;

public class ConvertModel {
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
        /**
         * The spelling Enegy is used in the field and in both accessors, and callers must match
         * it.
         */
        private int Enegy;
        private int RemainingSteps;
        private int Money;
        /**
         * Only this value is a double, so fractional distances survive, while steps and Money are
         * whole numbers that default to 0.
         */
        private double RemainingDistance;

        public int getEnegy() {
            return Enegy;
        }

        public void setEnegy(int Enegy) {
            this.Enegy = Enegy;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public double getRemainingDistance() {
            return RemainingDistance;
        }

        public void setRemainingDistance(double RemainingDistance) {
            this.RemainingDistance = RemainingDistance;
        }

        public int getRemainingSteps() {
            return RemainingSteps;
        }

        public void setRemainingSteps(int RemainingSteps) {
            this.RemainingSteps = RemainingSteps;
        }
    }
}
