/*
 * Wraps a single DataBean whose only field, generalnotify, is a String read through its getter.
 */
package com.fenrotix.shuliaotx.bean;

public class SendTopicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String generalnotify;

        public String getGeneralnotify() {
            return generalnotify;
        }
    }
}
