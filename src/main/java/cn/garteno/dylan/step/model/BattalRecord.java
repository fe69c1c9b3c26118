/*
 * Holds a response whose Data is a list of DataBean entries. Each entry is a flat record of
 * avatar, role and grade strings, two int CE figures, a win flag and a score. The envelope repeats
 * ResultType, Message and Other from the other models, but here Data is a List rather than a
 * single bean; it is null until set, and the getter returns the stored list itself.
 */
package cn.garteno.dylan.step.model;

import java.util.List;

public class BattalRecord {

    private int ResultType;
    private String Message;
    private Object Other;
    private List<DataBean> Data;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int ResultType) {
        this.ResultType = ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getOther() {
        return Other;
    }

    public void setOther(Object Other) {
        this.Other = Other;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Unlike the outer classes, it holds only flat fields. Strings are null until set, and the
     * ints and the boolean default to 0 and false.
     */
    public static class DataBean {

        private String Avatar;
        private String GameRoleName;
        private String GradeName;
        private int EquipCE;
        private int EquipedSkillCE;
        private boolean IsWin;
        private int Score;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getGameRoleName() {
            return GameRoleName;
        }

        public void setGameRoleName(String GameRoleName) {
            this.GameRoleName = GameRoleName;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public int getEquipCE() {
            return EquipCE;
        }

        public void setEquipCE(int EquipCE) {
            this.EquipCE = EquipCE;
        }

        public int getEquipedSkillCE() {
            return EquipedSkillCE;
        }

        public void setEquipedSkillCE(int EquipedSkillCE) {
            this.EquipedSkillCE = EquipedSkillCE;
        }

        /**
         * Named isIsWin because the boolean field is IsWin and the accessor adds the is prefix, so
         * introspection reports a property called isWin.
         */
        public boolean isIsWin() {
            return IsWin;
        }

        public void setIsWin(boolean IsWin) {
            this.IsWin = IsWin;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }
    }
}
