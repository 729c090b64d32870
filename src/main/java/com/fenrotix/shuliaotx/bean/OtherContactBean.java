/*
 * Holds one DataBean with three String fields, email, qq and wechat, read through getters. Any of
 * them, or data itself, may be null.
 */
package com.fenrotix.shuliaotx.bean;

public class OtherContactBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String email;
        private String qq;
        private String wechat;

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
