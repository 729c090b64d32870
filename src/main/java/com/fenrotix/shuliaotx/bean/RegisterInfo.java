/*
 * Holds one DataBean whose only field is a uid String, and either data or uid may be null.
 */
package com.fenrotix.shuliaotx.bean;

public class RegisterInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
