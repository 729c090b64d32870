/*
 * Holds a list of task entries, each with score, state and taskId strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class CompleteTaskBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * score and state are strings, so callers compare them as text or parse them first.
         */
        private String score;
        private String state;
        private String taskId;

        public String getScore() {
            return score;
        }

        public String getState() {
            return state;
        }

        public String getTaskId() {
            return taskId;
        }
    }
}
