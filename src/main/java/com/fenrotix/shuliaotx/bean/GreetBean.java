/*
 * Holds one object under data with dzhfee and score strings; both stay null when absent.
 */
package com.fenrotix.shuliaotx.bean;

public class GreetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dzhfee;
        private String score;

        public String getDzhfee() {
            return dzhfee;
        }

        public String getScore() {
            return score;
        }
    }
}
