package cn.garteno.dylan.step.model;

/**
 * Stats recomputed after putting on or taking off a piece of equipment.
 */
public class PutOnModel {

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

        private String EqiupCE;//装备评分 (key spelled as the server sends it)
        private int ATK;
        private int DEF;
        private double CRT;
        private double HIT;
        private double AVD;
        private int STR;
        private int CON;
        private int DEX;
        private int INT;
        /**
         * Boxed so that a missing value reads null and the label is left as it was.
         */
        private Double DuDefense;
        private Double YinDefense;
        private Double YangDefense;
        /**
         * Kept as text; callers store them in preferences and parse them there.
         */
        private String MHP;
        private String MMP;

        public String getEqiupCE() {
            return EqiupCE;
        }

        public int getATK() {
            return ATK;
        }

        public int getDEF() {
            return DEF;
        }

        public double getCRT() {
            return CRT;
        }

        public double getHIT() {
            return HIT;
        }

        public double getAVD() {
            return AVD;
        }

        public int getSTR() {
            return STR;
        }

        public int getCON() {
            return CON;
        }

        public int getDEX() {
            return DEX;
        }

        public int getINT() {
            return INT;
        }

        public Double getDuDefense() {
            return DuDefense;
        }

        public Double getYinDefense() {
            return YinDefense;
        }

        public Double getYangDefense() {
            return YangDefense;
        }

        public String getMHP() {
            return MHP;
        }

        public String getMMP() {
            return MMP;
        }
    }
}
