/*
 * Holds a result whose Data is one DataBean of four ints: current and maximum Water and Food. Each
 * setter stores its value as given, with no clamping, and no toString is overridden.
 */
package cn.garteno.dylan.step.model;

public class SignModel {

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
         * Nothing ties Water to MaxWater or Food to MaxFood, so Water 120 with MaxWater 100 is
         * stored as is. Any ratio or cap is left to callers, and with MaxWater 0 the int division
         * Water / MaxWater would throw ArithmeticException.
         */
        private int Water;
        private int Food;
        private int MaxWater;
        private int MaxFood;

        public int getMaxWater() {
            return MaxWater;
        }

        public void setMaxWater(int MaxWater) {
            this.MaxWater = MaxWater;
        }

        public int getWater() {
            return Water;
        }

        public void setWater(int Water) {
            this.Water = Water;
        }

        public int getMaxFood() {
            return MaxFood;
        }

        public void setMaxFood(int MaxFood) {
            this.MaxFood = MaxFood;
        }

        public int getFood() {
            return Food;
        }

        public void setFood(int Food) {
            this.Food = Food;
        }
    }
}
