/*
 * Holds a list of DataBean records, each with seven strings such as out_trade_no, pay_type,
 * vip_level and the start and end dates, all read-only through getters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class VipRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String out_trade_no;
        private String pay_type;
        private String trade_status;
        /**
         * Start and end dates are raw strings; telling whether a range is current needs parsing,
         * and nothing here does it.
         */
        private String vip_end_date;
        private String vip_level;
        private String vip_month_type;
        private String vip_start_date;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public String getVip_end_date() {
            return vip_end_date;
        }

        public String getVip_level() {
            return vip_level;
        }

        public String getVip_month_type() {
            return vip_month_type;
        }

        public String getVip_start_date() {
            return vip_start_date;
        }
    }
}
