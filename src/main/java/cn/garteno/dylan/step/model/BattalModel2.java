/*
 * Holds one decoded response as plain beans. The envelope has ResultType, Message, Data and Other,
 * and Data carries two parallel sets of fields, prefixed a_ and b_. Each set has an AttrBean of
 * stats, a DamageValueListBean, an int type id and a list of ResistStatus entries. The
 * DamageValueListBean groups SkillBean lists under PuTong and Skill, plus one StuntBean. The
 * envelope and every nested class reached from its fields implement Serializable, so the tree can
 * go through Java serialization if the runtime lists and the Other value are serializable too. The
 * classes hold no logic, and getters return the stored references, so a caller that edits a
 * returned list edits the model.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

/**
 * Field names keep their capitalized spelling (ResultType, Message, Data, Other). A mapper that
 * binds by field name matches these exact spellings, so renaming a field changes what it reads and
 * writes.
 */
public class BattalModel2 implements Serializable {

    /**
     * Plain int, so it reads 0 when never set, and an absent value can't be told apart from an
     * explicit 0.
     */
    private int ResultType;
    private String Message;
    /**
     * One DataBean, not a list as in BattalRecord. It is null until setData is called, so callers
     * must check it before reading either side.
     */
    private DataBean Data;
    /**
     * Typed as Object, so any value fits. Java serialization of the whole model throws
     * NotSerializableException if the object held here is not Serializable.
     */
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

    /**
     * The a_ fields and the b_ fields match one for one in type, so code written for one side
     * works for the other by switching the accessor prefix, e.g. getA_Attr and getB_Attr. The
     * accessors below are not in declaration order, but each one touches only its own field.
     */
    public static class DataBean  implements Serializable{

        private AttrBean a_Attr;
        private DamageValueListBean a_DamageValueList;
        /**
         * Int type id for the a_ side. It defaults to 0, so an id that was never set looks the
         * same as id 0.
         */
        private int a_AttrTypeId;
        /**
         * Null until set. Because getA_ResistStatus returns this same reference, adding to or
         * clearing the returned list changes the model directly.
         */
        private List<ResistStatus> a_ResistStatus;
        private AttrBean b_Attr;
        private DamageValueListBean b_DamageValueList;
        private int b_AttrTypeId;
        /**
         * Same shape as a_ResistStatus. The two lists are independent references unless the same
         * list is passed to both setters.
         */
        private List<ResistStatus> b_ResistStatus;

        public AttrBean getA_Attr() {
            return a_Attr;
        }

        public void setA_Attr(AttrBean a_Attr) {
            this.a_Attr = a_Attr;
        }

        public int getA_AttrTypeId() {
            return a_AttrTypeId;
        }

        public void setA_AttrTypeId(int a_AttrTypeId) {
            this.a_AttrTypeId = a_AttrTypeId;
        }

        public List<ResistStatus> getA_ResistStatus() {
            return a_ResistStatus;
        }

        public void setA_ResistStatus(List<ResistStatus> a_ResistStatus) {
            this.a_ResistStatus = a_ResistStatus;
        }

        public List<ResistStatus> getB_ResistStatus() {
            return b_ResistStatus;
        }

        public void setB_ResistStatus(List<ResistStatus> b_ResistStatus) {
            this.b_ResistStatus = b_ResistStatus;
        }

        public AttrBean getB_Attr() {
            return b_Attr;
        }

        public void setB_Attr(AttrBean b_Attr) {
            this.b_Attr = b_Attr;
        }

        public int getB_AttrTypeId() {
            return b_AttrTypeId;
        }

        public void setB_AttrTypeId(int b_AttrTypeId) {
            this.b_AttrTypeId = b_AttrTypeId;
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
         * Mixes int fields (DEX, MHP, MMP, MP, HP, Rage) with double fields (HIT, AVD, CRT and the
         * three defenses). Only the double fields keep a fractional part: 0.25 can be stored in
         * HIT but not in HP.
         */
        public static class AttrBean  implements Serializable{
            private int DEX;
            private double HIT;
            private double AVD;
            private double CRT;
            private double YinDefense;
            private double YangDefense;
            private double DuDefense;
            private int MHP;
            private int MMP;
            private int MP;
            private int HP;
            private int Rage;
            /**
             * Kept as a raw String. Nothing in this class parses or checks its format, and it is
             * null until set.
             */
            private String StuntOrder;

            public int getDEX() {
                return DEX;
            }

            public void setDEX(int DEX) {
                this.DEX = DEX;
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

            public double getYinDefense() {
                return YinDefense;
            }

            public void setYinDefense(double YinDefense) {
                this.YinDefense = YinDefense;
            }

            public double getYangDefense() {
                return YangDefense;
            }

            public void setYangDefense(double YangDefense) {
                this.YangDefense = YangDefense;
            }

            public double getDuDefense() {
                return DuDefense;
            }

            public void setDuDefense(double DuDefense) {
                this.DuDefense = DuDefense;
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

            public int getMP() {
                return MP;
            }

            public void setMP(int MP) {
                this.MP = MP;
            }

            public int getHP() {
                return HP;
            }

            public void setHP(int HP) {
                this.HP = HP;
            }

            public int getRage() {
                return Rage;
            }

            public void setRage(int Rage) {
                this.Rage = Rage;
            }

            public String getStuntOrder() {
                return StuntOrder;
            }

            /**
             * The parameter is lowercase stuntOrder and the field is capitalized StuntOrder, so
             * the bare assignment needs no this.
             */
            public void setStuntOrder(String stuntOrder) {
                StuntOrder = stuntOrder;
            }
        }

        /**
         * Groups one StuntBean with two SkillBean lists, PuTong and Skill. Both lists hold the
         * same SkillBean type, so every element carries the full set of skill fields whichever
         * list it sits in.
         */
        public static class DamageValueListBean  implements Serializable{

            /**
             * A single StuntBean rather than a list. It is null until setStunt is called.
             */
            private StuntBean Stunt;

            public StuntBean getStunt() {
                return Stunt;
            }

            public void setStunt(StuntBean stunt) {
                Stunt = stunt;
            }

            /**
             * Both lists are null until set, and their getters return the stored lists themselves,
             * not copies.
             */
            private List<SkillBean> PuTong;
            private List<SkillBean> Skill;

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
             * Describes one skill entry as plain data. CurrentCD and stuntFlag start at -1 and -2
             * instead of Java's default 0, so a SkillBean built with new and never filled in
             * reports those values, which differ from an explicit 0.
             */
            public static class SkillBean implements Serializable{
                private int SkillId;        //技能id
                private String Icon;        //图标
                private String SkillGalleryPath;        //组参数
                private String Name;        //名字
                private String Description;        //描述
                private int Sequence;
                private int DamageValue;        //伤害值
                /**
                 * The explicit 0 equals Java's default for int, so this initializer changes
                 * nothing at runtime.
                 */
                private int SkillAttrTypeId =0;
                private int DamageType;        //伤害影响
                private boolean CanCRT;        //是否可以暴击
                private double Dispersion;        //命中率
                private int Rounds;        //回合数
                private int CD;
                /**
                 * Starts at -1. For example, new SkillBean().getCurrentCD() returns -1, and after
                 * setCurrentCD(0) it returns 0.
                 */
                private int CurrentCD=-1;
                private int ConsumeRage;        //怒气消耗
                private int ConsumeMP;        //魔法消耗
                private double GetStatusprobability;        //buff几率
                private boolean IsNeedMove;      //是否需要显示动画
                /**
                 * Inside SkillBean, an expression that uses the simple name Object reads this int
                 * field, because Java resolves an ambiguous name to the variable first. In a type
                 * position the name still means java.lang.Object.
                 */
                private int Object;  //获得技能目标 0敌方单体 1敌方全体 2己方单体 3己方全体 4不指定目标（自己）
                /**
                 * Starts at -2, while StuntBean.stuntFlag has no initializer and starts at 0. The
                 * two flags therefore differ on freshly built objects.
                 */
                private int stuntFlag =-2;
                /**
                 * Double, default 0.0. It is separate from StuntBean.stuntValue, and setting one
                 * does not touch the other.
                 */
                private double stuntValue;

                /**
                 * Null until set. Each StatusBean in it is a separate status record, and this
                 * class keeps their order exactly as stored.
                 */
                private List<StatusBean> Status;
                /**
                 * The field shares its name with the nested type GalleryInfo. In expressions the
                 * simple name GalleryInfo means this field, which is why the accessors below spell
                 * the type out in full.
                 */
                private GalleryInfo GalleryInfo;//攻击距离 row 距离,column 列 Direction 方向
                public int getObject() {
                    return Object;
                }

                public void setObject(int object) {
                    Object = object;
                }

                /**
                 * Returns the stored GalleryInfo object itself, so changing its row, column or
                 * Direction through the returned reference changes this skill.
                 */
                public BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo getGalleryInfo() {
                    return GalleryInfo;
                }

                public void setGalleryInfo(BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo galleryInfo) {
                    GalleryInfo = galleryInfo;
                }

                /**
                 * For the boolean field IsNeedMove, the accessors are named isNeedMove and
                 * setNeedMove. JavaBeans introspection therefore reports a property called
                 * needMove, while field-based mappers still see IsNeedMove.
                 */
                public boolean isNeedMove() {
                    return IsNeedMove;
                }

                public void setNeedMove(boolean needMove) {
                    IsNeedMove = needMove;
                }

                public int getCurrentCD() {
                    return CurrentCD;
                }

                public void setCurrentCD(int currentCD) {
                    CurrentCD = currentCD;
                }

                public int getStuntFlag() {
                    return stuntFlag;
                }

                public void setStuntFlag(int stuntFlag) {
                    this.stuntFlag = stuntFlag;
                }

                public double getStuntValue() {
                    return stuntValue;
                }

                public void setStuntValue(double stuntValue) {
                    this.stuntValue = stuntValue;
                }

                public int getSkillId() {
                    return SkillId;
                }

                public void setSkillId(int skillId) {
                    SkillId = skillId;
                }

                public String getIcon() {
                    return Icon;
                }

                public void setIcon(String icon) {
                    Icon = icon;
                }

                public String getSkillGalleryPath() {
                    return SkillGalleryPath;
                }

                public void setSkillGalleryPath(String skillGalleryPath) {
                    SkillGalleryPath = skillGalleryPath;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String description) {
                    Description = description;
                }

                public int getSequence() {
                    return Sequence;
                }

                public void setSequence(int sequence) {
                    Sequence = sequence;
                }

                public int getDamageValue() {
                    return DamageValue;
                }

                public void setDamageValue(int damageValue) {
                    DamageValue = damageValue;
                }

                public int getSkillAttrTypeId() {
                    return SkillAttrTypeId;
                }

                public void setSkillAttrTypeId(int skillAttrTypeId) {
                    SkillAttrTypeId = skillAttrTypeId;
                }

                public int getDamageType() {
                    return DamageType;
                }

                public void setDamageType(int damageType) {
                    DamageType = damageType;
                }

                public boolean isCanCRT() {
                    return CanCRT;
                }

                public void setCanCRT(boolean canCRT) {
                    CanCRT = canCRT;
                }

                public double getDispersion() {
                    return Dispersion;
                }

                public void setDispersion(double dispersion) {
                    Dispersion = dispersion;
                }

                public int getRounds() {
                    return Rounds;
                }

                public void setRounds(int rounds) {
                    Rounds = rounds;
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

                public void setConsumeRage(int consumeRage) {
                    ConsumeRage = consumeRage;
                }

                public int getConsumeMP() {
                    return ConsumeMP;
                }

                public void setConsumeMP(int consumeMP) {
                    ConsumeMP = consumeMP;
                }

                public double getGetStatusprobability() {
                    return GetStatusprobability;
                }

                public void setGetStatusprobability(double getStatusprobability) {
                    GetStatusprobability = getStatusprobability;
                }

                public List<StatusBean> getStatus() {
                    return Status;
                }

                public void setStatus(List<StatusBean> status) {
                    Status = status;
                }

                /**
                 * One status record attached to a skill. Proportional amounts are double and flat
                 * amounts are int, e.g. AddHP_Percentage beside AddHP_Value. The class stores both
                 * and combines neither.
                 */
                public static class StatusBean  implements Serializable{

                    /**
                     * Int id, default 0. ResistStatus also has an int id, but nothing in this file
                     * links the two.
                     */
                    private int Id;
                    /**
                     * Int count, default 0 when not set.
                     */
                    private int ContinuousRounds;
                    private double AddHP_Percentage;
                    private int AddHP_Value;
                    private double AddMP_Percentage;
                    private int AddMP_Value;
                    private int ActionStatus;//动作状态(0或1)：0：可以移动、普攻、释放大招；1：不可移动、不可普攻、不可释放大招
                    private int ChangeAttr_Object;  //属性类别（0：攻、1：防、2增伤、3减伤、4增疗、5减疗、6物攻、7法攻、8物防、9法防、10暴击率、11暴击伤害、12命中、13闪避、14速度、15HP最大值、16MP最大值、17怒气最大值 18附加物攻 19附加法攻 20附加物防 21附加法防 22武功值）
                    private double ChangeAttr_Percentage;//属性百分比，小于1则为减益，大于1则为增益
                    private int Weaken_Object;      //削弱对象(0：敌方单体，1：敌方全体)
                    private int DefenseAttributeId;     //防御属性类型（0、物防 1、法防）
                    private double DefenseAttributeDEF;         //防御属性百分比
                    private double Weaken_Percentage;      //削弱百分比

                   private int PointRounds; //预留，可以默认为0

                    public int getPointRounds() {
                        return PointRounds;
                    }

                    public void setPointRounds(int pointRounds) {
                        PointRounds = pointRounds;
                    }


                    /**
                     * Declared after the accessors above, which makes no difference in Java. It is
                     * null until setIcon is called.
                     */
                    private String Icon;

                    public String getIcon() {
                        return Icon;
                    }

                    public void setIcon(String icon) {
                        Icon = icon;
                    }

                    public int getId() {
                        return Id;
                    }

                    public void setId(int id) {
                        Id = id;
                    }

                    public int getContinuousRounds() {
                        return ContinuousRounds;
                    }

                    public void setContinuousRounds(int continuousRounds) {
                        ContinuousRounds = continuousRounds;
                    }

                    public double getAddHP_Percentage() {
                        return AddHP_Percentage;
                    }

                    public void setAddHP_Percentage(double addHP_Percentage) {
                        AddHP_Percentage = addHP_Percentage;
                    }

                    public int getAddHP_Value() {
                        return AddHP_Value;
                    }

                    public void setAddHP_Value(int addHP_Value) {
                        AddHP_Value = addHP_Value;
                    }

                    public double getAddMP_Percentage() {
                        return AddMP_Percentage;
                    }

                    public void setAddMP_Percentage(double addMP_Percentage) {
                        AddMP_Percentage = addMP_Percentage;
                    }

                    public int getAddMP_Value() {
                        return AddMP_Value;
                    }

                    public void setAddMP_Value(int addMP_Value) {
                        AddMP_Value = addMP_Value;
                    }

                    public int getActionStatus() {
                        return ActionStatus;
                    }

                    public void setActionStatus(int actionStatus) {
                        ActionStatus = actionStatus;
                    }


                    public int getChangeAttr_Object() {  //属性类别（0：攻、1：防、2增伤、3减伤、4增疗、5减疗、6物攻、7法攻、8物防、9法防、10暴击率、11暴击伤害、12命中、13闪避、14速度、15HP最大值、16MP最大值、17怒气最大值 18附加物攻 19附加法攻 20附加物防 21附加法防 22武功值
                        return ChangeAttr_Object;
                    }

                    public void setChangeAttr_Object(int changeAttr_Object) {
                        ChangeAttr_Object = changeAttr_Object;
                    }

                    public double getChangeAttr_Percentage() {
                        return ChangeAttr_Percentage;
                    }

                    public void setChangeAttr_Percentage(double changeAttr_Percentage) {
                        ChangeAttr_Percentage = changeAttr_Percentage;
                    }


                    /**
                     * Read and written as a plain int. No range check is made here, so any int
                     * value is stored as given.
                     */
                    public int getWeaken_Object() {
                        return Weaken_Object;
                    }

                    public void setWeaken_Object(int weaken_Object) {
                        Weaken_Object = weaken_Object;
                    }

                    public double getWeaken_Percentage() {
                        return Weaken_Percentage;
                    }

                    public void setWeaken_Percentage(double weaken_Percentage) {
                        Weaken_Percentage = weaken_Percentage;
                    }

                    /**
                     * As with Weaken_Object, any int is accepted. This class enforces none of the
                     * values listed in the field comment.
                     */
                    public int getDefenseAttributeId() {
                        return DefenseAttributeId;
                    }

                    public void setDefenseAttributeId(int defenseAttributeId) {
                        DefenseAttributeId = defenseAttributeId;
                    }

                    public double getDefenseAttributeDEF() {
                        return DefenseAttributeDEF;
                    }

                    public void setDefenseAttributeDEF(double defenseAttributeDEF) {
                        DefenseAttributeDEF = defenseAttributeDEF;
                    }
                }

                /**
                 * Three ints that all default to 0. row and column are lowercase while Direction
                 * is capitalized, and a name-based mapper matches these exact spellings.
                 */
                public  static class  GalleryInfo  implements Serializable{

                    private int row;
                    private int column;
                    private int Direction;

                    public int getRow() {
                        return row;
                    }

                    public void setRow(int row) {
                        this.row = row;
                    }

                    public int getColumn() {
                        return column;
                    }

                    public void setColumn(int column) {
                        this.column = column;
                    }

                    public int getDirection() {
                        return Direction;
                    }

                    public void setDirection(int direction) {
                        Direction = direction;
                    }
                }
            }

            /**
             * Stunt data reached through DamageValueListBean.Stunt. It reuses
             * SkillBean.GalleryInfo for its layout, so one GalleryInfo instance could be shared by
             * reference between a skill and a stunt.
             */
            public  static  class  StuntBean implements Serializable{
                /**
                 * The type is SkillBean.GalleryInfo, which implements Serializable. It is not the
                 * stuntgalleryInfo class declared inside StuntBean, even though the names match.
                 */
                private SkillBean.GalleryInfo stuntgalleryInfo;
                /**
                 * No initializer, so the value starts at 0, unlike SkillBean.stuntFlag, which
                 * starts at -2.
                 */
                private int stuntFlag;
                private int stuntRounds;
                private int stuntObject;

                public int getStuntObject() {
                    return stuntObject;
                }

                public void setStuntObject(int stuntObject) {
                    this.stuntObject = stuntObject;
                }

                public int getStuntRounds() {
                    return stuntRounds;
                }

                public void setStuntRounds(int stuntRounds) {
                    this.stuntRounds = stuntRounds;
                }

                public SkillBean.GalleryInfo getStuntgalleryInfo() {
                    return stuntgalleryInfo;
                }

                public void setStuntgalleryInfo(SkillBean.GalleryInfo stuntgalleryInfo) {
                    this.stuntgalleryInfo = stuntgalleryInfo;
                }

                /**
                 * Declared after the accessors above, which makes no difference in Java. It
                 * defaults to 0.0.
                 */
                private double stuntValue;
                private String stuntIcon;        //图标
                private String stuntGalleryPath;        //组参数
                private String stuntDescription;        //描述
                private String stuntName;        //名字

                public int getStuntFlag() {
                    return stuntFlag;
                }

                public void setStuntFlag(int stuntFlag) {
                    this.stuntFlag = stuntFlag;
                }

                public double getStuntValue() {
                    return stuntValue;
                }

                public void setStuntValue(double stuntValue) {
                    this.stuntValue = stuntValue;
                }

                public String getStuntIcon() {
                    return stuntIcon;
                }

                public void setStuntIcon(String stuntIcon) {
                    this.stuntIcon = stuntIcon;
                }

                public String getStuntGalleryPath() {
                    return stuntGalleryPath;
                }

                public void setStuntGalleryPath(String stuntGalleryPath) {
                    this.stuntGalleryPath = stuntGalleryPath;
                }

                public String getStuntDescription() {
                    return stuntDescription;
                }

                public void setStuntDescription(String stuntDescription) {
                    this.stuntDescription = stuntDescription;
                }

                public String getStuntName() {
                    return stuntName;
                }

                public void setStuntName(String stuntName) {
                    this.stuntName = stuntName;
                }

                /**
                 * Has the same three ints as SkillBean.GalleryInfo but is a separate type, so an
                 * instance of it can't be assigned to the stuntgalleryInfo field.
                 */
                public  static class  stuntgalleryInfo{

                    private int row;
                    private int column;
                    private int Direction;

                    public int getRow() {
                        return row;
                    }

                    public void setRow(int row) {
                        this.row = row;
                    }

                    public int getColumn() {
                        return column;
                    }

                    public void setColumn(int column) {
                        this.column = column;
                    }

                    public int getDirection() {
                        return Direction;
                    }

                    public void setDirection(int direction) {
                        Direction = direction;
                    }
                }

            }
        }
        /**
         * Pairs an int id with a double value. The field names are lowercase, unlike most fields
         * in this file. Defaults are 0 and 0.0, so an entry whose id was never set reads as id 0.
         */
        public static class  ResistStatus implements Serializable{

            private int id;
            private double value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
