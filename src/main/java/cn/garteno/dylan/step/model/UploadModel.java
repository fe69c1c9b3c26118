package cn.garteno.dylan.step.model;

/**
 * Result of an avatar upload. No caller reads it yet, so it only mirrors the envelope.
 */
public class UploadModel {

    private int ResultType;
    private String Message;
    private Object Data;
    private Object Other;
}
