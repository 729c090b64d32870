/*
 * Holds one DataBean rather than a list, with eleven String fields for a single account, such as
 * balance, score and visited. They are read through getters and never assigned by the class.
 */
package com.fenrotix.shuliaotx.bean;

public class MyInfoBean {
    /**
     * A single object, so callers test it for null instead of checking a list size.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String balance;
        private String level;
        private String nick_name;
        /**
         * Stored as text like balance and score. Any arithmetic needs the caller to parse it, and
         * that parse throws on null or non-numeric content.
         */
        private String percent_complete;
        private String score;
        private String state;
        private String uid;
        private String userstar;
        private String vip_level;
        private String visited;

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public String getLevel() {
            return level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPercent_complete() {
            return percent_complete;
        }

        public String getScore() {
            return score;
        }

        public String getState() {
            return state;
        }

        public String getUid() {
            return uid;
        }

        public String getUserstar() {
            return userstar;
        }

        public String getVip_level() {
            return vip_level;
        }

        public String getVisited() {
            return visited;
        }
    }
}
