/*
 * Holds a task-list response in the same envelope as StatusModel: a result code, a message, a
 * payload and an untyped extra value. The payload carries one flag and a list of assignments, each
 * a flat record of descriptive text, media paths, a level, an NPC id and two separate groups of
 * drop values. Only the assignment records are Serializable, so a single assignment can be
 * serialized on its own while the envelope and payload cannot. No method computes, validates or
 * relates values; fields hold exactly what was last set.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;
import java.util.List;

public class TaskModel {

    /**
     * Unlike StatusModel there is no toString override, so printing a TaskModel shows only
     * Object's class name and hash.
     */
    private int ResultType;
    private String Message;
    private DataBean Data;
    /**
     * Typed Object, so callers must check the runtime type before casting.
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
     * Not Serializable itself, so only the AssignmentsBean elements can take part in Java
     * serialization on their own.
     */
    public static class DataBean {

        private boolean IsThisSchool;
        /**
         * Null until set, not an empty list, so code iterating assignments must guard against
         * null.
         */
        private List<AssignmentsBean> Assignments;

        /**
         * The getter takes the boolean "is" prefix on top of the field name, so the accessor is
         * isIsThisSchool while the setter is setIsThisSchool.
         */
        public boolean isIsThisSchool() {
            return IsThisSchool;
        }

        public void setIsThisSchool(boolean IsThisSchool) {
            this.IsThisSchool = IsThisSchool;
        }

        public List<AssignmentsBean> getAssignments() {
            return Assignments;
        }

        public void setAssignments(List<AssignmentsBean> Assignments) {
            this.Assignments = Assignments;
        }

        /**
         * Declares no serialVersionUID, so Java computes one from the class structure; adding,
         * removing or retyping a field changes it and makes older serialized forms fail to
         * deserialize with an InvalidClassException.
         */
        public static class AssignmentsBean implements Serializable {

            private int Id;
            private String Description;
            private String Name;
            private String WalkGalleryPath;
            private String FightGalleryPath;
            private String CEDescription;
            /**
             * Level is text, not a number, so ordering or comparing levels needs parsing by the
             * caller.
             */
            private String Level;
            private int NPCId;
            /**
             * The capitalised Drop fields and the lowercase npcDrop fields are separate values
             * with no code linking them; setting one group leaves the other at its 0 or null
             * default.
             */
            private int DropMoney;
            private int DropEnegy;
            private int DropVirtualCurrency;
            private int npcDropMoney;
            private int npcDropEnegy;
            private String npcDropItemName;
            private String npcDropItemIcon;
            /**
             * The item, armor and weapon counts are Strings while the money and energy drops are
             * ints, so arithmetic on counts needs parsing, and a null or non-numeric count would
             * make Integer.parseInt throw.
             */
            private String npcDropItemCount;
            private String npcDropArmorName;
            private String npcDropArmorIcon;
            private String npcDropArmorCount;
            private String npcDropWeaponName;
            private String npcDropWeaponIcon;
            private String npcDropWeaponCount;

            public int getNPCId() {
                return NPCId;
            }

            public void setNPCId(int NPCId) {
                this.NPCId = NPCId;
            }

            public int getDropMoney() {
                return DropMoney;
            }

            public void setDropMoney(int dropMoney) {
                DropMoney = dropMoney;
            }

            public int getDropEnegy() {
                return DropEnegy;
            }

            public void setDropEnegy(int dropEnegy) {
                DropEnegy = dropEnegy;
            }

            public int getDropVirtualCurrency() {
                return DropVirtualCurrency;
            }

            public void setDropVirtualCurrency(int dropVirtualCurrency) {
                DropVirtualCurrency = dropVirtualCurrency;
            }

            public int getNpcDropMoney() {
                return npcDropMoney;
            }

            public void setNpcDropMoney(int npcDropMoney) {
                this.npcDropMoney = npcDropMoney;
            }

            public int getNpcDropEnegy() {
                return npcDropEnegy;
            }

            public void setNpcDropEnegy(int npcDropEnegy) {
                this.npcDropEnegy = npcDropEnegy;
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

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getWalkGalleryPath() {
                return WalkGalleryPath;
            }

            public void setWalkGalleryPath(String walkGalleryPath) {
                WalkGalleryPath = walkGalleryPath;
            }

            public String getFightGalleryPath() {
                return FightGalleryPath;
            }

            public void setFightGalleryPath(String fightGalleryPath) {
                FightGalleryPath = fightGalleryPath;
            }

            public String getCEDescription() {
                return CEDescription;
            }

            public void setCEDescription(String CEDescription) {
                this.CEDescription = CEDescription;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String Level) {
                this.Level = Level;
            }

            public String getNpcDropItemCount() {
                return npcDropItemCount;
            }

            public void setNpcDropItemCount(String npcDropItemCount) {
                this.npcDropItemCount = npcDropItemCount;
            }

            public String getNpcDropArmorCount() {
                return npcDropArmorCount;
            }

            public void setNpcDropArmorCount(String npcDropArmorCount) {
                this.npcDropArmorCount = npcDropArmorCount;
            }

            public String getNpcDropWeaponCount() {
                return npcDropWeaponCount;
            }

            public void setNpcDropWeaponCount(String npcDropWeaponCount) {
                this.npcDropWeaponCount = npcDropWeaponCount;
            }
        }
    }
}
