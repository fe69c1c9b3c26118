/*
 * Holds a status response as plain data: a result code, a message, a payload and an untyped extra
 * value, with all logic limited to field access and text rendering. The payload DataBean groups
 * five equipment slots, defence and supply values, stat totals, HP, grade and status names. Every
 * slot reuses the nested HeadBean type, so all five share one shape. Nothing here enforces order,
 * ranges or links between values: whatever fills the private fields, through the setters or
 * directly, is stored exactly as given.
 */
package cn.garteno.dylan.step.model;

import java.util.List;

public class StatusModel {

    /**
     * Unset fields keep Java defaults, so ResultType reads 0 and the references read null; a
     * caller cannot tell a missing ResultType from an explicit 0.
     */
    private int ResultType;
    private String Message;
    private DataBean Data;
    /**
     * Other is typed Object, so the stored value keeps its runtime type and callers must check and
     * cast it themselves.
     */
    private Object Other;

    /**
     * Data is printed through DataBean's inherited Object.toString, so only its class name and
     * hash appear, not its fields; HeadBean's own toString is never reached from here.
     */
    @Override
    public String toString() {
        return "StatusModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                ", Other=" + Other +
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
     * Has no toString override and no behaviour beyond getters and setters, so it adds no checks
     * of its own.
     */
    public static class DataBean {

        /**
         * All five equipment slots are HeadBean, each with the same id, icon, name, DEF, ATK and
         * description fields; an empty slot is null, so a call like getHand().getName() needs a
         * null check first.
         */
        private HeadBean Head;
        private HeadBean Hand;
        private HeadBean Body;
        private HeadBean Foot;
        private HeadBean Ornament;
        /**
         * The three defences, Food, Water and the HIT, AVD and CRT totals are doubles, while the
         * other totals are ints; putting a fractional value into an int total needs an explicit
         * cast that drops the fraction, so 12.7 becomes 12.
         */
        private double YinDefense;
        private double YangDefense;
        private double DuDefense;
        private double Food;
        private double Water;
        private int TotalMHP;
        private double TotalHIT;
        private double TotalAVD;
        private double TotalCRT;
        private int TotalATK;
        private int TotalDEF;
        private int TotalSTR;
        private int TotalCON;
        private int TotalINT;
        private int TotalDEX;
        private int StuntOrder;
        private String GradeName;
        private int HP;
        private String Attr;
        /**
         * Attr and EquipCE are kept as text with no parsing or format check, so any numeric use
         * falls to the caller.
         */
        private String EquipCE;
        /**
         * The wildcard element type means nothing is known about the entries at compile time;
         * readers must cast each element, and the list is null until set.
         */
        private List<?> StatusName;

        public String getEquipCE() {
            return EquipCE;
        }

        public void setEquipCE(String equipCE) {
            EquipCE = equipCE;
        }

        public int getStuntOrder() {
            return StuntOrder;
        }

        public void setStuntOrder(int stuntOrder) {
            StuntOrder = stuntOrder;
        }

        public int getTotalATK() {
            return TotalATK;
        }

        public void setTotalATK(int totalATK) {
            TotalATK = totalATK;
        }

        public int getTotalDEF() {
            return TotalDEF;
        }

        public void setTotalDEF(int totalDEF) {
            TotalDEF = totalDEF;
        }

        public int getTotalSTR() {
            return TotalSTR;
        }

        public void setTotalSTR(int totalSTR) {
            TotalSTR = totalSTR;
        }

        public int getTotalCON() {
            return TotalCON;
        }

        public void setTotalCON(int totalCON) {
            TotalCON = totalCON;
        }

        public int getTotalDEX() {
            return TotalDEX;
        }

        public void setTotalDEX(int totalDEX) {
            TotalDEX = totalDEX;
        }

        public int getTotalINT() {
            return TotalINT;
        }

        public void setTotalINT(int totalINT) {
            TotalINT = totalINT;
        }

        public double getTotalAVD() {
            return TotalAVD;
        }

        public void setTotalAVD(double totalAVD) {
            TotalAVD = totalAVD;
        }

        public double getTotalHIT() {
            return TotalHIT;
        }

        public void setTotalHIT(double totalHIT) {
            TotalHIT = totalHIT;
        }

        public double getTotalCRT() {
            return TotalCRT;
        }

        public void setTotalCRT(double totalCRT) {
            TotalCRT = totalCRT;
        }

        public int getTotalMHP() {
            return TotalMHP;
        }

        public void setTotalMHP(int totalMHP) {
            TotalMHP = totalMHP;
        }

        public int getHP() {
            return HP;
        }

        /**
         * No check ties HP to TotalMHP or to zero; a value above the maximum or a negative one is
         * stored unchanged.
         */
        public void setHP(int HP) {
            this.HP = HP;
        }


        public String getAttr() {
            return Attr;
        }

        public void setAttr(String attr) {
            Attr = attr;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String gradeName) {
            GradeName = gradeName;
        }

        public double getYinDefense() {
            return YinDefense;
        }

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

        public double getFood() {
            return Food;
        }

        public void setFood(double Food) {
            this.Food = Food;
        }

        public double getWater() {
            return Water;
        }

        public void setWater(double Water) {
            this.Water = Water;
        }

        public HeadBean getHead() {
            return Head;
        }

        public void setHead(HeadBean Head) {
            this.Head = Head;
        }

        public HeadBean getHand() {
            return Hand;
        }

        public void setHand(HeadBean Hand) {
            this.Hand = Hand;
        }

        public HeadBean getBody() {
            return Body;
        }

        public void setBody(HeadBean Body) {
            this.Body = Body;
        }

        public HeadBean getFoot() {
            return Foot;
        }

        public void setFoot(HeadBean Foot) {
            this.Foot = Foot;
        }

        public HeadBean getOrnament() {
            return Ornament;
        }

        public void setOrnament(HeadBean Ornament) {
            this.Ornament = Ornament;
        }

        public List<?> getStatusName() {
            return StatusName;
        }

        public void setStatusName(List<?> StatusName) {
            this.StatusName = StatusName;
        }

        /**
         * Used for every equipment slot despite its name, so a change to its fields affects Head,
         * Hand, Body, Foot and Ornament alike.
         */
        public static class HeadBean {

            private int Id;
            private String Icon;
            private String Name;
            /**
             * DEF and ATK start at 0, the same as Java's default for int, so a slot that never
             * receives them reports 0 rather than failing.
             */
            private int DEF=0;
            /**
             * ATK has no getter or setter in this class, so it stays 0 unless the field is written
             * directly; toString is the only place shown that reads it.
             */
            private int ATK=0;
            private String Description;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getDEF() {
                return DEF;
            }

            public void setDEF(int DEF) {
                this.DEF = DEF;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            /**
             * Wraps the three String fields in single quotes and leaves the ints bare, so a null
             * name prints as 'null' and an empty one as ''.
             */
            @Override
            public String toString() {
                return "HeadBean{" +
                        "Id=" + Id +
                        ", Icon='" + Icon + '\'' +
                        ", Name='" + Name + '\'' +
                        ", DEF=" + DEF +
                        ", ATK=" + ATK +
                        ", Description='" + Description + '\'' +
                        '}';
            }
        }
    }
}
