/*
 * Holds a result whose single DataBean payload carries ranking figures: an id, a ranking position,
 * total and current fight counts, win and lose tallies, a level, a score and a GradeName string.
 * Every figure except GradeName is an int that reads 0 until set. Nothing checks how the figures
 * relate, such as wins plus losses against a fight count.
 */
package cn.garteno.dylan.step.model;

public class RankModel {

    /**
     * ResultType is the only field here with a primitive default; Message, Data and Other start as
     * null.
     */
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

    /**
     * Static nested, so a payload can be built and filled before being passed to setData on the
     * enclosing object.
     */
    public static class DataBean {
        private int Id;
        private int Ranking;
        /**
         * The two fight counts are separate, with no enforced order between them; CurFightCount
         * can be set above TotalFightCount without error.
         */
        private int TotalFightCount;
        private int CurFightCount;
        private int WinTimes;
        private int LoseTimes;
        private String GradeName;
        private int Level;
        /**
         * Score and Level are independent ints; setting one never recomputes the other or
         * GradeName.
         */
        private int Score;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public int getTotalFightCount() {
            return TotalFightCount;
        }

        public void setTotalFightCount(int TotalFightCount) {
            this.TotalFightCount = TotalFightCount;
        }

        public int getCurFightCount() {
            return CurFightCount;
        }

        public void setCurFightCount(int CurFightCount) {
            this.CurFightCount = CurFightCount;
        }

        public int getWinTimes() {
            return WinTimes;
        }

        public void setWinTimes(int WinTimes) {
            this.WinTimes = WinTimes;
        }

        public int getLoseTimes() {
            return LoseTimes;
        }

        public void setLoseTimes(int LoseTimes) {
            this.LoseTimes = LoseTimes;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }
    }
}
