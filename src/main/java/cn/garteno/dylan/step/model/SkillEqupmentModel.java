/*
 * Holds a result whose Data groups skill records three ways. AllSkill sorts them into six named
 * lists, EquipedSkill and OrderSkill are plain lists, and StuntOrder is a single string. Every
 * list in every grouping holds the same EquipedSkillBean type, so one record shape serves all the
 * views. Accessors only store and return fields, lists are returned by reference, and no toString
 * is overridden anywhere in the file.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

public class SkillEqupmentModel {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getOther() {
        return Other;
    }

    public void setOther(Object Other) {
        this.Other = Other;
    }

    public static class DataBean {

        /**
         * AllSkill keeps records in six separate lists, so code that needs every skill must walk
         * all six getters of AllSkillBean.
         */
        private AllSkillBean AllSkill;
        private List<EquipedSkillBean> EquipedSkill;
        /**
         * OrderSkill and EquipedSkill are independent lists. This class does not keep them in
         * step, so the same Id can appear in one, both or neither.
         */
        private List<EquipedSkillBean> OrderSkill;
        /**
         * StuntOrder is one String, not a list, and nothing here splits it or checks it against
         * OrderSkill.
         */
        private String StuntOrder;

        public String getStuntOrder() {
            return StuntOrder;
        }

        public void setStuntOrder(String stuntOrder) {
            StuntOrder = stuntOrder;
        }

        public List<EquipedSkillBean> getOrderSkill() {
            return OrderSkill;
        }

        public void setOrderSkill(List<EquipedSkillBean> orderSkill) {
            OrderSkill = orderSkill;
        }

        public AllSkillBean getAllSkill() {
            return AllSkill;
        }

        public void setAllSkill(AllSkillBean AllSkill) {
            this.AllSkill = AllSkill;
        }

        public List<EquipedSkillBean> getEquipedSkill() {
            return EquipedSkill;
        }

        public void setEquipedSkill(List<EquipedSkillBean> EquipedSkill) {
            this.EquipedSkill = EquipedSkill;
        }

        /**
         * AllSkillBean has six list fields, one per named group, each null until its setter runs.
         * A group that was never set therefore reads null rather than an empty list.
         */
        public static class AllSkillBean {

            private List<EquipedSkillBean> PuTong;
            private List<EquipedSkillBean> QuanJiao;
            private List<EquipedSkillBean> BingRen;
            private List<EquipedSkillBean> NeiGong;
            private List<EquipedSkillBean> QingGong;
            private List<EquipedSkillBean> JueXue;

            public List<EquipedSkillBean> getPuTong() {
                return PuTong;
            }

            public void setPuTong(List<EquipedSkillBean> PuTong) {
                this.PuTong = PuTong;
            }

            public List<EquipedSkillBean> getQuanJiao() {
                return QuanJiao;
            }

            public void setQuanJiao(List<EquipedSkillBean> QuanJiao) {
                this.QuanJiao = QuanJiao;
            }

            public List<EquipedSkillBean> getBingRen() {
                return BingRen;
            }

            public void setBingRen(List<EquipedSkillBean> BingRen) {
                this.BingRen = BingRen;
            }

            public List<EquipedSkillBean> getNeiGong() {
                return NeiGong;
            }

            public void setNeiGong(List<EquipedSkillBean> NeiGong) {
                this.NeiGong = NeiGong;
            }

            public List<EquipedSkillBean> getQingGong() {
                return QingGong;
            }

            public void setQingGong(List<EquipedSkillBean> QingGong) {
                this.QingGong = QingGong;
            }

            public List<EquipedSkillBean> getJueXue() {
                return JueXue;
            }

            public void setJueXue(List<EquipedSkillBean> JueXue) {
                this.JueXue = JueXue;
            }

        }

        /**
         * EquipedSkillBean is Serializable, unlike the holders around it, so single records or
         * their lists can go through Java serialization. Every field is a primitive or a String.
         */
        public static class EquipedSkillBean implements Serializable {

            private int Id;
            private String Name;
            private String Icon;
            /**
             * IsEquiped and isSelect are two separate booleans, both false on a new instance.
             * Neither is derived from the other or from which list holds the record.
             */
            private boolean IsEquiped;
            /**
             * skillTypeName starts in lower case while its sibling fields start in upper case, so
             * any code that matches fields by exact name must use this spelling.
             */
            private String skillTypeName;
            private int Sequence;
            /**
             * Level, TotalLevel, Score, TotalScore, DamageValue and ConsumeMP are Strings, while
             * CD, ConsumeRage, SkillCE, Order and Sequence are ints. Compare the String ones
             * numerically only after parsing, since as text "10" sorts before "9".
             */
            private String Level;
            private String TotalLevel;
            private String Score;
            private String TotalScore;
            private String Description;
            private int CD;
            private String DamageValue;
            private String ConsumeMP;
            private int ConsumeRage;
            private String SkillAttrName;
            private int SkillCE;
            /**
             * Order and Sequence are two separate ints. This class neither sets one from the other
             * nor keeps either unique across a list.
             */
            private int Order;
            /**
             * The explicit false matches the boolean default. The field and its getter both carry
             * the name isSelect, which Java allows because fields and methods live in separate
             * namespaces.
             */
            private boolean isSelect = false;

            public int getOrder() {
                return Order;
            }

            public void setOrder(int order) {
                Order = order;
            }

            public int getCD() {
                return CD;
            }

            public void setCD(int CD) {
                this.CD = CD;
            }

            public String getSkillAttrName() {
                return SkillAttrName;
            }

            public void setSkillAttrName(String skillAttrName) {
                SkillAttrName = skillAttrName;
            }

            public int getSkillCE() {
                return SkillCE;
            }

            public void setSkillCE(int skillCE) {
                SkillCE = skillCE;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String score) {
                Score = score;
            }

            public String getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(String totalScore) {
                TotalScore = totalScore;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String level) {
                Level = level;
            }

            public String getTotalLevel() {
                return TotalLevel;
            }

            public void setTotalLevel(String totalLevel) {
                TotalLevel = totalLevel;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getDamageValue() {
                return DamageValue;
            }

            public void setDamageValue(String damageValue) {
                DamageValue = damageValue;
            }

            public String getConsumeMP() {
                return ConsumeMP;
            }

            public void setConsumeMP(String consumeMP) {
                ConsumeMP = consumeMP;
            }

            public int getConsumeRage() {
                return ConsumeRage;
            }

            public void setConsumeRage(int consumeRage) {
                ConsumeRage = consumeRage;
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

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            /**
             * The getter's name repeats the field's Is prefix, so callers use isIsEquiped.
             */
            public boolean isIsEquiped() {
                return IsEquiped;
            }

            public void setIsEquiped(boolean IsEquiped) {
                this.IsEquiped = IsEquiped;
            }

            public String getSkillTypeName() {
                return skillTypeName;
            }

            public void setSkillTypeName(String skillTypeName) {
                this.skillTypeName = skillTypeName;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }
    }
}
