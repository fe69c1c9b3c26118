/*
 * Holds a result made of an int ResultType, a Message, an untyped Other and a list of DataBean
 * records. Each record is a flat mix of ints, Strings and one double. Every member is a plain
 * field with a getter and a setter. Each setter stores its argument unchanged and each getter
 * returns the stored value, so nothing here checks, copies or derives data. Until they are set,
 * int fields read 0, the double reads 0.0, and every String, Object and list reads null.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

public class RoleListModel {

    private int ResultType;
    private String Message;
    /**
     * Other is typed only as Object, so a caller must check its runtime type before casting it.
     */
    private Object Other;
    /**
     * getData hands back this same list object, not a copy, so adding to or removing from the
     * returned list changes this model. The field stays null until setData is called.
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        // Concatenates all four fields. Data prints through the list's own toString, which for
        // standard List implementations calls DataBean.toString on each element. A null Message or
        // Data appears as the text null.
        return "RoleListModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Other=" + Other +
                ", Data=" + Data +
                '}';
    }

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
     * DataBean is static, so an instance needs no enclosing RoleListModel. It is Serializable
     * while the outer class is not, so single records, or a list of them, can go through Java
     * serialization but the whole model cannot.
     */
    public static class DataBean implements Serializable {

        private int Id;
        private String Name;
        private int Gender;
        private int TotalMMP;
        private int MP;
        private int TotalMHP;
        private int HP;
        private int TotalATK;
        private int TotalDEF;
        private int Money;
        private int Enegy;
        private String SchoolName;
        private String Avatar;
        /**
         * Ranking, EquipCE and EquipedSkillCE are kept as text, unlike the int stats above, so
         * comparing or summing them needs parsing first.
         */
        private String Ranking;
        private String EquipCE;//装备战力
        private String EquipedSkillCE;//招式战力
        private int RemainingSteps;//剩余步数
        private double RemainingDistance;//剩余距离
        private int Food;
        private int Water;

        public int getWater() {
            return Water;
        }

        public void setWater(int water) {
            // The parameter differs from the field only in letter case, so this unqualified
            // assignment reaches the field. If the parameter were given the field's exact name
            // without this., the line would assign the parameter to itself and the field would
            // never change.
            Water = water;
        }

        public int getFood() {
            return Food;
        }

        public void setFood(int food) {
            Food = food;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String ranking) {
            Ranking = ranking;
        }

        public String getEquipCE() {
            return EquipCE;
        }

        public void setEquipCE(String equipCE) {
            EquipCE = equipCE;
        }

        public String getEquipedSkillCE() {
            return EquipedSkillCE;
        }

        public void setEquipedSkillCE(String equipedSkillCE) {
            EquipedSkillCE = equipedSkillCE;
        }

        public int getRemainingSteps() {
            return RemainingSteps;
        }

        public void setRemainingSteps(int remainingSteps) {
            RemainingSteps = remainingSteps;
        }

        public double getRemainingDistance() {
            return RemainingDistance;
        }

        public void setRemainingDistance(double remainingDistance) {
            RemainingDistance = remainingDistance;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public int getTotalMMP() {
            return TotalMMP;
        }

        public void setTotalMMP(int TotalMMP) {
            this.TotalMMP = TotalMMP;
        }

        public int getMP() {
            return MP;
        }

        public void setMP(int MP) {
            this.MP = MP;
        }

        public int getTotalMHP() {
            return TotalMHP;
        }

        public void setTotalMHP(int TotalMHP) {
            this.TotalMHP = TotalMHP;
        }

        public int getHP() {
            return HP;
        }

        public void setHP(int HP) {
            this.HP = HP;
        }

        public int getTotalATK() {
            return TotalATK;
        }

        public void setTotalATK(int TotalATK) {
            this.TotalATK = TotalATK;
        }

        public int getTotalDEF() {
            return TotalDEF;
        }

        public void setTotalDEF(int TotalDEF) {
            this.TotalDEF = TotalDEF;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public int getEnegy() {
            return Enegy;
        }

        public void setEnegy(int Enegy) {
            this.Enegy = Enegy;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        @Override
        public String toString() {
            // Prints only Id, Name, TotalMMP, MP, TotalMHP, HP, TotalATK, TotalDEF, Money, Enegy
            // and SchoolName. Gender, Avatar, Ranking, the two CE strings, RemainingSteps,
            // RemainingDistance, Food and Water never show up in this text, so a logged record is
            // not a full dump of its fields.
            return "DataBean{" +
                    "Id=" + Id +
                    ", Name='" + Name + '\'' +
                    ", TotalMMP=" + TotalMMP +
                    ", MP=" + MP +
                    ", TotalMHP=" + TotalMHP +
                    ", HP=" + HP +
                    ", TotalATK=" + TotalATK +
                    ", TotalDEF=" + TotalDEF +
                    ", Money=" + Money +
                    ", Enegy=" + Enegy +
                    ", SchoolName='" + SchoolName + '\'' +
                    '}';
        }
    }
}
