/*
 * Holds a result made of an int ResultType, a String Message, a nested DataBean payload and an
 * untyped Other value, each behind a plain getter and setter pair. DataBean keeps every one of its
 * thirty-nine settings as a String, so any arithmetic on them needs a parse step at the call site.
 * Nothing here validates or converts: setters store the given reference and getters return it
 * unchanged. Fields stay null, or 0 for ResultType, until set. Instances are mutable and
 * unsynchronized, so sharing one across threads needs outside coordination.
 */
package cn.garteno.dylan.step.model;

/**
 * With no constructor declared, the implicit no-argument one builds an instance whose fields all
 * hold default values.
 */
public class ConfigAll {
    /**
     * Reads 0 when never set, so this field alone cannot tell an unset result from one whose value
     * is 0.
     */
    private int ResultType;
    private String Message;
    /**
     * A single DataBean rather than a list; it stays null until setData is called.
     */
    private DataBean Data;
    /**
     * Declared as Object, so it accepts any value; a caller that casts the result of getOther to a
     * concrete type gets a ClassCastException if the stored value is of another type.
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
     * Static nested, so it can be built with new ConfigAll.DataBean() without an enclosing
     * ConfigAll and then passed to setData.
     */
    public static class DataBean {
        /**
         * The a_-prefixed pair is stored apart from WinningPoints and LosingPoints further down;
         * writing one of them never changes the other.
         */
        private String a_LosingPoints;
        private String a_WinningPoints;
        private String RestBackHP;
        private String RestBackMP;
        private String Announcement;
        private String InitUserIcon;
        private String SharedWater;
        private String TalkWaterUsed;
        private String AssignmentFoodUsed;
        /**
         * Rates and limits are kept as text: Integer.parseInt or Double.parseDouble on them throws
         * NumberFormatException when the value is null or not numeric, so check before parsing.
         */
        private String StepConvertRate;
        private String DistanceConvertRate;
        private String MaxSteps;
        private String MaxDistances;
        private String ExpandedVirCurrency;
        private String SharedVirCurrency;
        private String SharedExtraFightTimes;
        /**
         * InitTotalAttr, InitMHP and InitMMP are Strings here, while RoleConfigModel.DataBean
         * holds values of the same names as int, so moving a value between the two needs a parse
         * one way and String.valueOf the other.
         */
        private String InitTotalAttr;
        private String InitMHP;
        private String InitMMP;
        private String WinningPoints;
        private String LosingPoints;
        private String UpgradeLevelScore;
        private String HITDamageTimes;
        private String AttrRestrainRate;
        /**
         * The Men and Women gallery ids are independent fields; no method keeps them in step.
         */
        private String MenInitGalleryId;
        private String WomenInitGalleryId;
        private String SkillScoreAdd;
        private String BagPlaceNumber;
        private String PriceFluct;
        private String OneRoundTime;
        private String OverTimeDefaultSkillId;
        private String OneRoundBackRage;
        private String SitAddHPByMinutes;
        private String SitAddMPByMinutes;
        private String DayPKTimes;
        /**
         * The Expanded* and Shared* fields (Water, Food, VirCurrency, ExtraFightTimes) have
         * separate accessors, and no method ties a Shared value to its Expanded counterpart.
         */
        private String ExpandedWater;
        private String ExpandedFood;
        private String ExpandedExtraFightTimes;
        private String SharedFood;

        /**
         * The accessor keeps the field's underscore, giving getA_LosingPoints; callers must use
         * this exact spelling.
         */
        public String getA_LosingPoints() {
            return a_LosingPoints;
        }

        public void setA_LosingPoints(String a_LosingPoints) {
            this.a_LosingPoints = a_LosingPoints;
        }

        public String getA_WinningPoints() {
            return a_WinningPoints;
        }

        public void setA_WinningPoints(String a_WinningPoints) {
            this.a_WinningPoints = a_WinningPoints;
        }

        public String getRestBackHP() {
            return RestBackHP;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, and Java
         * names are case-sensitive, so the bare assignment writes the field without needing this.
         */
        public void setRestBackHP(String restBackHP) {
            RestBackHP = restBackHP;
        }

        public String getRestBackMP() {
            return RestBackMP;
        }

        public void setRestBackMP(String restBackMP) {
            RestBackMP = restBackMP;
        }

        public String getAnnouncement() {
            return Announcement;
        }

        public void setAnnouncement(String announcement) {
            Announcement = announcement;
        }

        public String getInitUserIcon() {
            return InitUserIcon;
        }

        public void setInitUserIcon(String initUserIcon) {
            InitUserIcon = initUserIcon;
        }

        public String getSharedWater() {
            return SharedWater;
        }

        public void setSharedWater(String sharedWater) {
            SharedWater = sharedWater;
        }

        public String getTalkWaterUsed() {
            return TalkWaterUsed;
        }

        public void setTalkWaterUsed(String talkWaterUsed) {
            TalkWaterUsed = talkWaterUsed;
        }

        public String getAssignmentFoodUsed() {
            return AssignmentFoodUsed;
        }

        public void setAssignmentFoodUsed(String assignmentFoodUsed) {
            AssignmentFoodUsed = assignmentFoodUsed;
        }

        public String getStepConvertRate() {
            return StepConvertRate;
        }

        /**
         * Here the parameter has exactly the field's name and shadows it, so this. is required;
         * without it the value would be assigned to the parameter itself and the field would stay
         * unchanged.
         */
        public void setStepConvertRate(String StepConvertRate) {
            this.StepConvertRate = StepConvertRate;
        }

        public String getDistanceConvertRate() {
            return DistanceConvertRate;
        }

        public void setDistanceConvertRate(String DistanceConvertRate) {
            this.DistanceConvertRate = DistanceConvertRate;
        }

        public String getMaxSteps() {
            return MaxSteps;
        }

        public void setMaxSteps(String MaxSteps) {
            this.MaxSteps = MaxSteps;
        }

        public String getMaxDistances() {
            return MaxDistances;
        }

        public void setMaxDistances(String MaxDistances) {
            this.MaxDistances = MaxDistances;
        }

        public String getExpandedVirCurrency() {
            return ExpandedVirCurrency;
        }

        public void setExpandedVirCurrency(String ExpandedVirCurrency) {
            this.ExpandedVirCurrency = ExpandedVirCurrency;
        }

        public String getSharedVirCurrency() {
            return SharedVirCurrency;
        }

        public void setSharedVirCurrency(String SharedVirCurrency) {
            this.SharedVirCurrency = SharedVirCurrency;
        }

        public String getSharedExtraFightTimes() {
            return SharedExtraFightTimes;
        }

        public void setSharedExtraFightTimes(String SharedExtraFightTimes) {
            this.SharedExtraFightTimes = SharedExtraFightTimes;
        }

        public String getInitTotalAttr() {
            return InitTotalAttr;
        }

        public void setInitTotalAttr(String InitTotalAttr) {
            this.InitTotalAttr = InitTotalAttr;
        }

        public String getInitMHP() {
            return InitMHP;
        }

        public void setInitMHP(String InitMHP) {
            this.InitMHP = InitMHP;
        }

        public String getInitMMP() {
            return InitMMP;
        }

        public void setInitMMP(String InitMMP) {
            this.InitMMP = InitMMP;
        }

        public String getWinningPoints() {
            return WinningPoints;
        }

        public void setWinningPoints(String WinningPoints) {
            this.WinningPoints = WinningPoints;
        }

        public String getLosingPoints() {
            return LosingPoints;
        }

        public void setLosingPoints(String LosingPoints) {
            this.LosingPoints = LosingPoints;
        }

        public String getUpgradeLevelScore() {
            return UpgradeLevelScore;
        }

        public void setUpgradeLevelScore(String UpgradeLevelScore) {
            this.UpgradeLevelScore = UpgradeLevelScore;
        }

        public String getHITDamageTimes() {
            return HITDamageTimes;
        }

        public void setHITDamageTimes(String HITDamageTimes) {
            this.HITDamageTimes = HITDamageTimes;
        }

        public String getAttrRestrainRate() {
            return AttrRestrainRate;
        }

        public void setAttrRestrainRate(String AttrRestrainRate) {
            this.AttrRestrainRate = AttrRestrainRate;
        }

        public String getMenInitGalleryId() {
            return MenInitGalleryId;
        }

        public void setMenInitGalleryId(String MenInitGalleryId) {
            this.MenInitGalleryId = MenInitGalleryId;
        }

        public String getWomenInitGalleryId() {
            return WomenInitGalleryId;
        }

        public void setWomenInitGalleryId(String WomenInitGalleryId) {
            this.WomenInitGalleryId = WomenInitGalleryId;
        }

        public String getSkillScoreAdd() {
            return SkillScoreAdd;
        }

        public void setSkillScoreAdd(String SkillScoreAdd) {
            this.SkillScoreAdd = SkillScoreAdd;
        }

        public String getBagPlaceNumber() {
            return BagPlaceNumber;
        }

        public void setBagPlaceNumber(String BagPlaceNumber) {
            this.BagPlaceNumber = BagPlaceNumber;
        }

        public String getPriceFluct() {
            return PriceFluct;
        }

        public void setPriceFluct(String PriceFluct) {
            this.PriceFluct = PriceFluct;
        }

        public String getOneRoundTime() {
            return OneRoundTime;
        }

        public void setOneRoundTime(String OneRoundTime) {
            this.OneRoundTime = OneRoundTime;
        }

        public String getOverTimeDefaultSkillId() {
            return OverTimeDefaultSkillId;
        }

        public void setOverTimeDefaultSkillId(String OverTimeDefaultSkillId) {
            this.OverTimeDefaultSkillId = OverTimeDefaultSkillId;
        }

        public String getOneRoundBackRage() {
            return OneRoundBackRage;
        }

        public void setOneRoundBackRage(String OneRoundBackRage) {
            this.OneRoundBackRage = OneRoundBackRage;
        }

        public String getSitAddHPByMinutes() {
            return SitAddHPByMinutes;
        }

        public void setSitAddHPByMinutes(String SitAddHPByMinutes) {
            this.SitAddHPByMinutes = SitAddHPByMinutes;
        }

        public String getSitAddMPByMinutes() {
            return SitAddMPByMinutes;
        }

        public void setSitAddMPByMinutes(String SitAddMPByMinutes) {
            this.SitAddMPByMinutes = SitAddMPByMinutes;
        }

        public String getDayPKTimes() {
            return DayPKTimes;
        }

        public void setDayPKTimes(String DayPKTimes) {
            this.DayPKTimes = DayPKTimes;
        }

        public String getExpandedWater() {
            return ExpandedWater;
        }

        public void setExpandedWater(String ExpandedWater) {
            this.ExpandedWater = ExpandedWater;
        }

        public String getExpandedFood() {
            return ExpandedFood;
        }

        public void setExpandedFood(String ExpandedFood) {
            this.ExpandedFood = ExpandedFood;
        }

        public String getExpandedExtraFightTimes() {
            return ExpandedExtraFightTimes;
        }

        public void setExpandedExtraFightTimes(String ExpandedExtraFightTimes) {
            this.ExpandedExtraFightTimes = ExpandedExtraFightTimes;
        }

        public String getSharedFood() {
            return SharedFood;
        }

        /**
         * To add a setting, follow the same pattern: a private String field plus a get and set
         * pair named after it.
         */
        public void setSharedFood(String SharedFood) {
            this.SharedFood = SharedFood;
        }
    }
}
