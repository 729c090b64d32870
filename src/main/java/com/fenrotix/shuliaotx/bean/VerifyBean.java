/*
 * Holds a list of DataBean entries with score, state and type_id strings; only state has a setter.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class VerifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String score;
        private String state;
        private String type_id;

        public String getScore() {
            return score;
        }

        public String getState() {
            return state;
        }

        /**
         * Lets a caller change an entry's state in place; score and type_id cannot be changed
         * through this class.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
