package cn.garteno.dylan.step.model;

import java.util.List;

/**
 * PK ranking list, in the order the server sends it.
 */
public class RankingModel {

    private int ResultType;
    private String Message;
    private List<DataBean> Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Avatar;
        private String Name;
        private int WinTimes;
        private int LoseTimes;
        private int Ranking;
        /**
         * Client side only: the 0-based index in the list, set after loading. Picks the crown.
         */
        private int RankPosition;

        public String getAvatar() {
            return Avatar;
        }

        public String getName() {
            return Name;
        }

        public int getWinTimes() {
            return WinTimes;
        }

        public int getLoseTimes() {
            return LoseTimes;
        }

        public int getRanking() {
            return Ranking;
        }

        public int getRankPosition() {
            return RankPosition;
        }

        public void setRankPosition(int rankPosition) {
            RankPosition = rankPosition;
        }
    }
}
