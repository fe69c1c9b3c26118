package cn.garteno.dylan.step.model;

/**
 * Plain response wrapper for calls whose Data the client never reads. Only ResultType (3 means
 * success) and Message are used.
 */
public class BaseModel {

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
