/*
 * Wraps a list of DataBean rows with six String fields, among them out_trade_no, pay_type,
 * total_fee and trade_status, exposed through getters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class RecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ctime;
        /**
         * ctime and m_ctime are two separate texts that the class neither compares nor orders.
         */
        private String m_ctime;
        private String out_trade_no;
        private String pay_type;
        /**
         * Text, so summing it over rows means parsing each value first.
         */
        private String total_fee;
        private String trade_status;

        public String getCtime() {
            return ctime;
        }

        public String getM_ctime() {
            return m_ctime;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getTrade_status() {
            return trade_status;
        }
    }
}
