/*
 * Holds one object with coin, from_coin, score and to_score strings. coin and score also have
 * setters, so code can update those two after the object exists, while from_coin and to_score stay
 * read-only.
 */
package com.fenrotix.shuliaotx.bean;

public class JFDuiHuanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String coin;
        private String from_coin;
        private String score;
        private String to_score;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getFrom_coin() {
            return from_coin;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTo_score() {
            return to_score;
        }
    }
}
