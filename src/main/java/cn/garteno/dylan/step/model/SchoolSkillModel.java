/*
 * Holds a result whose Data carries two skill lists, SchoolSkill and MySkill, both built from the
 * same MySkillBean type. Each MySkillBean can carry its own list of ConditionsBean entries.
 * Ownership runs one way: the model holds one DataBean, which holds the two lists, whose items
 * hold their conditions. Every accessor just stores or returns its field, and lists are handed out
 * by reference, so edits made through a getter's result change the model itself. No field is
 * checked against another, so values such as myLevel and TotalLevel can hold any combination.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

public class SchoolSkillModel {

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

    @Override
    public String toString() {
        // Data prints through DataBean.toString, which prints both lists in turn. One call
        // therefore renders the tree down to each MySkillBean, but not its conditions.
        return "SchoolSkillModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                ", Other=" + Other +
                '}';
    }

    /**
     * This DataBean is not Serializable, though the MySkillBean items it holds are. Java
     * serialization therefore works on the items or their lists, but not on this holder.
     */
    public static class DataBean {
        /**
         * Both lists share MySkillBean as their element type, so fields such as IsLearned or
         * myLevel exist on entries of either list. Each list stays null until its setter is
         * called.
         */
        private List<MySkillBean> SchoolSkill;

        private List<MySkillBean> MySkill;

        public List<MySkillBean> getSchoolSkill() {
            return SchoolSkill;
        }

        public void setSchoolSkill(List<MySkillBean> SchoolSkill) {
            this.SchoolSkill = SchoolSkill;
        }

        public List<MySkillBean> getMySkill() {
            return MySkill;
        }

        public void setMySkill(List<MySkillBean> MySkill) {
            this.MySkill = MySkill;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "SchoolSkill=" + SchoolSkill +
                    ", MySkill=" + MySkill +
                    '}';
        }

        /**
         * MySkillBean is static and Serializable. Every field is a primitive, a String or a list
         * of Serializable ConditionsBean, so a serialized instance carries its conditions as long
         * as the List object itself is serializable.
         */
        public static class MySkillBean implements Serializable {

            private String SkillAttrName;
            private String Description;
            private List<ConditionsBean> LearnConditions;
            private int myCurrency;//技能拥有的货币
            /**
             * The explicit 0 matches the default int value, as do the explicit initial values of
             * IsLearned, myLevel and myScore below. A new instance therefore starts with IsLearned
             * false and with myLevel and myScore at 0.
             */
            private int upYu = 0;//领悟所需余裕
            private int SkillId;
            private String Name;
            private String Icon;
            private int TotalLevel;
            private int TotalScore;
            private int NeedEnegyWhenUpgrade;
            /**
             * myConsumeMP is held as an int here, while the skill record in SkillEqupmentModel
             * keeps its ConsumeMP as a String.
             */
            private int myConsumeMP;
            private int NeedMoneyWhenUpgrade;
            private int ConsumeRage;
            private int CD;

            /**
             * The three upgrade costs for Enegy, Money and virtual currency are separate ints with
             * no total kept, so any combined cost has to be worked out by the caller.
             */
            private int NeedVirtualCurrencyWhenUpgrade;
            private boolean IsLearned = false;
            private int myLevel = 0;
            private int myScore = 0;

            public List<ConditionsBean> getLearnConditions() {
                return LearnConditions;
            }

            public void setLearnConditions(List<ConditionsBean> learnConditions) {
                LearnConditions = learnConditions;
            }

            public int getMyCurrency() {
                return myCurrency;
            }

            public void setMyCurrency(int myCurrency) {
                this.myCurrency = myCurrency;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getSkillAttrName() {
                return SkillAttrName;
            }

            public void setSkillAttrName(String skillAttrName) {
                SkillAttrName = skillAttrName;
            }

            public int getConsumeRage() {
                return ConsumeRage;
            }

            public void setConsumeRage(int consumeRage) {
                ConsumeRage = consumeRage;
            }

            public int getCD() {
                return CD;
            }

            public void setCD(int CD) {
                this.CD = CD;
            }

            public int getMyConsumeMP() {
                return myConsumeMP;
            }

            public void setMyConsumeMP(int myConsumeMP) {
                this.myConsumeMP = myConsumeMP;
            }

            public int getUpYu() {
                return upYu;
            }

            public void setUpYu(int upYu) {
                this.upYu = upYu;
            }

            public int getSkillId() {
                return SkillId;
            }

            public void setSkillId(int SkillId) {
                this.SkillId = SkillId;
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

            public int getTotalLevel() {
                return TotalLevel;
            }

            public void setTotalLevel(int TotalLevel) {
                this.TotalLevel = TotalLevel;
            }

            public int getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(int TotalScore) {
                this.TotalScore = TotalScore;
            }

            public int getNeedEnegyWhenUpgrade() {
                return NeedEnegyWhenUpgrade;
            }

            public void setNeedEnegyWhenUpgrade(int NeedEnegyWhenUpgrade) {
                this.NeedEnegyWhenUpgrade = NeedEnegyWhenUpgrade;
            }

            public int getNeedMoneyWhenUpgrade() {
                return NeedMoneyWhenUpgrade;
            }

            public void setNeedMoneyWhenUpgrade(int NeedMoneyWhenUpgrade) {
                this.NeedMoneyWhenUpgrade = NeedMoneyWhenUpgrade;
            }

            public int getNeedVirtualCurrencyWhenUpgrade() {
                return NeedVirtualCurrencyWhenUpgrade;
            }

            public void setNeedVirtualCurrencyWhenUpgrade(int NeedVirtualCurrencyWhenUpgrade) {
                this.NeedVirtualCurrencyWhenUpgrade = NeedVirtualCurrencyWhenUpgrade;
            }

            /**
             * The getter's name repeats the field's Is prefix, so code that reads this value must
             * call isIsLearned.
             */
            public boolean isIsLearned() {
                return IsLearned;
            }

            public void setIsLearned(boolean IsLearned) {
                this.IsLearned = IsLearned;
            }

            public int getMyLevel() {
                return myLevel;
            }

            public void setMyLevel(int myLevel) {
                this.myLevel = myLevel;
            }

            public int getMyScore() {
                return myScore;
            }

            public void setMyScore(int myScore) {
                this.myScore = myScore;
            }

            @Override
            public String toString() {
                // Prints SkillId through myScore in the order shown. It omits SkillAttrName,
                // Description, LearnConditions, myCurrency, upYu, myConsumeMP, ConsumeRage and CD,
                // so none of those appear in logged text.
                return "MySkillBean{" +
                        "SkillId=" + SkillId +
                        ", Name='" + Name + '\'' +
                        ", Icon='" + Icon + '\'' +
                        ", TotalLevel=" + TotalLevel +
                        ", TotalScore=" + TotalScore +
                        ", NeedEnegyWhenUpgrade=" + NeedEnegyWhenUpgrade +
                        ", NeedMoneyWhenUpgrade=" + NeedMoneyWhenUpgrade +
                        ", NeedVirtualCurrencyWhenUpgrade=" + NeedVirtualCurrencyWhenUpgrade +
                        ", IsLearned=" + IsLearned +
                        ", myLevel=" + myLevel +
                        ", myScore=" + myScore +
                        '}';
            }

            /**
             * ConditionsBean is static inside MySkillBean and Serializable, so an instance needs
             * no enclosing skill and can travel with one through Java serialization.
             */
            public static class ConditionsBean implements Serializable {

                private String StudySkillIcon;
                private String StudySkillName;
                /**
                 * StudyLevel and IsLevelSatisfy are stored separately. Nothing here derives the
                 * flag from the level, so the flag holds whatever was last set, whatever
                 * StudyLevel is.
                 */
                private int StudyLevel;
                /**
                 * This field is read by isLevelSatisfy and written by setLevelSatisfy. Those names
                 * drop the field's leading Is, unlike isIsLearned above, so the two boolean
                 * accessors follow different naming.
                 */
                private boolean IsLevelSatisfy;

                public String getStudySkillIcon() {
                    return StudySkillIcon;
                }

                public void setStudySkillIcon(String studySkillIcon) {
                    StudySkillIcon = studySkillIcon;
                }

                public String getStudySkillName() {
                    return StudySkillName;
                }

                public void setStudySkillName(String studySkillName) {
                    StudySkillName = studySkillName;
                }

                public int getStudyLevel() {
                    return StudyLevel;
                }

                public void setStudyLevel(int studyLevel) {
                    StudyLevel = studyLevel;
                }

                public boolean isLevelSatisfy() {
                    return IsLevelSatisfy;
                }

                public void setLevelSatisfy(boolean levelSatisfy) {
                    IsLevelSatisfy = levelSatisfy;
                }
            }
        }
    }
}
