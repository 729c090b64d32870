/*
 * Holds one object with now_coin and now_score strings, each null when absent.
 */
package com.fenrotix.shuliaotx.bean;

public class JFRechargeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String now_coin;
        private String now_score;

        public String getNow_coin() {
            return now_coin;
        }

        public String getNow_score() {
            return now_score;
        }
    }
}
