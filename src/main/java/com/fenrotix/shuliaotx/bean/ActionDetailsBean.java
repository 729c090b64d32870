/*
 * Holds one activity's details as a single DataBean under data. Every field is a string except
 * pay_method, which is a list of strings. Only getters are offered, and any field that was never
 * set stays null.
 */
package com.fenrotix.shuliaotx.bean;

import java.util.List;

public class ActionDetailsBean {
    /**
     * Null unless set, so any chain that starts at getData needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Values such as activity_num, read, replies, followStatus and participateStatus are strings,
     * so callers must compare them as text or parse them with a null check.
     */
    public static class DataBean {
        private String activeState;
        private String activity_contact;
        private String activity_content;
        private String activity_free_credits;
        private String activity_free_male;
        private String activity_free_offline;
        private String activity_location;
        private String activity_num;
        private String activity_remark;
        private String activity_title;
        /**
         * The date and time parts are separate strings: date, week, start_time and end_time, then
         * stop_date, stop_week and stop_time. Nothing here combines or validates them.
         */
        private String date;
        private String end_time;
        private String followStatus;
        private String followed;
        private String participate;
        private String participateStatus;
        /**
         * The only list field. It is null, not empty, when unset.
         */
        private List<String> pay_method;
        private String pic;
        private String read;
        private String replies;
        private String start_time;
        private String stop_date;
        private String stop_time;
        private String stop_week;
        private String week;

        public String getActiveState() {
            return activeState;
        }

        public String getActivity_contact() {
            return activity_contact;
        }

        public String getActivity_content() {
            return activity_content;
        }

        public String getActivity_free_credits() {
            return activity_free_credits;
        }

        public String getActivity_free_male() {
            return activity_free_male;
        }

        public String getActivity_free_offline() {
            return activity_free_offline;
        }

        public String getActivity_location() {
            return activity_location;
        }

        public String getActivity_num() {
            return activity_num;
        }

        public String getActivity_remark() {
            return activity_remark;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getDate() {
            return date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFollowStatus() {
            return followStatus;
        }

        public String getFollowed() {
            return followed;
        }

        public String getParticipate() {
            return participate;
        }

        public String getParticipateStatus() {
            return participateStatus;
        }

        /**
         * Returns the held list itself, so changes made through it show in this object.
         */
        public List<String> getPay_method() {
            return pay_method;
        }

        public String getPic() {
            return pic;
        }

        public String getRead() {
            return read;
        }

        public String getReplies() {
            return replies;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_date() {
            return stop_date;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getStop_week() {
            return stop_week;
        }

        public String getWeek() {
            return week;
        }
    }
}
