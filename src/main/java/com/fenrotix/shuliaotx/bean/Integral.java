/*
 * Holds a total_score string next to a list of entries under one data object. Each entry has id,
 * action_name, score and ctime strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class Integral {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The entries come from getData().getList(), and total_score is a separate string. Nothing
         * here checks that it matches the sum of the entry scores.
         */
        private List<ListBean> list;
        private String total_score;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal_score() {
            return total_score;
        }

        public static class ListBean {
            private String id;
            private String action_name;
            private String score;
            private String ctime;

            public String getId() {
                return id;
            }

            public String getAction_name() {
                return action_name;
            }

            public String getScore() {
                return score;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
