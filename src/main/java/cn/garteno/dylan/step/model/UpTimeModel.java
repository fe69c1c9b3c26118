package cn.garteno.dylan.step.model;

/**
 * Data is how many upgrade points the skill may take now.
 */
public class UpTimeModel {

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
