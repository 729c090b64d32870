/*
 * Wraps one DataBean whose only field, verify_name, is a String read through its getter.
 */
package com.fenrotix.shuliaotx.bean;

public class VerifyPhoneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String verify_name;

        public String getVerify_name() {
            return verify_name;
        }
    }
}
