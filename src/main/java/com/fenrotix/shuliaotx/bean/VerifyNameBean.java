/*
 * Wraps one DataBean holding a single name string, which is null until filled.
 */
package com.fenrotix.shuliaotx.bean;

public class VerifyNameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
