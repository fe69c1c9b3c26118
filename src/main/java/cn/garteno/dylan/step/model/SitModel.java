package cn.garteno.dylan.step.model;

/**
 * Data is the role's new HP after sitting.
 */
public class SitModel {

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
