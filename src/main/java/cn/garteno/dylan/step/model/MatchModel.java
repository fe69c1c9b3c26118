package cn.garteno.dylan.step.model;

/**
 * PK match result. GameRoleId 0 means the opponent is an NPC of SchoolId.
 */
public class MatchModel {

    private int ResultType;
    private String Message;
    private DataBean Data;
    private Object Other;

    public int getResultType() {
        return ResultType;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int GameRoleId;
        private String SchoolId;
        private String Name;
        private String SchoolName;
        private int Gender;
        /**
         * Only shown as text, so it is kept as a String like RoleListModel's Ranking.
         */
        private String Ranking;
        private String Avatar;

        public int getGameRoleId() {
            return GameRoleId;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public String getName() {
            return Name;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public int getGender() {
            return Gender;
        }

        public String getRanking() {
            return Ranking;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
