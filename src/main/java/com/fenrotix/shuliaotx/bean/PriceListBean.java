/*
 * Wraps a list of DataBean price rows with six String fields, among them discount, price and
 * vip_month_type, read only through getters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class PriceListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * discount and price are separate texts and the class derives nothing from them, so
         * callers parse both and compute any final amount themselves.
         */
        private String discount;
        private String goods_description;
        private String goods_type;
        private String id;
        private String price;
        private String vip_month_type;

        public String getDiscount() {
            return discount;
        }

        public String getGoods_description() {
            return goods_description;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getVip_month_type() {
            return vip_month_type;
        }
    }
}
