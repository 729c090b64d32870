/*
 * Holds a list of records, each with coin_num, ctime and score strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class JFDuiRecord {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Amounts are strings; parse them with a null check before doing arithmetic.
         */
        private String coin_num;
        private String ctime;
        private String score;

        public String getCoin_num() {
            return coin_num;
        }

        public String getCtime() {
            return ctime;
        }

        public String getScore() {
            return score;
        }
    }
}
