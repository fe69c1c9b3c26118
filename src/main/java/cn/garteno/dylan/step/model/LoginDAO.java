package cn.garteno.dylan.step.model;

/**
 * Login result, used for both phone and WeChat login. Data stays null unless ResultType is 3.
 */
public class LoginDAO {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int MemberId;
        private String U_Num;//用户编号

        public int getMemberId() {
            return MemberId;
        }

        public String getU_Num() {
            return U_Num;
        }
    }
}
