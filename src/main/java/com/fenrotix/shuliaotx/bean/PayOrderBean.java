/*
 * Holds one DataBean of eight Strings, all read-only through getters, so a caller copies them out
 * one at a time.
 */
package com.fenrotix.shuliaotx.bean;

/**
 * Reply of api/pay/createOrder: the unpaid order and, for WeChat Pay, the prepay fields handed to
 * the WeChat SDK's PayReq.
 */
public class PayOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String out_trade_no;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The only camel-case name among these fields, so any code that fills or reads it by name
         * must spell it packageValue, not in snake case.
         */
        private String packageValue;
        private String sign;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * Kept as a String like the rest, so arithmetic on it needs parsing first.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
