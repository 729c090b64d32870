/*
 * Holds a list of DataBean entries with just avatar and uid strings. These are the same two fields
 * as LikeUserBean, but here there are no setters.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class WeekStarBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }
    }
}
