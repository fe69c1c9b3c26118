package cn.garteno.dylan.step.model;

/**
 * Version check result. ResultType 3 means a newer version exists and Data holds its path.
 */
public class UpdateModel {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Relative path of the apk, joined to NetConfig.IMGHOST by the caller.
         */
        private String DownPath;

        public String getDownPath() {
            return DownPath;
        }
    }
}
