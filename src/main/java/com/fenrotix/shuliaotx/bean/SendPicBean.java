/*
 * Wraps a single DataBean holding one avatar string; both data and avatar read null if never
 * filled.
 */
package com.fenrotix.shuliaotx.bean;

public class SendPicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
