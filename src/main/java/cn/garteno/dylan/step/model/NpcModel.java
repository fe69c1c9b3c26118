/*
 * Holds a result whose payload is a list of DataBean entries, each describing one NPC by id, name,
 * gallery paths, combat stats and drop rewards. Both the outer class and DataBean implement
 * Serializable, so a whole instance, list included, can go through Java object serialization as
 * long as the List implementation stored in Data is serializable too. The setter stores the given
 * list reference and the getter returns that same reference, so a change made through either is
 * seen by every holder. Fields carry no validation and default to null, 0 or 0.0.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

public class NpcModel implements Serializable {
    private int ResultType;
    private String Message;
    /**
     * Other is an untyped Object; for serialization to succeed, whatever is stored here must
     * itself be serializable, or writing the NpcModel throws NotSerializableException.
     */
    private Object Other;
    /**
     * This stays null until setData is called, so check for null before iterating; an empty list
     * and a null list are distinct states here.
     */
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

    /**
     * Stores the caller's list as is: adding to or removing from that list afterwards changes what
     * getData returns.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested and Serializable in its own right, which Java serialization needs for each
     * element inside Data.
     */
    public static class DataBean implements Serializable {
        private String WalkGalleryPath;
        private String FightGalleryPath;
        /**
         * Id is an int, so it reads 0 when never set.
         */
        private int Id;
        private String Name;
        private String EffectDescribe;
        private String AttrName;
        /**
         * ATK and DEF are whole numbers, while HIT, CRT, AVD and the three defense values are
         * doubles, so arithmetic mixing them is carried out in double.
         */
        private int ATK;
        private int DEF;
        private double HIT;
        private double CRT;
        private double AVD;
        private double YinDefenseValue;
        private double YangDefenseValue;
        private double DuDefenseValue;
        /**
         * The drop fields mix types: npcDropEnegy, npcDropMoney and npcDropArmorCount are int, but
         * npcDropItemCount and npcDropWeaponCount are String. Those two counts must be parsed
         * before use; for example Integer.parseInt("3") gives 3, and a null value throws
         * NumberFormatException.
         */
        private int npcDropEnegy;
        private int npcDropMoney;
        private int npcDropArmorCount;
        private String npcDropItemName;
        private String npcDropItemIcon;
        private String npcDropItemCount;
        private String npcDropArmorName;
        private String npcDropArmorIcon;
        private String npcDropWeaponName;
        private String npcDropWeaponIcon;
        private String npcDropWeaponCount;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getWalkGalleryPath() {
            return WalkGalleryPath;
        }

        /**
         * The parameter is lower camel case and the field upper, so this bare assignment still
         * targets the field.
         */
        public void setWalkGalleryPath(String walkGalleryPath) {
            WalkGalleryPath = walkGalleryPath;
        }

        public String getFightGalleryPath() {
            return FightGalleryPath;
        }

        public void setFightGalleryPath(String fightGalleryPath) {
            FightGalleryPath = fightGalleryPath;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getEffectDescribe() {
            return EffectDescribe;
        }

        public void setEffectDescribe(String EffectDescribe) {
            this.EffectDescribe = EffectDescribe;
        }

        public String getAttrName() {
            return AttrName;
        }

        public void setAttrName(String AttrName) {
            this.AttrName = AttrName;
        }

        public int getATK() {
            return ATK;
        }

        public void setATK(int ATK) {
            this.ATK = ATK;
        }

        public int getDEF() {
            return DEF;
        }

        public void setDEF(int DEF) {
            this.DEF = DEF;
        }

        public double getHIT() {
            return HIT;
        }

        public void setHIT(double HIT) {
            this.HIT = HIT;
        }

        public double getCRT() {
            return CRT;
        }

        public void setCRT(double CRT) {
            this.CRT = CRT;
        }

        public double getAVD() {
            return AVD;
        }

        public void setAVD(double AVD) {
            this.AVD = AVD;
        }

        public double getYinDefenseValue() {
            return YinDefenseValue;
        }

        public void setYinDefenseValue(double YinDefenseValue) {
            this.YinDefenseValue = YinDefenseValue;
        }

        public double getYangDefenseValue() {
            return YangDefenseValue;
        }

        public void setYangDefenseValue(double YangDefenseValue) {
            this.YangDefenseValue = YangDefenseValue;
        }

        public double getDuDefenseValue() {
            return DuDefenseValue;
        }

        public void setDuDefenseValue(double DuDefenseValue) {
            this.DuDefenseValue = DuDefenseValue;
        }

        /**
         * The getter name capitalises the first letter of npcDropEnegy, giving getNpcDropEnegy,
         * and keeps the Enegy spelling.
         */
        public int getNpcDropEnegy() {
            return npcDropEnegy;
        }

        public void setNpcDropEnegy(int npcDropEnegy) {
            this.npcDropEnegy = npcDropEnegy;
        }

        public int getNpcDropMoney() {
            return npcDropMoney;
        }

        public void setNpcDropMoney(int npcDropMoney) {
            this.npcDropMoney = npcDropMoney;
        }

        public int getNpcDropArmorCount() {
            return npcDropArmorCount;
        }

        public void setNpcDropArmorCount(int npcDropArmorCount) {
            this.npcDropArmorCount = npcDropArmorCount;
        }

        public String getNpcDropItemName() {
            return npcDropItemName;
        }

        public void setNpcDropItemName(String npcDropItemName) {
            this.npcDropItemName = npcDropItemName;
        }

        public String getNpcDropItemIcon() {
            return npcDropItemIcon;
        }

        public void setNpcDropItemIcon(String npcDropItemIcon) {
            this.npcDropItemIcon = npcDropItemIcon;
        }

        public String getNpcDropItemCount() {
            return npcDropItemCount;
        }

        public void setNpcDropItemCount(String npcDropItemCount) {
            this.npcDropItemCount = npcDropItemCount;
        }

        public String getNpcDropArmorName() {
            return npcDropArmorName;
        }

        public void setNpcDropArmorName(String npcDropArmorName) {
            this.npcDropArmorName = npcDropArmorName;
        }

        public String getNpcDropArmorIcon() {
            return npcDropArmorIcon;
        }

        public void setNpcDropArmorIcon(String npcDropArmorIcon) {
            this.npcDropArmorIcon = npcDropArmorIcon;
        }

        public String getNpcDropWeaponName() {
            return npcDropWeaponName;
        }

        public void setNpcDropWeaponName(String npcDropWeaponName) {
            this.npcDropWeaponName = npcDropWeaponName;
        }

        public String getNpcDropWeaponIcon() {
            return npcDropWeaponIcon;
        }

        public void setNpcDropWeaponIcon(String npcDropWeaponIcon) {
            this.npcDropWeaponIcon = npcDropWeaponIcon;
        }

        public String getNpcDropWeaponCount() {
            return npcDropWeaponCount;
        }

        public void setNpcDropWeaponCount(String npcDropWeaponCount) {
            this.npcDropWeaponCount = npcDropWeaponCount;
        }
    }
}
