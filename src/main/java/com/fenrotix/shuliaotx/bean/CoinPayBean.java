/*
 * Holds a single total_score string under data; it reads as null if either level is unset.
 */
package com.fenrotix.shuliaotx.bean;

public class CoinPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_score;

        public String getTotal_score() {
            return total_score;
        }
    }
}
