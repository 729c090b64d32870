/*
 * Wraps a single DataBean holding one url string, which is null until filled.
 */
package com.fenrotix.shuliaotx.bean;

public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
