package cn.garteno.dylan.step.model;

/**
 * Data is the new gold total after the purchase.
 */
public class BuyMoneyModel {

    private int ResultType;
    private String Message;
    private int Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public int getData() {
        return Data;
    }
}
