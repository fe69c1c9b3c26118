package cn.garteno.dylan.step.model;

import java.util.List;

/**
 * Result of using a bag item. Callers only look at the first entry of Data.
 */
public class UseGoods {

    private int ResultType;
    private String Message;
    private List<DataBean> Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int ObjectType;//10 气血 11 内力
        private int ObjectValue;

        public int getObjectType() {
            return ObjectType;
        }

        public int getObjectValue() {
            return ObjectValue;
        }
    }
}
