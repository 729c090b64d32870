/*
 * Wraps one DataBean with four strings: notify_score, notify_state, tvalue and type. None of them
 * has a setter, and each reads null when not filled.
 */
package com.fenrotix.shuliaotx.bean;

public class UserContactBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * notify_score is text, so a caller must parse it before comparing it as a number.
         */
        private String notify_score;
        private String notify_state;
        private String tvalue;
        private String type;

        public String getNotify_score() {
            return notify_score;
        }

        public String getNotify_state() {
            return notify_state;
        }

        public String getTvalue() {
            return tvalue;
        }

        public String getType() {
            return type;
        }
    }
}
