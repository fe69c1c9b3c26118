/*
 * Holds a response of ResultType, Message, Data and Other, where Data is one DataBean of standing
 * figures: ranking, grade name, score, win and loss counts, level change, fight count and two
 * point strings. Both classes implement Serializable and override toString to give a readable
 * dump, with the outer string embedding the inner one.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;

public class BattleResultModel implements Serializable{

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
        // Built by string concatenation, so a null Message or Data prints as null. For example,
        // ResultType 1, Message "ok" and null Data and Other give BattleResultModel{ResultType=1,
        // Message='ok', Data=null, Other=null}.
        return "BattleResultModel{" +
                "ResultType=" + ResultType +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                ", Other=" + Other +
                '}';
    }

    public static class DataBean implements Serializable {

        private int Ranking;
        private String GradeName;
        private int Score;
        private int WinTimes;
        private int LoseTimes;
        private int LevelChange;
        private int CurFightCount;
        /**
         * Both point fields are Strings, not numbers, and are stored exactly as given, null until
         * set.
         */
        private String WinningPoints;
        private String LosingPoints;

        public String getWinningPoints() {
            return WinningPoints;
        }

        public void setWinningPoints(String winningPoints) {
            WinningPoints = winningPoints;
        }

        public String getLosingPoints() {
            return LosingPoints;
        }

        public void setLosingPoints(String losingPoints) {
            LosingPoints = losingPoints;
        }

        public int getCurFightCount() {
            return CurFightCount;
        }

        public void setCurFightCount(int curFightCount) {
            CurFightCount = curFightCount;
        }

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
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

        public int getLevelChange() {
            return LevelChange;
        }

        public void setLevelChange(int LevelChange) {
            this.LevelChange = LevelChange;
        }

        @Override
        public String toString() {
            // Lists seven fields; WinningPoints and LosingPoints are not part of the output. For
            // example, Ranking 3, GradeName "A", Score 120, WinTimes 5, LoseTimes 2, LevelChange 1
            // and CurFightCount 7 give DataBean{Ranking=3, GradeName='A', Score=120, WinTimes=5,
            // LoseTimes=2, LevelChange=1, CurFightCount=7}.
            return "DataBean{" +
                    "Ranking=" + Ranking +
                    ", GradeName='" + GradeName + '\'' +
                    ", Score=" + Score +
                    ", WinTimes=" + WinTimes +
                    ", LoseTimes=" + LoseTimes +
                    ", LevelChange=" + LevelChange +
                    ", CurFightCount=" + CurFightCount +
                    '}';
        }
    }
}
