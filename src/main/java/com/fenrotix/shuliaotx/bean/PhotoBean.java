/*
 * Wraps a list of DataBean rows with id, pic and uid as Strings read through getters. The list is
 * null until something outside the class fills it.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class PhotoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pic;
        private String uid;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUid() {
            return uid;
        }
    }
}
