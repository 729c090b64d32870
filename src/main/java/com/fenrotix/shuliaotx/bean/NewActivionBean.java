/*
 * Holds a list of DataBean entries with eleven String fields, among them aid, date, time and week,
 * exposed through getters only.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class NewActivionBean {
    /**
     * Null when not filled, because there is no default empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activeState;
        private String activity_location;
        private String activity_title;
        private String aid;
        /**
         * date, time and week are three separate Strings, and nothing here combines them or checks
         * them against each other.
         */
        private String date;
        private String followed;
        private String participate;
        /**
         * A single String here, unlike the List<String> pic used by posts in MyStatusesBean.
         */
        private String pic;
        private String read;
        private String time;
        private String week;

        public String getActiveState() {
            return activeState;
        }

        public String getActivity_location() {
            return activity_location;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getAid() {
            return aid;
        }

        public String getDate() {
            return date;
        }

        public String getFollowed() {
            return followed;
        }

        public String getParticipate() {
            return participate;
        }

        public String getPic() {
            return pic;
        }

        public String getRead() {
            return read;
        }

        public String getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }
    }
}
