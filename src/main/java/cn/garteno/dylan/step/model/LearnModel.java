package cn.garteno.dylan.step.model;

/**
 * Result of learning a school skill. Only ResultType and Message are read.
 */
public class LearnModel {

    private int ResultType;
    private String Message;
    private Object Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }
}
