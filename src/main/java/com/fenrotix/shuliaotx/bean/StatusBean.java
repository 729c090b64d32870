/*
 * Wraps one DataBean with two strings, huxuan_count and huxuan_status. The count is text and must
 * be parsed before any arithmetic.
 */
package com.fenrotix.shuliaotx.bean;

public class StatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String huxuan_count;
        private String huxuan_status;

        public String getHuxuan_count() {
            return huxuan_count;
        }

        public String getHuxuan_status() {
            return huxuan_status;
        }
    }
}
