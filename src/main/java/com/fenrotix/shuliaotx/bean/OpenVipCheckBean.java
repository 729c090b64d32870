/*
 * Wraps a list of DataBean items, each holding only a vip_level String. Check the list for null or
 * empty before reading an entry.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class OpenVipCheckBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vip_level;

        public String getVip_level() {
            return vip_level;
        }
    }
}
