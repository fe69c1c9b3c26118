/*
 * Holds the battle reply as a tree of plain beans with no logic of their own. The top level
 * carries ResultType, Message, Data and Other, and DataBean carries two sides prefixed a_ and b_,
 * each with an attribute type id, an AttrBean and a DamageValueListBean. Each DamageValueListBean
 * keeps two lists of SkillBean, Skill and PuTong, and a SkillBean may hold a list of StatusBean.
 * Field names mirror the keys in the sample replies quoted in the comments, case and underscores
 * included, so renaming a field separates it from its key.
 */
package cn.garteno.dylan.step.model;

import java.util.List;

/**
 * Every getter in this file returns the stored field itself and every setter only assigns, so a
 * list or nested bean taken from a getter and then changed alters the model it came from.
 */
public class BattalModel {


    /**
     * ResultType : 3
     * Message : 服务处理结束
     * Data : {"a_AttrTypeId":4,"b_AttrTypeId":2,"a_Attr":{"HP":1953,"MHP":1953,"MP":908,"MMP":908,"YangDefense":87.38,"YinDefense":87.38,"DuDefense":21.57,"HIT":3.83,"AVD":3.45,"CRT":1.5},"b_Attr":{"HP":1500,"MHP":1500,"MP":140,"MMP":140,"YangDefense":14.76,"YinDefense":14.76,"DuDefense":14.31,"HIT":3.18,"AVD":3.72,"CRT":1.5},"a_DamageValueList":{"Skill":[],"PuTong":[{"DamageValue":18,"SkillAttrTypeId":4,"DamageType":41,"CanCRT":true},{"DamageValue":37,"SkillAttrTypeId":3,"DamageType":42,"CanCRT":true},{"DamageValue":16,"SkillAttrTypeId":2,"DamageType":43,"CanCRT":true},{"DamageValue":29,"SkillAttrTypeId":1,"DamageType":44,"CanCRT":true}]},"b_DamageValueList":{"Skill":[{"Name":"侦测术","SkillId":21,"DamageType":85,"Sequence":5,"DamageValue":44,"ConsumeRage":0,"ConsumeMP":18,"CanCRT":false},{"Name":"侦弱术","SkillId":21,"DamageType":71,"Sequence":5,"DamageValue":0,"ConsumeRage":0,"ConsumeMP":10,"CanCRT":false},{"DamageValue":44,"SkillAttrTypeId":4,"DamageType":9,"CanCRT":false}],"PuTong":[{"DamageValue":56,"SkillAttrTypeId":4,"DamageType":41,"CanCRT":true},{"DamageValue":22,"SkillAttrTypeId":3,"DamageType":42,"CanCRT":true},{"DamageValue":35,"SkillAttrTypeId":2,"DamageType":43,"CanCRT":true},{"DamageValue":69,"SkillAttrTypeId":1,"DamageType":44,"CanCRT":true}]}}
     * Other : null
     */

    private int ResultType;
    private String Message;
    /**
     * Stays null until set, so for a reply without Data getData() returns null and any chained
     * call on it throws.
     */
    private DataBean Data;
    /**
     * Declared as Object so it can take a value of any type; the sample reply carries null here.
     */
    private Object Other;

    /**
     * Returns the raw ResultType number; the sample carries 3, and nothing in this bean gives any
     * value a meaning.
     */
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

    /**
     * Holds two sides, prefixed a_ and b_, each with the same three parts: an int attribute type
     * id, an AttrBean and a DamageValueListBean; the sample gives side a type id 4 and side b type
     * id 2.
     */
    public static class DataBean {
        /**
         * a_AttrTypeId : 4
         * b_AttrTypeId : 2
         * a_Attr : {"HP":1953,"MHP":1953,"MP":908,"MMP":908,"YangDefense":87.38,"YinDefense":87.38,"DuDefense":21.57,"HIT":3.83,"AVD":3.45,"CRT":1.5}
         * b_Attr : {"HP":1500,"MHP":1500,"MP":140,"MMP":140,"YangDefense":14.76,"YinDefense":14.76,"DuDefense":14.31,"HIT":3.18,"AVD":3.72,"CRT":1.5}
         * a_DamageValueList : {"Skill":[],"PuTong":[{"DamageValue":18,"SkillAttrTypeId":4,"DamageType":41,"CanCRT":true},{"DamageValue":37,"SkillAttrTypeId":3,"DamageType":42,"CanCRT":true},{"DamageValue":16,"SkillAttrTypeId":2,"DamageType":43,"CanCRT":true},{"DamageValue":29,"SkillAttrTypeId":1,"DamageType":44,"CanCRT":true}]}
         * b_DamageValueList : {"Skill":[{"Name":"侦测术","SkillId":21,"DamageType":85,"Sequence":5,"DamageValue":44,"ConsumeRage":0,"ConsumeMP":18,"CanCRT":false},{"Name":"侦弱术","SkillId":21,"DamageType":71,"Sequence":5,"DamageValue":0,"ConsumeRage":0,"ConsumeMP":10,"CanCRT":false},{"DamageValue":44,"SkillAttrTypeId":4,"DamageType":9,"CanCRT":false}],"PuTong":[{"DamageValue":56,"SkillAttrTypeId":4,"DamageType":41,"CanCRT":true},{"DamageValue":22,"SkillAttrTypeId":3,"DamageType":42,"CanCRT":true},{"DamageValue":35,"SkillAttrTypeId":2,"DamageType":43,"CanCRT":true},{"DamageValue":69,"SkillAttrTypeId":1,"DamageType":44,"CanCRT":true}]}
         */

        private int a_AttrTypeId;
        /**
         * A plain int, so a missing value reads as 0 rather than null, which a caller cannot tell
         * apart from a real 0.
         */
        private int b_AttrTypeId;
        /**
         * Both sides share the AttrBean type, so any field added to it appears on a_Attr and
         * b_Attr alike.
         */
        private AttrBean a_Attr;
        private AttrBean b_Attr;
        /**
         * DamageValueListBean is declared directly in BattalModel rather than inside DataBean, and
         * both sides use it.
         */
        private DamageValueListBean a_DamageValueList;
        private DamageValueListBean b_DamageValueList;

        public int getA_AttrTypeId() {
            return a_AttrTypeId;
        }

        public void setA_AttrTypeId(int a_AttrTypeId) {
            this.a_AttrTypeId = a_AttrTypeId;
        }

        public int getB_AttrTypeId() {
            return b_AttrTypeId;
        }

        public void setB_AttrTypeId(int b_AttrTypeId) {
            this.b_AttrTypeId = b_AttrTypeId;
        }

        public AttrBean getA_Attr() {
            return a_Attr;
        }

        public void setA_Attr(AttrBean a_Attr) {
            this.a_Attr = a_Attr;
        }

        public AttrBean getB_Attr() {
            return b_Attr;
        }

        public void setB_Attr(AttrBean b_Attr) {
            this.b_Attr = b_Attr;
        }

        public DamageValueListBean getA_DamageValueList() {
            return a_DamageValueList;
        }

        public void setA_DamageValueList(DamageValueListBean a_DamageValueList) {
            this.a_DamageValueList = a_DamageValueList;
        }

        public DamageValueListBean getB_DamageValueList() {
            return b_DamageValueList;
        }

        public void setB_DamageValueList(DamageValueListBean b_DamageValueList) {
            this.b_DamageValueList = b_DamageValueList;
        }

        /**
         * Keeps one side's numbers, with HP, MHP, MP, MMP, DEX and Rage as ints and the defenses,
         * HIT, AVD and CRT as doubles.
         */
        public static class AttrBean {
            /**
             * HP : 1953
             * MHP : 1953
             * MP : 908
             * MMP : 908
             * YangDefense : 87.38
             * YinDefense : 87.38
             * DuDefense : 21.57
             * HIT : 3.83
             * AVD : 3.45
             * CRT : 1.5
             */

            private int HP;
            /**
             * The sample gives MHP the same value as HP on both sides, 1953 for a and 1500 for b,
             * and likewise MMP equals MP, 908 and 140.
             */
            private int MHP;
            private int MP;
            private int MMP;
            /**
             * Defenses carry fractions, for example 87.38 for side a and 14.76 for side b, so
             * converting them to int would drop the decimals.
             */
            private double YangDefense;
            private double YinDefense;

            /**
             * DEX has no key in the sample, so where it is missing it keeps the int default 0, as
             * does Rage.
             */
            public int getDEX() {
                return DEX;
            }

            public void setDEX(int DEX) {
                this.DEX = DEX;
            }

            private int DEX;
            private double DuDefense;
            private double HIT;
            private double AVD;
            /**
             * In the sample both sides share CRT 1.5 while their HIT and AVD differ, 3.83 against
             * 3.18 and 3.45 against 3.72.
             */
            private double CRT;

            public int getRage() {
                return Rage;
            }

            public void setRage(int rage) {
                Rage = rage;
            }

            private int Rage;


            public double getYinDefense() {
                return YinDefense;
            }

            /**
             * The assignment can drop "this." only because the parameter yinDefense differs in
             * case from the field YinDefense; giving the parameter the field's exact name would
             * make it assign to itself.
             */
            public void setYinDefense(double yinDefense) {
                YinDefense = yinDefense;
            }

            public double getYangDefense() {
                return YangDefense;
            }

            public void setYangDefense(double yangDefense) {
                YangDefense = yangDefense;
            }

            public double getDuDefense() {
                return DuDefense;
            }

            public void setDuDefense(double duDefense) {
                DuDefense = duDefense;
            }

            public int getMHP() {
                return MHP;
            }

            public void setMHP(int MHP) {
                this.MHP = MHP;
            }

            public int getMMP() {
                return MMP;
            }

            public void setMMP(int MMP) {
                this.MMP = MMP;
            }

            public int getHP() {
                return HP;
            }

            public void setHP(int HP) {
                this.HP = HP;
            }

            public int getMP() {
                return MP;
            }

            public void setMP(int MP) {
                this.MP = MP;
            }

            public double getHIT() {
                return HIT;
            }

            public void setHIT(double HIT) {
                this.HIT = HIT;
            }

            public double getAVD() {
                return AVD;
            }

            public void setAVD(double AVD) {
                this.AVD = AVD;
            }

            public double getCRT() {
                return CRT;
            }

            public void setCRT(double CRT) {
                this.CRT = CRT;
            }
        }
    }

    /**
     * Splits one side's entries into Skill and PuTong, both lists of SkillBean; in the sample side
     * a has an empty Skill list and four PuTong entries, and side b has three Skill entries and
     * four PuTong entries.
     */
    public static class DamageValueListBean {
        /**
         * Can be empty, as for side a in the sample, or null if never set, so a caller iterating
         * it has to handle both.
         */
        private List<SkillBean> Skill;
        /**
         * Each sample PuTong entry carries only DamageValue, SkillAttrTypeId, DamageType and
         * CanCRT, so its Name, SkillId, costs and Status keep their defaults.
         */
        private List<SkillBean> PuTong;

        public List<SkillBean> getPuTong() {
            return PuTong;
        }

        public void setPuTong(List<SkillBean> PuTong) {
            this.PuTong = PuTong;
        }

        public List<SkillBean> getSkill() {
            return Skill;
        }

        public void setSkill(List<SkillBean> Skill) {
            this.Skill = Skill;
        }

        /**
         * Serves both named skills and bare damage entries: side b's sample Skill list holds two
         * entries with a Name and SkillId 21, and a third with only DamageValue 44,
         * SkillAttrTypeId 4, DamageType 9 and CanCRT false, whose Name stays null.
         */
        public static class SkillBean {
            /**
             * DamageValue : 18
             * SkillAttrTypeId : 4
             * DamageType : 41
             * CanCRT : true
             */
            private int CurrentCD=-1;//当前技能CD
            /**
             * Integer damage; across the sample entries it runs from 0 on one named skill to 69 on
             * a PuTong entry.
             */
            private int DamageValue;
            private double Dispersion;
            private int SkillAttrTypeId = 0;
            private int DamageType;
            private boolean CanCRT;
            private int Rounds;//释放持续回合
            private int CD;//冷却回合
            private int ConsumeRage;//释放所需怒气
            /**
             * In the sample the two named skills cost 18 and 10 here while their ConsumeRage is 0.
             */
            private int ConsumeMP;//释放所需魔法
            /**
             * Icon and Status never appear in the sample entries, so there they stay null.
             */
            private String Icon;
            private String Name;
            /**
             * Two sample entries with different names both have SkillId 21 and Sequence 5 and
             * differ in DamageType, 85 against 71, so SkillId alone does not pick out one entry.
             */
            private int SkillId;
            private int Sequence;
            private List<StatusBean> Status;

            /**
             * CurrentCD starts at -1 rather than 0 and has no key in the sample, so a fresh bean
             * reports -1 until setCurrentCD changes it.
             */
            public int getCurrentCD() {
                return CurrentCD;
            }

            public void setCurrentCD(int currentCD) {
                CurrentCD = currentCD;
            }

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String icon) {
                Icon = icon;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public int getSkillId() {
                return SkillId;
            }

            public void setSkillId(int SkillId) {
                this.SkillId = SkillId;
            }


            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }

            public int getDamageValue() {
                return DamageValue;
            }

            public void setDamageValue(int DamageValue) {
                this.DamageValue = DamageValue;
            }

            public int getSkillAttrTypeId() {
                return SkillAttrTypeId;
            }

            public void setSkillAttrTypeId(int SkillAttrTypeId) {
                this.SkillAttrTypeId = SkillAttrTypeId;
            }

            /**
             * On both sides the sample PuTong entries run DamageType 41 to 44 in step with
             * SkillAttrTypeId 4 down to 1.
             */
            public int getDamageType() {
                return DamageType;
            }

            public void setDamageType(int DamageType) {
                this.DamageType = DamageType;
            }

            /**
             * In the sample every PuTong entry has CanCRT true and every Skill entry has it false.
             */
            public boolean isCanCRT() {
                return CanCRT;
            }

            public void setCanCRT(boolean CanCRT) {
                this.CanCRT = CanCRT;
            }

            /**
             * Dispersion has no sample key, so when it is missing it reads 0.0.
             */
            public double getDispersion() {
                return Dispersion;
            }

            public void setDispersion(double Dispersion) {
                this.Dispersion = Dispersion;
            }

            public int getRounds() {
                return Rounds;
            }

            public void setRounds(int Rounds) {
                this.Rounds = Rounds;
            }

            public int getCD() {
                return CD;
            }

            public void setCD(int CD) {
                this.CD = CD;
            }

            public int getConsumeRage() {
                return ConsumeRage;
            }

            public void setConsumeRage(int ConsumeRage) {
                this.ConsumeRage = ConsumeRage;
            }

            public int getConsumeMP() {
                return ConsumeMP;
            }

            public void setConsumeMP(int ConsumeMP) {
                this.ConsumeMP = ConsumeMP;
            }

            /**
             * Returns null when no status list was set, which is the case for every sample entry,
             * so check before iterating.
             */
            public List<StatusBean> getStatus() {
                return Status;
            }

            public void setStatus(List<StatusBean> Status) {
                this.Status = Status;
            }

            /**
             * Combines three fields without any sample key, PointRounds, Id and Icon, with twelve
             * that match the keys in the sample comment below them.
             */
            public static class StatusBean {
           /**
            * Separate from ContinuousRounds, which the sample sets to 2; PointRounds has no sample
            * value and defaults to 0.
            */
           private int PointRounds;
                private int Id;
            private String Icon;

                public int getPointRounds() {
                    return PointRounds;
                }

                public void setPointRounds(int pointRounds) {
                    PointRounds = pointRounds;
                }

                public String getIcon() {
                  return Icon;
              }

              public void setIcon(String Icon) {
                  this.Icon = Icon;
              }
              public int getId() {
                  return Id;
              }

              public void setId(int Id) {
                  this.Id = Id;
              }
                /**
                 * ContinuousRounds : 2
                 * AddHP_Percentage : 61.6
                 * AddHP_Value : 0
                 * AddMP_Percentage : 0
                 * AddMP_Value : 0
                 * ActionStatus : 1
                 * ChangeAttr_Object : 1
                 * ChangeAttr_Percentage : 0
                 * Weaken_Object : 0
                 * Weaken_Percentage : 0
                 * DefenseAttributeId : 4
                 * DefenseAttributeDEF : 61.6
                 */

                private int ContinuousRounds;
                /**
                 * Each percentage is a double while its _Value partner is an int; the sample pairs
                 * AddHP_Percentage 61.6 with AddHP_Value 0.
                 */
                private double AddHP_Percentage;
                private int AddHP_Value;
                private double AddMP_Percentage;
                private int AddMP_Value;
                private int ActionStatus;
                /**
                 * The object fields are ints beside double percentages; the sample sets
                 * ChangeAttr_Object to 1 with ChangeAttr_Percentage 0, and Weaken_Object and
                 * Weaken_Percentage both to 0.
                 */
                private int ChangeAttr_Object;
                private double ChangeAttr_Percentage;
                private int Weaken_Object;
                private double Weaken_Percentage;
                /**
                 * The sample pairs DefenseAttributeId 4 with DefenseAttributeDEF 61.6, the same
                 * number as AddHP_Percentage.
                 */
                private int DefenseAttributeId;
                private double DefenseAttributeDEF;

                public int getContinuousRounds() {
                    return ContinuousRounds;
                }

                public void setContinuousRounds(int ContinuousRounds) {
                    this.ContinuousRounds = ContinuousRounds;
                }

                public double getAddHP_Percentage() {
                    return AddHP_Percentage;
                }

                public void setAddHP_Percentage(double AddHP_Percentage) {
                    this.AddHP_Percentage = AddHP_Percentage;
                }

                public int getAddHP_Value() {
                    return AddHP_Value;
                }

                public void setAddHP_Value(int AddHP_Value) {
                    this.AddHP_Value = AddHP_Value;
                }

                public double getAddMP_Percentage() {
                    return AddMP_Percentage;
                }

                public void setAddMP_Percentage(double AddMP_Percentage) {
                    this.AddMP_Percentage = AddMP_Percentage;
                }

                public int getAddMP_Value() {
                    return AddMP_Value;
                }

                public void setAddMP_Value(int AddMP_Value) {
                    this.AddMP_Value = AddMP_Value;
                }

                public int getActionStatus() {
                    return ActionStatus;
                }

                public void setActionStatus(int ActionStatus) {
                    this.ActionStatus = ActionStatus;
                }

                public int getChangeAttr_Object() {
                    return ChangeAttr_Object;
                }

                public void setChangeAttr_Object(int ChangeAttr_Object) {
                    this.ChangeAttr_Object = ChangeAttr_Object;
                }

                public double getChangeAttr_Percentage() {
                    return ChangeAttr_Percentage;
                }

                public void setChangeAttr_Percentage(double ChangeAttr_Percentage) {
                    this.ChangeAttr_Percentage = ChangeAttr_Percentage;
                }

                public int getWeaken_Object() {
                    return Weaken_Object;
                }

                public void setWeaken_Object(int Weaken_Object) {
                    this.Weaken_Object = Weaken_Object;
                }

                public double getWeaken_Percentage() {
                    return Weaken_Percentage;
                }

                public void setWeaken_Percentage(double Weaken_Percentage) {
                    this.Weaken_Percentage = Weaken_Percentage;
                }

                public int getDefenseAttributeId() {
                    return DefenseAttributeId;
                }

                public void setDefenseAttributeId(int DefenseAttributeId) {
                    this.DefenseAttributeId = DefenseAttributeId;
                }

                public double getDefenseAttributeDEF() {
                    return DefenseAttributeDEF;
                }

                public void setDefenseAttributeDEF(double DefenseAttributeDEF) {
                    this.DefenseAttributeDEF = DefenseAttributeDEF;
                }
            }
        }
    }
}
