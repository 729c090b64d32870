/*
 * Holds one DataBean with a coin_price list in which each CoinPriceBean gives amount, give_num and
 * price as Strings.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class PaymentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CoinPriceBean> coin_price;

        public List<CoinPriceBean> getCoin_price() {
            return coin_price;
        }

        public static class CoinPriceBean {
            /**
             * All three values are text, so combining amount and give_num, for example "100" and
             * "20" into 120, needs parsing first.
             */
            private String amount;
            private String give_num;
            private String price;

            public String getAmount() {
                return amount;
            }

            public String getGive_num() {
                return give_num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
